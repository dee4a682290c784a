/*
 * Binds one article entry of a feed list, wrapped in a WrapperBean, into a row. The row shows the
 * author's avatar and nickname, the relative post time, a cover image, the title, three counters,
 * a related-star tag and the like state. The constructor looks up every child view once, and bind
 * fills them for the item at the given position and installs new click listeners that capture that
 * item and position. A tap on the row opens InformationDetailActivity with the article id. A tap
 * on the avatar opens a home page chosen by the author's role, and a tap on the like counter goes
 * to the DataView listener.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.common.activity.InformationDetailActivity;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ArticleInfoViewHolder extends DisposableViewHolder<WrapperBean> {
    private final Context context;
    CircleImageView avatarView;
    ImageView tagView;
    TextView nicknameView;
    TextView timeView;
    TextView titleView;
    TextView contentView;
    ImageView coverView;
    TextView tagTextView;
    TextView shareView;
    TextView commentView;
    TextView likeView;
    LinearLayout itemLayout;
    /**
     * Receives like taps; when it is null, like taps do nothing.
     */
    private final DataView listener;

    public ArticleInfoViewHolder(View itemView, Context context, DataView listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        avatarView = itemView.findViewById(R.id.cir_avatar);
        tagView = itemView.findViewById(R.id.cir_tag);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        timeView = itemView.findViewById(R.id.tv_time_before);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        coverView = itemView.findViewById(R.id.iv_cover);
        tagTextView = itemView.findViewById(R.id.tv_tag);
        shareView = itemView.findViewById(R.id.tv_share);
        commentView = itemView.findViewById(R.id.tv_comment);
        likeView = itemView.findViewById(R.id.tv_like);
        itemLayout = itemView.findViewById(R.id.ll_item_info);
    }

    @Override
    public void bind(final int position, List<WrapperBean> list) {
        WrapperBean wrapper = list.get(position);
        // Only a non-null wrapper whose data is an InfoListBean is bound; the instanceof test
        // already rejects null data, and for any other entry no view or listener is touched.
        if (wrapper != null && wrapper.data != null && wrapper.data instanceof InfoListBean) {
            final InfoListBean info = (InfoListBean) wrapper.data;
            // Listeners are set again on every bind because the holder is reused for other rows;
            // each anonymous class captures this bind's info and position.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InformationDetailActivity.class);
                    // Concatenating with an empty string turns the id into a String, so the detail
                    // screen receives a String extra, not a number.
                    intent.putExtra("id", "" + info.getId());
                    context.startActivity(intent);

                }
            });

            ImageLoader.loadAvatar(context, info.getAuthor().getHeadUrl(), avatarView);
            nicknameView.setText(info.getAuthor().getNickname());
            ImageLoader.loadImageNoFit(context, info.getCoverImage(), coverView);
            DateUtils.setRelativeTime(timeView, info.getCreateTime());
            titleView.setText(info.getTitle());
            // Role 1 shows the badge; for other roles GONE hides it and also frees its layout
            // space.
            if (info.getAuthor().getRole() == 1) {
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
            likeView.setText("" + info.getLikeCount());
            // The share counter shows the read count.
            shareView.setText("" + info.getReadCount());
            commentView.setText("" + info.getCommentCount());
            // A null relation star hides tagTextView.
            if (info.getRelationStar() != null) {
                if (TextUtils.isEmpty(info.getRelationStar().getNickname())) {
                    // INVISIBLE keeps the tag's space in the layout, unlike the GONE used for the
                    // badge above.
                    tagTextView.setVisibility(View.INVISIBLE);
                } else {
                    tagTextView.setVisibility(View.VISIBLE);
                    tagTextView.setText(info.getRelationStar().getNickname());
                }
            } else {
                tagTextView.setVisibility(View.INVISIBLE);
            }
            // Selected state and text colour are both set in each branch, so a reused row never
            // keeps the previous item's like look.
            if (info.isLike()) {
                likeView.setSelected(true);
                likeView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                likeView.setSelected(false);
                likeView.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Roles 0 and 3 open the normal user home and role 1 the station master home;
                    // any other role makes the tap do nothing.
                    if (info.getAuthor().getRole() == 0 || info.getAuthor().getRole() == 3) {
                        NormalUserHomeActivity.start(context, "" + info.getAuthor().getUserId());
                    } else if (info.getAuthor().getRole() == 1) {
                        StationMasterHomeActivity.start(context, "" + info.getAuthor().getUserId());
                    }
                }
            });

            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the position captured when the row was bound, together with the
                        // bound bean.
                        listener.onLikeClick(position, info);
                    }
                }
            });
        }

    }
}
