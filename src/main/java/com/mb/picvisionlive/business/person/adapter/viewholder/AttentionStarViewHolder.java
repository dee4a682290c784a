/*
 * Shows one star per row, with avatar, name, fan count and a follow button, and hands follow or
 * unfollow taps to an OnStarAttentionListener supplied by the host. The button's selected state
 * mirrors the star's follow flag at bind time. A click chooses the callback from that state rather
 * than changing it, so the visible state changes only once the data is updated and the row is
 * bound again.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.person.activity.AttentionStarActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionStarViewHolder extends DisposableViewHolder<StarBean> {


    CircleImageView avatar;

    TextView nickname;

    TextView fansCount;

    ImageView attentionButton;

    private final Context context;

    private final OnStarAttentionListener listener;

    public AttentionStarViewHolder(View view, Context context, OnStarAttentionListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;

        avatar = view.findViewById(R.id.cir_avatar);
        nickname = view.findViewById(R.id.tv_star_name);
        fansCount = view.findViewById(R.id.tv_fanscount);
        attentionButton = view.findViewById(R.id.iv_attention);

    }

    @Override
    public void bind(int position, List<StarBean> datas) {
        final StarBean star = datas.get(position);

        ImageLoader.loadAvatar(context, star.getHeadUrl(), avatar);
        nickname.setText(star.getNickname());
        fansCount.setText("粉丝:" + star.getFansCount());
        // Selected means already followed, and in this class this is the only place the state is
        // set.
        attentionButton.setSelected(star.isIsFollow());
        attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read again from datas at click time, paired with the position
                // captured when bind ran. A null listener makes the tap do nothing.
                if (attentionButton.isSelected()) {
                    if (listener != null) {
                        listener.onUnfollow(new AttentionStarActivity.StarPosition(position, datas.get(position)));
                    }

                } else {
                    if (listener != null) {
                        listener.onFollow(new AttentionStarActivity.StarPosition(position, datas.get(position)));
                    }
                }
            }
        });

    }

    /**
     * Callbacks receive the row position together with its StarBean, so the host can update that
     * entry.
     */
    public interface OnStarAttentionListener {
        void onUnfollow(AttentionStarActivity.StarPosition item);

        void onFollow(AttentionStarActivity.StarPosition item);
    }


}
