/*
 * Fills one live-stream search result with the cover image, the anchor's avatar and nickname, the
 * title, the watcher count and the city, and opens the audience screen for that anchor when
 * tapped. Views are set by ButterKnife binding and by explicit lookups in the constructor. bind
 * converts the search entry's untyped payload into a LiveListBean through a Gson round trip before
 * it reads any field.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.LiveListBean;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.im_live.activity.live.AudienceLiveActivity;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchLiveListViewHolder2 extends DisposableViewHolder<SearchBean> {

    @BindView(R.id.rl_root_live)
    RelativeLayout rlRootLive;
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.cir_level)
    ImageView cirLevel;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_watcher)
    TextView tvWatcher;
    @BindView(R.id.ll_anchor_info)
    LinearLayout llAnchorInfo;
    @BindView(R.id.iv_live_img)
    ImageView ivLiveImg;
    @BindView(R.id.tv_live_status)
    TextView tvLiveStatus;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.tv_descript)
    TextView tvDescript;
    @BindView(R.id.rl_descript)
    RelativeLayout rlDescript;
    @BindView(R.id.divider)
    View divider;
    /**
     * Used to load images and to launch the live screen from the click handler.
     */
    private final Context context;

    /**
     * The constructor looks up most views itself. cirAvatar, cirLevel, tvDescript and divider are
     * filled by SearchLiveListViewHolder2_ViewBinding, which ButterKnife.bind runs.
     */
    public SearchLiveListViewHolder2(View v, Context context) {
        super(v);
        this.context = context;
        // Must run before bind is called, because cirAvatar and tvDescript, which bind writes to,
        // are set only by this call.
        ButterKnife.bind(this, v);
        rlRootLive = (RelativeLayout) v.findViewById(R.id.rl_root_live);
        tvWatcher = (TextView) v.findViewById(R.id.tv_watcher);
        llAnchorInfo = (LinearLayout) v.findViewById(R.id.ll_anchor_info);
        ivLiveImg = (ImageView) v.findViewById(R.id.iv_live_img);
        tvAddress = (TextView) v.findViewById(R.id.tv_address);
        tvNickname = (TextView) v.findViewById(R.id.tv_nickname);
        tvLiveStatus = (TextView) v.findViewById(R.id.tv_live_status);
        rlLive = (RelativeLayout) v.findViewById(R.id.rl_live);
        rlDescript = (RelativeLayout) v.findViewById(R.id.rl_descript);


    }

    @Override
    public void bind(int position, List<SearchBean> data) {
        SearchBean searchBean = data.get(position);
        // Serializing data back to JSON and parsing it as LiveListBean maps whatever object the
        // payload holds onto the typed bean. A null payload serializes to "null" and parses back
        // to null, and the check below skips that case.
        String json = GsonHolder.gson.toJson(searchBean.data);
        final LiveListBean liveBean = GsonHolder.gson.fromJson(json, LiveListBean.class);

        if (liveBean != null) {
            ImageLoader.loadImageNoFit(context, liveBean.getCoverImageUrl(), ivLiveImg);
            // The avatar, the nickname and the click target all read from the anchor info object
            // of the same bean.
            ImageLoader.loadAvatar(context, liveBean.getAnchorInfo().getHeadUrl(), cirAvatar);
            tvDescript.setText(liveBean.getTitle());
            // The watching label is appended to the raw count, so an online number of 120 shows as
            // "120 人观看".
            tvWatcher.setText(liveBean.getOnlineNumber() + " 人观看");
            tvNickname.setText(liveBean.getAnchorInfo().getNickname());
            tvAddress.setText(liveBean.getCity());
            // Tapping the root opens the audience view, passing the anchor's user id as a string.
            rlRootLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudienceLiveActivity.launch(context, liveBean.getAnchorInfo().getUserId() + "");
                }
            });
        }
    }


}
