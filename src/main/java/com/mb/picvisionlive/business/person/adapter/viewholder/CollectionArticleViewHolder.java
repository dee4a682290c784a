/*
 * Binds one saved-article row in the collection list, using the article held in the item's info
 * bean for author, relative time, title, counts, like state and related-star tag. Clicks leave the
 * holder in four ways. The info area opens the article detail, and the comment count opens the
 * same detail with a comment marker. The avatar opens a home screen chosen by the author's role,
 * and the like count calls back through the DataView given at construction. Items with no info
 * bean leave the row untouched.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.MyCollectionBean;
import com.mb.picvisionlive.business.common.activity.InformationDetailActivity;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.business.person.fragment.MyCollectionFragment;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.config.DefaultAvatars;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CollectionArticleViewHolder extends DisposableViewHolder<MyCollectionBean> {

    CircleImageView avatar;
    ImageView tagIcon;
    TextView nicknameText;
    TextView timeText;
    TextView titleText;
    TextView contentText;
    ImageView coverImage;
    TextView tagText;
    TextView readCountText;
    TextView commentCountText;
    TextView likeCountText;
    ImageView moreButton;
    LinearLayout itemInfo;

    private final MyCollectionFragment.AdapterCallback collectionListener;
    /**
     * Receives like taps with the position and article; when null, like taps do nothing.
     */
    private final DataView clickListener;
    private final Context context;

    public CollectionArticleViewHolder(View itemView, Context context, MyCollectionFragment.AdapterCallback collectionListener, DataView clickListener) {
        super(itemView);
        this.context = context;
        this.collectionListener = collectionListener;
        this.clickListener = clickListener;
        avatar = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
        tagIcon = (ImageView) itemView.findViewById(R.id.cir_tag);
        nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
        timeText = (TextView) itemView.findViewById(R.id.tv_time_before);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
        tagText = (TextView) itemView.findViewById(R.id.tv_tag);
        readCountText = (TextView) itemView.findViewById(R.id.tv_share);
        commentCountText = (TextView) itemView.findViewById(R.id.tv_comment);
        likeCountText = (TextView) itemView.findViewById(R.id.tv_like);
        moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
        itemInfo = (LinearLayout) itemView.findViewById(R.id.ll_item_info);
    }

    @Override
    public void bind(int position, List<MyCollectionBean> list) {
        // Collection entries can carry different payloads, and this holder reads only the article
        // one. A null article skips binding, so the recycled views keep their last content.
        final InfoListBean info = list.get(position).getInfoBean();
        if (info != null) {
            // Picks a default image by cycling the position through six slots, so position 8 uses
            // index 2. It goes into the cover view, which the cover image load further down also
            // targets.
            String img = DefaultAvatars.avatars[position % 6];
            ImageLoader.loadImage(context, img, coverImage);
            itemInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InformationDetailActivity.class);
                    // The detail screen receives the article id as a string under the "id" key.
                    intent.putExtra("id", "" + info.getId());
                    context.startActivity(intent);
                }
            });

            ImageLoader.loadAvatar(context, info.getAuthor().getHeadUrl(), avatar);
            nicknameText.setText(info.getAuthor().getNickname());
            ImageLoader.loadImageNoFit(context, info.getCoverImage(), coverImage);
            // DateUtils writes the relative time straight into the view from the creation
            // timestamp.
            DateUtils.setRelativeTime(timeText, info.getCreateTime());
            titleText.setText(info.getTitle());
            likeCountText.setText(info.getLikeCount() + "");
            readCountText.setText(info.getReadCount() + "");
            commentCountText.setText(info.getCommentCount() + "");
            // Both branches set selection and color, so a recycled row never keeps the previous
            // article's like styling.
            if (info.isLike()) {
                likeCountText.setSelected(true);
                likeCountText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                likeCountText.setSelected(false);
                likeCountText.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }
            if (info.getRelationStar() != null) {
                tagText.setText(info.getRelationStar().getNickname());
            } else {
                // Cleared explicitly so a recycled row does not show a previous article's tag.
                tagText.setText("");
            }
            // Only authors with role 1 get the tag icon; all others hide it, which also resets
            // recycled rows.
            if (info.getAuthor().getRole() == 1) {
                tagIcon.setVisibility(View.VISIBLE);
            } else {
                tagIcon.setVisibility(View.GONE);
            }
            commentCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到文章详情的评论
                    Intent intent = new Intent(context, InformationDetailActivity.class);
                    intent.putExtra("id", "" + info.getId());
                    // Same target and id as the info-area click, plus a "type" extra set to
                    // "comment".
                    intent.putExtra("type", "comment");
                    context.startActivity(intent);
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Roles 0 and 3 open the normal user home and role 1 opens the station master
                    // home. Other roles make the tap do nothing.
                    if ((info.getAuthor().getRole() == 0) || (info.getAuthor().getRole() == 3)) {
                        NormalUserHomeActivity.start(context, info.getAuthor().getUserId() + "");
                    } else if(info.getAuthor().getRole() == 1){
                        StationMasterHomeActivity.start(context, info.getAuthor().getUserId() + "");
                    }
                }
            });
            // 点赞
            likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The holder does not change the like state itself, so the count and color
                        // update only when the row is bound again with fresh data. The reported
                        // position is the one captured at bind time.
                        clickListener.onLikeClick(position, info);
                    }
                }
            });
        }
    }
}
