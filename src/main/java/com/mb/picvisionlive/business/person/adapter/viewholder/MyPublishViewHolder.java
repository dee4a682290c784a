/*
 * Binds one of the user's published information items into a list row: author avatar and nickname,
 * cover, relative time, title, counters, related star name, like state, and an audit badge shown
 * when the status equals 2. When the item has no author, the row shows the logged-in user from
 * UserCache instead. Clicking the row or the comment count opens the detail screen by id, and the
 * comment click also adds a "comment" type extra. The avatar click picks a home screen by the
 * author's role, while like and more clicks are handed to the listeners given at construction,
 * with the bound position and item.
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
import com.mb.picvisionlive.business.common.activity.InformationDetailActivity;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.business.person.fragment.MyPublishFragment;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.config.DefaultAvatars;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyPublishViewHolder extends DisposableViewHolder<InfoListBean> {

    /**
     * Used for image loading, color lookups and starting activities, so it must be able to start
     * an activity.
     */
    private final Context context;
    /**
     * Receives "more" clicks with operate code 1; may be null, and is checked before each use.
     */
    private final MyPublishFragment.OnItemOperateListener callback;
    /**
     * Receives like clicks; may be null, so a null listener makes the like view inert.
     */
    private final DataView likeListener;

    CircleImageView avatar;
    ImageView tagIcon;
    TextView nicknameView;
    TextView timeView;
    TextView titleView;
    TextView contentView;
    ImageView coverView;
    TextView relationView;
    TextView shareView;
    TextView commentView;
    TextView likeView;
	ImageView moreView;
    LinearLayout itemLayout;
    ImageView auditBadge;

    /**
     * Looks up every child view once by id, so bind only sets content; a layout lacking one of
     * these ids leaves that field null.
     */
    public MyPublishViewHolder(View itemView, Context context, MyPublishFragment.OnItemOperateListener callback, DataView likeListener) {
        super(itemView);
        this.context = context;
        this.callback = callback;
        this.likeListener = likeListener;
        avatar = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
        tagIcon = (ImageView) itemView.findViewById(R.id.cir_tag);
        nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
        timeView = (TextView) itemView.findViewById(R.id.tv_time_before);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
        relationView = (TextView) itemView.findViewById(R.id.tv_tag);
        shareView = (TextView) itemView.findViewById(R.id.tv_share);
        commentView = (TextView) itemView.findViewById(R.id.tv_comment);
        likeView = (TextView) itemView.findViewById(R.id.tv_like);
        moreView = (ImageView) itemView.findViewById(R.id.iv_more);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_info);
        auditBadge = (ImageView) itemView.findViewById(R.id.iv_bh);
    }

    @Override
    public void bind(final int position, List<InfoListBean> list) {
        // Indexes the caller's list directly, so position must be within its bounds.
        final InfoListBean bean = list.get(position);
        if (bean != null) {
            //设置点击的封面图片
            String mDefultPicUrl = DefaultAvatars.DEFAULT_PIC_URLS[position % 6];
            ImageLoader.loadImage(context, mDefultPicUrl, coverView);

            itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, InformationDetailActivity.class);
					// The id is sent as a String built by concatenation, so the detail screen must
					// read a string extra.
					intent.putExtra("id", "" + bean.getId());
					context.startActivity(intent);
				}
			});
            // items without an author belong to the logged-in user
            if (bean.getAuthor() == null) {
                // Depends on UserCache already holding a user bean when such an item is bound.
                ImageLoader.loadAvatar(context, UserCache.getUserBean().getHeadUrl(), avatar);
                nicknameView.setText(UserCache.getUserBean().getNickname());
            } else {
                ImageLoader.loadAvatar(context, bean.getAuthor().getHeadUrl(), avatar);
                nicknameView.setText(bean.getAuthor().getNickname());
            }
            // Loaded without fitting into the view, into the same view as the placeholder.
            ImageLoader.loadImageNoFit(context, bean.getCoverImage(), coverView);
            DateUtils.setRelativeTime(timeView, bean.getCreateTime());
            titleView.setText(bean.getTitle());
			if (bean.getStatus() == 2) {
				auditBadge.setVisibility(View.VISIBLE);
			} else {
				auditBadge.setVisibility(View.GONE);
			}
            likeView.setText("" + bean.getLikeCount());
            // The share view displays the read count, not a share count.
            shareView.setText("" + bean.getReadCount());
            commentView.setText("" + bean.getCommentCount());
            if (bean.getRelationStar() != null) {
                relationView.setText(bean.getRelationStar().getNickname());
            } else {
                // Cleared explicitly so a recycled row does not keep the previous item's star
                // name.
                relationView.setText("");
            }
            // Both the selected state and the text color follow the like flag, and each branch
            // sets both so recycled rows are reset.
            if (bean.isLike()) {
                likeView.setSelected(true);
                likeView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                likeView.setSelected(false);
                likeView.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }

            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InformationDetailActivity.class);
                    intent.putExtra("id", "" + bean.getId());
                    intent.putExtra("type", "comment");
                    context.startActivity(intent);
                }
            });

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items without an author show the current user, but tapping the avatar then
                    // does nothing.
                    if (bean.getAuthor() == null) {
                        return;
                    }
                    // roles 0 and 3 open the normal user home, role 1 the station master home
                    if (bean.getAuthor().getRole() == 0
                            || bean.getAuthor().getRole() == 3) {
                        // Any role other than 0, 1 or 3 makes the click a no-op.
                        NormalUserHomeActivity.start(context, bean.getAuthor().getUserId() + "");
                    } else if (bean.getAuthor().getRole() == 1) {
                        StationMasterHomeActivity.start(context, bean.getAuthor().getUserId() + "");
                    }
                }
            });
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeListener != null) {
                        // The position captured at bind time is reported, not the holder's current
                        // adapter position.
                        likeListener.onLikeClick(position, bean);
                    }
                }
            });
			moreView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						callback.onOperate(position, 1, bean);
					}
				}
			});
        }
    }
}
