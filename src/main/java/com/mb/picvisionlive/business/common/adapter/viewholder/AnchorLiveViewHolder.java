/*
 * Binds one live-stream row whose WrapperBean carries a LiveListBean. The constructor looks up
 * each child view once, and bind fills the cover, avatar, title, watcher count, nickname and city
 * from the bean and its anchor info. Tapping the row opens the audience live screen for the
 * anchor's user id. Tapping the avatar opens a home page chosen by the anchor's role. Both
 * listeners capture the bean bound at that moment, so a recycled holder acts on its latest item.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.LiveListBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.im_live.activity.live.AudienceLiveActivity;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AnchorLiveViewHolder extends DisposableViewHolder<WrapperBean> {
   CircleImageView avatarView;
    ImageView levelView;
    TextView nicknameView;
   TextView addressView;
   TextView watcherView;
   LinearLayout anchorInfoLayout;
   ImageView coverView;
   TextView statusView;
   RelativeLayout liveLayout;
   TextView descriptionView;
   RelativeLayout descriptionLayout;
   View dividerView;
    RelativeLayout rootLiveLayout;
    /**
     * Context used both for image loading and for starting activities from the click listeners.
     */
    private final Context context;

    public AnchorLiveViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        avatarView = itemView.findViewById(R.id.cir_avatar);
        levelView = itemView.findViewById(R.id.cir_level);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        addressView = itemView.findViewById(R.id.tv_address);
        watcherView = itemView.findViewById(R.id.tv_watcher);
        anchorInfoLayout= itemView.findViewById(R.id.ll_anchor_info);

        coverView= itemView.findViewById(R.id.iv_live_img);
        statusView= itemView.findViewById(R.id.tv_live_status);
        liveLayout= itemView.findViewById(R.id.rl_live);

        descriptionView= itemView.findViewById(R.id.tv_descript);
        descriptionLayout = itemView.findViewById(R.id.rl_descript);
        dividerView = itemView.findViewById(R.id.divider);
        rootLiveLayout= itemView.findViewById(R.id.rl_root_live);
    }

    @Override
    public void bind(int position, List<WrapperBean> dataList) {
        // The cast assumes the wrapper's data is a LiveListBean; any other payload throws
        // ClassCastException here.
        WrapperBean wrapperBean = dataList.get(position);
        final LiveListBean liveBean = (LiveListBean) wrapperBean.data;
        ImageLoader.loadImageNoFit(context, liveBean.getCoverImageUrl(), coverView);
        ImageLoader.loadAvatar(context, liveBean.getAnchorInfo().getHeadUrl(), avatarView);
        descriptionView.setText(liveBean.getTitle());
        // The online count gets a fixed viewer suffix, e.g. 120 gives "120 人观看".
        watcherView.setText(liveBean.getOnlineNumber() + " 人观看");
        nicknameView.setText(liveBean.getAnchorInfo().getNickname());
        addressView.setText(liveBean.getCity());
        // A new listener is set on every bind and replaces the one captured for the previous item
        // in this recycled view.
        rootLiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the numeric user id into the String id that launch takes.
                AudienceLiveActivity.launch(context, liveBean.getAnchorInfo().getUserId() + "");
            }
        });

        //用户展示
        if (liveBean.getAnchorInfo().getRole() == 1) {
            // Only role 1 shows the level badge; any other role uses GONE, so the badge takes no
            // space in the layout.
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Roles 0 and 3 open the normal user page and role 1 opens the station master
                // page; a tap with any other role does nothing.
                if (liveBean.getAnchorInfo().getRole() == 0 || liveBean.getAnchorInfo().getRole() == 3) {
                    NormalUserHomeActivity.start(context, liveBean.getAnchorInfo().getUserId() + "");
                } else if (liveBean.getAnchorInfo().getRole() == 1) {
                    StationMasterHomeActivity.start(context, liveBean.getAnchorInfo().getUserId() + "");
                }
            }
        });
    }
}
