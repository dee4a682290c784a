/*
 * Binds one SupportRankListBean into a ranking slot whose views use the ids ending in 1, showing
 * the avatar, nickname and total amount. Tapping the slot opens the user's home page, and the
 * entry's role decides which home screen opens.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportRankListBean;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SupportRankViewHolder1 extends DisposableViewHolder<SupportRankListBean> {

    CircleImageView avatarView;
    TextView nicknameView;
    TextView numberView;
    RelativeLayout container;
    private final Context context;

    /**
     * Looks up the slot's views by their ids ending in 1, so the layout passed in must contain all
     * four.
     */
    public SupportRankViewHolder1(View v, Context context) {
        super(v);
        this.context = context;
        avatarView = (CircleImageView) v.findViewById(R.id.cir_avatar1);
        nicknameView = (TextView) v.findViewById(R.id.tv_name1);
        numberView = (TextView) v.findViewById(R.id.tv_number1);
        container = (RelativeLayout) v.findViewById(R.id.rl_1);
    }

    @Override
    public void bind(int position, List<SupportRankListBean> data) {
        final SupportRankListBean rankBean = data.get(position);
        // A null entry skips binding and leaves the views as they were.
        if (rankBean != null) {
            ImageLoader.loadAvatar(context, rankBean.getHeadUrl(), avatarView);
            nicknameView.setText(rankBean.getNickname());
            // Joining with an empty string prints the amount's plain string form, with no number
            // formatting.
            numberView.setText(rankBean.getTotalMoney() + "");
            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Role 1 opens the station master home and every other role value opens the
                    // normal user home. Both receive the user id as a string.
                    if (rankBean.getRole() == 1) {
                        StationMasterHomeActivity.start(context, rankBean.getUserId() + "");
                    } else {
                        NormalUserHomeActivity.start(context, rankBean.getUserId() + "");
                    }
                }
            });
        }
    }

}
