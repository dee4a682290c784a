/*
 * Fills one row of a ranking list from a RankBillboardBean. It shows the avatar, rank number,
 * nickname and a labelled hit-list count. The icon's selected state mirrors the bean's hit-list
 * flag, and tapping the icon hands the bean to the fragment's RankItemListener. Tapping the avatar
 * opens that user's home page by id.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.RankBillboardBean;
import com.mb.picvisionlive.business.common.fragment.BillboardFragment;
import com.mb.picvisionlive.business.person.activity.StarUserHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 排名列表
 */
public class BillboardViewHolder extends DisposableViewHolder<RankBillboardBean> {
    TextView rankingText;
    CircleImageView avatarView;
    TextView nicknameText;
    TextView valueText;
    ImageView hitIcon;

    private final Context context;
    /**
     * May be null; the icon click handler checks it before forwarding, so rows still render
     * without a listener.
     */
    private BillboardFragment.RankItemListener listener;

    public BillboardViewHolder(View itemView, Context context, BillboardFragment.RankItemListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        rankingText = itemView.findViewById(R.id.tv_number);
        avatarView = itemView.findViewById(R.id.cir_avatar);
        nicknameText = itemView.findViewById(R.id.tv_nickname);
        valueText = itemView.findViewById(R.id.tv_billboard_value);
        hitIcon = itemView.findViewById(R.id.iv_billboard);
    }

    @Override
    public void bind(int position, List<RankBillboardBean> items) {
        // Returns early only for a null or empty list; a position past the end of a non-empty list
        // is not checked here.
        if (items == null || items.size() == 0) {
            return;
        }
        final RankBillboardBean bean = items.get(position);
        ImageLoader.loadAvatar(context, bean.getHeadUrl(), avatarView);
        // Appending an empty string turns the rank into a String, so the String overload of
        // setText is used.
        rankingText.setText(bean.getHitListRanking() + "");
        nicknameText.setText(bean.getNickname());
        valueText.setText("打榜值: " + bean.getHitListCount());
        hitIcon.setSelected(bean.isIsHitList());
        // Both listeners are reassigned on every bind and capture the final local bean, so a
        // recycled row reports the item it currently shows.
        hitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRankSelected(bean);
                }
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarUserHomeActivity.start(context, bean.getId() + "");
            }
        });
    }
}
