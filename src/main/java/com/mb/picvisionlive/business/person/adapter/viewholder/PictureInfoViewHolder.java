/*
 * Binds a picture post from a WrapperBean into a row whose body is a grid of images instead of a
 * single cover. The post's content is split on commas into image URLs, calcSpanCount picks the
 * grid's column count from how many there are, and each bind sets a new grid adapter. Taps on the
 * row or on the image grid open ImagesDetailActivity for the post. The avatar opens a home page
 * that depends on the author's role, and the like counter reports to the DataView listener. The
 * header, counters, star tag and like state are filled the same way as in article rows.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.business.common.adapter.viewholder.adapter.SimpleImageDetailAdapter;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class PictureInfoViewHolder extends DisposableViewHolder<WrapperBean> {
    private final Context context;
    CircleImageView avatarView;
    ImageView tagView;
    TextView nicknameView;
    TextView timeView;
    TextView titleView;
    RecyclerView imagesView;
    TextView tagTextView;
    TextView shareView;
    TextView commentView;
    TextView likeView;
    LinearLayout contentLayout;
    /**
     * The image URLs split from the content at the last bind; each bind replaces the list.
     */
    private List<String> pictures;
    private final DataView listener;

    public PictureInfoViewHolder(View itemView, Context context, DataView listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        avatarView = itemView.findViewById(R.id.cir_avatar);
        tagView = itemView.findViewById(R.id.cir_tag);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        timeView = itemView.findViewById(R.id.tv_time_before);
        titleView = itemView.findViewById(R.id.tv_title);
        imagesView = itemView.findViewById(R.id.rv_images);
        tagTextView = itemView.findViewById(R.id.tv_tag);
        shareView = itemView.findViewById(R.id.tv_share);
        commentView = itemView.findViewById(R.id.tv_comment);
        likeView = itemView.findViewById(R.id.tv_like);
        contentLayout = itemView.findViewById(R.id.ll_item_info);
    }

    @Override
    public void bind(final int position, List<WrapperBean> list) {
        WrapperBean wrapper = list.get(position);
        // Anything other than a non-null wrapper holding an InfoListBean leaves the row as it is.
        if (wrapper != null && wrapper.data != null && wrapper.data instanceof InfoListBean) {
            final InfoListBean info = (InfoListBean) wrapper.data;
            // The content is a comma-separated list of image URLs; for example "a,b,c" gives three
            // entries and a three-column grid. Arrays.asList returns a fixed-size list backed by
            // the split array.
            pictures = Arrays.asList(info.getContent().split(","));
            // A new layout manager and adapter are set on every bind, because the reused grid may
            // have shown another post's images.
            imagesView.setLayoutManager(new GridLayoutManager(context, calcSpanCount(pictures)));
            imagesView.setAdapter(new SimpleImageDetailAdapter(context, pictures));
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImagesDetailActivity.class);
                    intent.putExtra("id", "" + info.getId());
                    context.startActivity(intent);
                }
            });

            // Turns a finger lift anywhere on the image grid into a click on the row, so the grid
            // opens the same detail screen. Returning false leaves the event to the grid as well,
            // and any ACTION_UP fires the click, including one that ends a drag.
            imagesView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        contentLayout.performClick();
                    }
                    return false;
                }
            });

            ImageLoader.loadAvatar(context, info.getAuthor().getHeadUrl(), avatarView);
            nicknameView.setText(info.getAuthor().getNickname());
            DateUtils.setRelativeTime(timeView, info.getCreateTime());
            titleView.setText(info.getTitle());

            likeView.setText("" + info.getLikeCount());
            shareView.setText("" + info.getReadCount());
            commentView.setText("" + info.getCommentCount());
            // Role 1 shows the badge; for other roles GONE hides it and frees its layout space.
            if (info.getAuthor().getRole() == 1) {
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
            // A null relation star hides tagTextView.
            if (info.getRelationStar() != null) {
                // INVISIBLE keeps the tag's space reserved, unlike the GONE used for the badge.
                if (TextUtils.isEmpty(info.getRelationStar().getNickname())) {
                    tagTextView.setVisibility(View.INVISIBLE);
                } else {
                    tagTextView.setText(info.getRelationStar().getNickname());
                    tagTextView.setVisibility(View.VISIBLE);
                }
            } else {
                tagTextView.setVisibility(View.INVISIBLE);
            }
            // Selected state and colour are both set in every case, so a reused row drops the
            // previous post's like look.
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
                    // Roles 0 and 3 open the normal user home and role 1 the station master home,
                    // while other roles do nothing; the user id is passed as a String.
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
                        // Passes the position captured at bind time and the bound bean.
                        listener.onLikeClick(position, info);
                    }
                }
            });
        }

    }

    /**
     * Chooses the grid column count. One image gives 1 column, and 2 or 4 images give 2 columns,
     * so they form one row or a 2x2 square. Every other count, including 0 and 3, gives 3 columns.
     */
    public int calcSpanCount(List<String> pictures) {
        int count = 3;
        if (pictures.size() == 1) {
            count = 1;
        } else if (pictures.size() == 2 || pictures.size() == 4) {
            count = 2;
        }
        return count;
    }
}
