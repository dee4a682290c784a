/*
 * Binds one SupportRankListBean into a ranking row that also shows a rank number, which comes from
 * the list position. It fills the avatar, nickname and total amount, and a tap opens the home page
 * that matches the entry's role.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportRankListBean;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SupportRankViewHolder4 extends DisposableViewHolder<SupportRankListBean> {

    TextView rankNoView;
    CircleImageView avatarView;
    TextView nicknameView;
    TextView numberView;
    LinearLayout container;
    private final Context context;

    /**
     * Looks up the rank number, avatar, nickname, amount and container by the ids ending in 4,
     * together with tv_no.
     */
    public SupportRankViewHolder4(View v, Context context) {
        super(v);
        this.context = context;
        rankNoView = (TextView) v.findViewById(R.id.tv_no);
        avatarView = (CircleImageView) v.findViewById(R.id.cir_avatar4);
        nicknameView = (TextView) v.findViewById(R.id.tv_name4);
        numberView = (TextView) v.findViewById(R.id.tv_number4);
        // The container with id rl_4 is looked up as a LinearLayout in this row layout.
        container = (LinearLayout) v.findViewById(R.id.rl_4);
    }

    @Override
    public void bind(int position, List<SupportRankListBean> data) {
        final SupportRankListBean rankBean = data.get(position);
        // A null entry leaves the row untouched, including its rank number.
        if (rankBean != null) {
            ImageLoader.loadAvatar(context, rankBean.getHeadUrl(), avatarView);
            // The rank is the position plus one, so the entry at position 0 shows "1" and the one
            // at position 9 shows "10".
            rankNoView.setText(String.valueOf(position + 1));
            nicknameView.setText(rankBean.getNickname());
            // The amount is printed in its plain string form, without formatting.
            numberView.setText(rankBean.getTotalMoney() + "");
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Role 1 opens the station master home and every other role opens the normal
                    // user home, both with the user id as a string.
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
