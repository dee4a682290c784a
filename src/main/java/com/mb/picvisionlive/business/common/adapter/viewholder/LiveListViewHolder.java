/*
 * Binds one live-stream row directly from a list of LiveListBean. The constructor looks up the
 * child views once, and bind fills the cover, anchor avatar, title, watcher count, nickname and
 * city. Tapping anywhere on the root layout starts the audience live screen for the anchor's user
 * id.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.LiveListBean;
import com.mb.picvisionlive.business.im_live.activity.live.AudienceLiveActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveListViewHolder extends DisposableViewHolder<LiveListBean> {
    RelativeLayout rootLayout;
    CircleImageView avatarView;
    TextView nicknameView;
    TextView watcherView;
    private final TextView addressView;
    LinearLayout anchorInfoLayout;
    ImageView coverView;
    TextView statusView;
    RelativeLayout liveLayout;
    RelativeLayout descriptionLayout;
    TextView descriptionView;
    private final Context context;

    public LiveListViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        rootLayout = itemView.findViewById(R.id.rl_root_live);
        avatarView = itemView.findViewById(R.id.cir_avatar);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        watcherView = itemView.findViewById(R.id.tv_watcher);
        addressView = itemView.findViewById(R.id.tv_address);
        anchorInfoLayout= itemView.findViewById(R.id.ll_anchor_info);
        coverView= itemView.findViewById(R.id.iv_live_img);
        statusView= itemView.findViewById(R.id.tv_live_status);
        liveLayout= itemView.findViewById(R.id.rl_live);
        descriptionLayout = itemView.findViewById(R.id.rl_descript);
        descriptionView= itemView.findViewById(R.id.tv_descript);
    }

    @Override
    public void bind(int position, List<LiveListBean> dataList) {
       // The bean's anchor info must be non-null, because the avatar, nickname and click lines all
       // read from it.
       final LiveListBean liveBean = dataList.get(position);
        ImageLoader.loadImageNoFit(context, liveBean.getCoverImageUrl(), coverView);
        ImageLoader.loadAvatar(context, liveBean.getAnchorInfo().getHeadUrl(), avatarView);
        descriptionView.setText(liveBean.getTitle());
        // The online count gets a fixed viewer suffix, e.g. 35 gives "35 人观看".
        watcherView.setText(liveBean.getOnlineNumber() + " 人观看");
        nicknameView.setText(liveBean.getAnchorInfo().getNickname());
        addressView.setText(liveBean.getCity());
        // The listener is replaced on every bind and captures this row's bean, so a recycled
        // holder opens the stream of its current item.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the numeric user id into the String id that launch takes.
                AudienceLiveActivity.launch(context,liveBean.getAnchorInfo().getUserId()+"");
            }
        });
    }
}
