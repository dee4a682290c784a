/*
 * Binds one saved image-post row. The post's content holds a comma-separated list of image URLs,
 * shown as a grid whose column count depends on how many there are. When the post has no author,
 * the avatar load gets a null URL and the nickname is cleared. The info area opens the image
 * detail screen, and the avatar opens a home screen chosen by role. The like count calls back
 * through the DataView from the constructor.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.MyCollectionBean;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.business.common.adapter.viewholder.adapter.SimpleImageDetailAdapter;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.business.person.fragment.MyCollectionFragment;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class CollectionImageViewHolder extends DisposableViewHolder<MyCollectionBean> {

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
    LinearLayout itemInfo;

    private final MyCollectionFragment.AdapterCallback collectionListener;
    private final DataView itemClickListener;
    private final Context context;

    /**
     * Replaced on every bind with the URLs of the post now shown in this row.
     */
    private List<String> imageUrls;

    public CollectionImageViewHolder(View itemView, Context context, MyCollectionFragment.AdapterCallback collectionListener, DataView itemClickListener) {
        super(itemView);
        this.context = context;
        this.collectionListener = collectionListener;
        this.itemClickListener = itemClickListener;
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
    }

    @Override
    public void bind(int position, List<MyCollectionBean> list) {
       // Only the info part of the collection entry is read, and a null one leaves the recycled
       // views as last bound.
       final InfoListBean info = list.get(position).getInfoBean();
        if(info != null) {
            // 信息列表
            imageUrls = Arrays.asList(info.getContent().split(","));
            // A new layout manager and adapter are set on every bind, because the recycled row may
            // now show a post with a different image count and URLs.
            imageList.setLayoutManager(new GridLayoutManager(context, getSpanCount(imageUrls)));
            SimpleImageDetailAdapter adapter = new SimpleImageDetailAdapter(context, imageUrls);
            imageList.setAdapter(adapter);
            itemInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // start2 receives the post id as a string.
                    ImagesDetailActivity.start2(context, "" + info.getId());
                }
            });

            if (info.getAuthor() != null) {
                ImageLoader.loadAvatar(context, info.getAuthor().getHeadUrl(), avatar);
                nicknameText.setText(info.getAuthor().getNickname());
            } else {
                // The loader is still called with null so the previous row's avatar is replaced,
                // and the nickname is cleared for the same reason.
                ImageLoader.loadAvatar(context, null, avatar);
                nicknameText.setText("");
            }
            DateUtils.setRelativeTime(timeText, info.getCreateTime());
            titleText.setText(info.getTitle());
            // The tag icon shows only when an author exists and has role 1.
            if ((info.getAuthor() != null) && (info.getAuthor().getRole() == 1)) {
                tagIcon.setVisibility(View.VISIBLE);
            } else {
                tagIcon.setVisibility(View.GONE);
            }
            likeCountText.setText(info.getLikeCount() + "");
            readCountText.setText(info.getReadCount() + "");
            commentCountText.setText(info.getCommentCount() + "");
            // Both branches set selection and color, so recycled rows never keep stale like
            // styling.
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
                tagText.setText("");
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    if (itemClickListener != null) {
                        // The holder only reports the tap with the position captured at bind time.
                        // The like state changes on screen only after the row is bound again.
                        itemClickListener.onLikeClick(position, info);
                    }
                }
            });
        }
    }

    /**
     * Chooses the grid's column count. One image uses a single column, and two or four images use
     * two columns, so four form a 2x2 block. Every other count, such as three or five and more,
     * uses three columns. For example, "a,b,c,d" gives 2.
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
