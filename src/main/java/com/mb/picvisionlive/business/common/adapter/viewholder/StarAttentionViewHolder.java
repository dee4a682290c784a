/*
 * Shows a star card with background image, avatar, nickname, fan count and a follow icon. Tapping
 * the background or the avatar area opens that star's home page by its id. Tapping the follow icon
 * first updates MainOverlayPanel's star list and then notifies the OnItemActionListener. The data
 * is turned into a StarBean through a Gson JSON round trip, and a null result leaves the card
 * untouched.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.common.listener.OnItemActionListener;
import com.mb.picvisionlive.business.main.activity.MainOverlayPanel;
import com.mb.picvisionlive.business.person.activity.StarUserHomeActivity;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StarAttentionViewHolder extends DisposableViewHolder<SearchBean> {

    CircleImageView avatarView;
    ImageView levelView;
    TextView nicknameView;
    private final ImageView backgroundView;
    private final RelativeLayout avatarLayout;
    TextView fansCountView;
    ImageView attentionView;
    RecyclerView starListView;

    private final Context context;
    private final OnItemActionListener listener;

    public StarAttentionViewHolder(View view, Context context, OnItemActionListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        avatarView = (CircleImageView) view.findViewById(R.id.cir_avatar);
        levelView = (ImageView) view.findViewById(R.id.cir_level);
        nicknameView = (TextView) view.findViewById(R.id.tv_name);
        backgroundView = (ImageView) view.findViewById(R.id.iv_bg);
        avatarLayout = (RelativeLayout) view.findViewById(R.id.rl_avatar);
        fansCountView = (TextView) view.findViewById(R.id.tv_fanscount);
        attentionView = (ImageView) view.findViewById(R.id.iv_attention);
        starListView = (RecyclerView) view.findViewById(R.id.rv_attention_star);
    }

    @Override
    public void bind(final int position, List<SearchBean> data) {
        SearchBean wrapper = data.get(position);
        String json = GsonHolder.gson.toJson(wrapper.data);
        // A null data serializes to "null" and parses back to null, which the check below covers
        final StarBean star = GsonHolder.gson.fromJson(json, StarBean.class);
        if (star != null) {
            ImageLoader.loadImage(context, star.getBackgroundUrl(), backgroundView);
            ImageLoader.loadImage(context, star.getHeadUrl(), avatarView);
            nicknameView.setText(star.getNickname());
            // Concatenating with "" makes a String, so setText shows the number as text rather
            // than reading an int as a string resource id
            fansCountView.setText(star.getFansCount() + "");
            attentionView.setSelected(star.isIsFollow());
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon's selected state is read before anything changes it, so an
                    // already-followed star passes 1 and an unfollowed one passes 0; this holder
                    // does not toggle the icon itself
                    MainOverlayPanel.updateStarList(attentionView.isSelected() ? 1 : 0, star);
                    if (listener != null) {
                        // The listener gets the bind-time position and the "star" key; a null
                        // listener only skips this call, while updateStarList above still runs
                        listener.onAttention(position, "star", star);
                    }
                }
            });


            backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The background and the avatar area open the same page, keyed by the star's
                    // id rather than a user id
                    StarUserHomeActivity.start(context, star.getId() + "");
                }
            });
            avatarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StarUserHomeActivity.start(context, star.getId() + "");
                }
            });
        }
    }

}
