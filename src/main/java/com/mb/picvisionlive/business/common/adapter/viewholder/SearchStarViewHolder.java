/*
 * Shows one search result as a star, with avatar, nickname, follow state, follower count and a
 * badge for role 1. Taps on the row are reported to an OnStarClickListener. The item's data is
 * turned into a StarBean by writing it to JSON with Gson and reading it back.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.common.listener.OnStarClickListener;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchStarViewHolder extends DisposableViewHolder<SearchBean> {

    CircleImageView avatarView;
    ImageView levelView;
    TextView nicknameView;
    TextView degreeView;
    ImageView attentionView;
    LinearLayout rootLayout;


    private final Context context;
    private final OnStarClickListener listener;

    public SearchStarViewHolder(View view, Context context, OnStarClickListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        avatarView = (CircleImageView) view.findViewById(R.id.cir_avatar);
        levelView = (ImageView) view.findViewById(R.id.cir_level);
        nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        degreeView = (TextView) view.findViewById(R.id.tv_attention_degree);
        attentionView = (ImageView) view.findViewById(R.id.iv_attention);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
    }

    @Override
    public void bind(final int position, List<SearchBean> data) {
        SearchBean wrapper = data.get(position);
        // The JSON round trip turns any object held in data into a StarBean, keeping only fields
        // whose JSON names match StarBean's
        String json = GsonHolder.gson.toJson(wrapper.data);
        // star is not checked for null; a null data serializes to "null" and parses back to null,
        // so bind then fails on star.getHeadUrl()
        final StarBean star = GsonHolder.gson.fromJson(json, StarBean.class);
        ImageLoader.loadAvatar(context, star.getHeadUrl(), avatarView);
        nicknameView.setText(star.getNickname());
        attentionView.setSelected(star.isIsFollow());
        degreeView.setText("关注度: " + star.getFansCount());
        // The level badge shows only for role 1 and is removed from the layout otherwise, so
        // recycled rows don't keep a previous star's badge
        if (star.getRole() == 1) {
            levelView.setVisibility(View.VISIBLE);
        }else {
            levelView.setVisibility(View.GONE);
        }
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing; the position passed is the one captured
                // at bind time
                if (listener != null) {
                    listener.onStarClick(position, star);
                }
            }
        });
    }

}
