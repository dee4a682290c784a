/*
 * Shows one search result as a user, with avatar, nickname, role-1 badge, follower count and
 * follow state. The item's data is turned into a SearchUserBean through a Gson JSON round trip.
 * Only the follow icon is clickable, and it forwards the tap to an OnItemActionListener.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.biz.bean.SearchUserBean;
import com.mb.picvisionlive.business.common.listener.OnItemActionListener;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchUserViewHolder extends DisposableViewHolder<SearchBean> {

    CircleImageView avatarView;
    ImageView levelView;
    TextView nicknameView;
    TextView degreeView;
    ImageView attentionView;
    LinearLayout rootLayout;

    private final Context context;
    private final OnItemActionListener listener;

    public SearchUserViewHolder(View view, Context context, OnItemActionListener listener) {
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
        // Any object in data is written to JSON and read back as SearchUserBean, so only fields
        // with matching JSON names carry over
        String json = GsonHolder.gson.toJson(wrapper.data);

        final SearchUserBean user = GsonHolder.gson.fromJson(json, SearchUserBean.class);
        // Gson turns a null data into "null" and back into null, so for such items every view
        // keeps its previous contents
        if (user != null) {
            ImageLoader.loadAvatar(context, user.getHeadUrl(), avatarView);
            nicknameView.setText(user.getNickname());
            if (user.getRole() == 1) {
                levelView.setVisibility(View.VISIBLE);
            }else {
                levelView.setVisibility(View.GONE);
            }
            degreeView.setText("关注度: "+ user.getFansCount());
            // The selected state only mirrors isFollow at bind time; this holder does not change
            // it on tap
            attentionView.setSelected(user.isFollow());
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The action key "user_info" and the bean are passed with the bind-time
                        // position; a null listener makes the tap do nothing
                        listener.onAction(position,"user_info",user);
                    }
                }
            });

        }
    }

}
