/*
 * Binds one of the current user's published image posts. The content's comma-separated URLs fill a
 * grid sized by getSpanCount, and the row shows author, time, title, counts, related-star tag,
 * like state and a status icon. When the post has no author, the cached current user's avatar and
 * nickname stand in. Like taps go to the DataView, and more-button taps go to the fragment's
 * OnItemOperateListener, both given at construction. The info area opens the image detail screen,
 * and the avatar opens a home screen chosen by the author's role.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.business.common.adapter.viewholder.adapter.SimpleImageDetailAdapter;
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

import java.util.Arrays;
import java.util.List;

public class PublishImageViewHolder extends DisposableViewHolder<InfoListBean> {

    CircleImageView avatar;
    ImageView tagIcon;
    TextView nicknameText;
    TextView timeText;
    TextView titleText;
    RecyclerView imageList;
    TextView tagText;
    TextView readCountText;
    TextView commentCountText;
    TextView likeCountText;
    ImageView moreButton;
    private final LinearLayout itemInfo;
    ImageView statusIcon;

    /**
     * Receives more-button taps; when null, those taps do nothing.
     */
    private final MyPublishFragment.OnItemOperateListener listener;
    private final DataView clickListener;
    private final Context context;

    /**
     * Replaced on every bind with the URLs of the post now shown.
     */
    private List<String> imageUrls;

    public PublishImageViewHolder(View itemView, Context context, MyPublishFragment.OnItemOperateListener listener, DataView clickListener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.clickListener = clickListener;
        avatar = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
        tagIcon = (ImageView) itemView.findViewById(R.id.cir_tag);
        nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
        timeText = (TextView) itemView.findViewById(R.id.tv_time_before);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        imageList = (RecyclerView) itemView.findViewById(R.id.rv_images);
        tagText = (TextView) itemView.findViewById(R.id.tv_tag);
        readCountText = (TextView) itemView.findViewById(R.id.tv_share);
        commentCountText = (TextView) itemView.findViewById(R.id.tv_comment);
        likeCountText = (TextView) itemView.findViewById(R.id.tv_like);
        moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
        itemInfo = (LinearLayout) itemView.findViewById(R.id.ll_item_info);
        statusIcon = (ImageView) itemView.findViewById(R.id.iv_bh);
    }

    @Override
    public void bind(final int position, List<InfoListBean> list) {
        // Each list item is the post itself, and a null item leaves the recycled views as they
        // were.
        final InfoListBean info = list.get(position);
        if (info != null) {
            // 信息列表
            imageUrls = Arrays.asList(info.getContent().split(","));
            // A new layout manager and adapter are set on every bind, because the recycled row may
            // now hold a post with a different image count.
            imageList.setLayoutManager(new GridLayoutManager(context, getSpanCount(imageUrls)));
            SimpleImageDetailAdapter adapter = new SimpleImageDetailAdapter(context, imageUrls);
            imageList.setAdapter(adapter);
            // Cycles six default images offset by three, so position 4 uses index 1. The author or
            // current-user avatar loaded below targets the same view.
            String img = DefaultAvatars.avatars[(position + 3) % 6];
            ImageLoader.loadAvatar(context, img, avatar);
            itemInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到灵像详情
                    Intent intent = new Intent(context, ImagesDetailActivity.class);
                    // The detail screen receives the post id as a string under the "id" key.
                    intent.putExtra("id", "" + info.getId());
                    context.startActivity(intent);
                }
            });

            // 没有作者时显示当前用户
            if (info.getAuthor() == null) {
                // UserCache must hold a user bean at this point, because its head URL and nickname
                // are read without a check.
                ImageLoader.loadAvatar(context, UserCache.getUserBean().getHeadUrl(), this.avatar);
                nicknameText.setText(UserCache.getUserBean().getNickname());
            } else {
                ImageLoader.loadAvatar(context, info.getAuthor().getHeadUrl(), this.avatar);
                nicknameText.setText(info.getAuthor().getNickname());
            }
            // Status 2 shows the status icon, and every other status hides it so recycled rows
            // reset.
            if (info.getStatus() == 2) {
                statusIcon.setVisibility(View.VISIBLE);
            } else {
                statusIcon.setVisibility(View.GONE);
            }
            DateUtils.setRelativeTime(timeText, info.getCreateTime());
            titleText.setText(info.getTitle());
            likeCountText.setText(info.getLikeCount() + "");
            readCountText.setText(info.getReadCount() + "");
            commentCountText.setText(info.getCommentCount() + "");
            if (info.getRelationStar() != null) {
                tagText.setText(info.getRelationStar().getNickname());
            } else {
                // Cleared explicitly so a recycled row does not keep a previous post's tag.
                tagText.setText("");
            }
            // 点赞
            if (info.isLike()) {
                likeCountText.setSelected(true);
                likeCountText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                likeCountText.setSelected(false);
                likeCountText.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }
            likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // Only reports the tap, with the position captured at bind time. The like
                        // styling changes only after the row is bound again.
                        clickListener.onLikeClick(position, info);
                    }
                }
            });
            // 头像点击
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Roles 0 and 3 open the normal user home, and role 1 opens the station master
                    // home. For any other role, or no author, the tap does nothing.
                    if (info.getAuthor() == null) {
                        return;
                    }
                    if ((info.getAuthor().getRole() == 0) || (info.getAuthor().getRole() == 3)) {
                        NormalUserHomeActivity.start(context, info.getAuthor().getUserId() + "");
                    } else if(info.getAuthor().getRole() == 1){
                        StationMasterHomeActivity.start(context, info.getAuthor().getUserId() + "");
                    }
                }
            });
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the position, the literal operation code 2 and the post to the
                        // listener. The holder does nothing else on this tap.
                        listener.onOperate(position, 2, info);
                    }
                }
            });
        }
    }

    /**
     * One URL gives one column, and two or four give two columns. Any other count uses three
     * columns, so three images fill one row of three and five images wrap onto two rows.
     */
    public int getSpanCount(List<String> icons) {
        if (icons.size() == 1) {
            return 1;
        } else if (icons.size() == 2 || icons.size() == 4){
            return 2;
        } else {
            return 3;
        }
    }
}
