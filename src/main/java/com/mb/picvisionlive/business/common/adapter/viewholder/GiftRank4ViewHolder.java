/*
 * Binds one gift-ranking entry as a list row showing its rank number, avatar, nickname and count.
 * Tapping the row opens the user's home page, with the role choosing which page. Unlike the three
 * slot holders, this row also prints a number taken from its list position.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoGiftRankListBean;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GiftRank4ViewHolder extends DisposableViewHolder<InfoGiftRankListBean> {

    private final Context context;
    TextView noText;
    CircleImageView avatar;
    TextView nameText;
    TextView numberText;
    LinearLayout rowLayout;

    public GiftRank4ViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        noText = (TextView) itemView.findViewById(R.id.tv_no);
        avatar = (CircleImageView) itemView.findViewById(R.id.cir_avatar4);
        nameText = (TextView) itemView.findViewById(R.id.tv_name4);
        numberText = (TextView) itemView.findViewById(R.id.tv_number4);
        rowLayout = (LinearLayout) itemView.findViewById(R.id.rl_4);
    }

    @Override
    public void bind(int position, List<InfoGiftRankListBean> dataList) {
        final InfoGiftRankListBean rank = dataList.get(position);
        // A null entry leaves every view and the row's click handler as the previous bind set
        // them.
        if (rank != null) {
            ImageLoader.loadAvatar(context, rank.getHeadUrl(), avatar);
            // The rank label is the adapter position plus one, so position 0 shows "1" and
            // position 3 shows "4". Only the order of the list decides the number.
            noText.setText(String.valueOf(position + 1));
            nameText.setText(rank.getNickname());
            // Appending an empty string converts the count to text rather than letting setText
            // read it as a resource id.
            numberText.setText(rank.getSauceCount() + "");
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Role 1 opens StationMasterHomeActivity; every other role opens
                    // NormalUserHomeActivity. Both get the user id as a string.
                    if (rank.getRole() == 1) {
                        StationMasterHomeActivity.start(context, rank.getUserId() + "");
                    } else {
                        NormalUserHomeActivity.start(context, rank.getUserId() + "");
                    }
                }
            });
        }
    }
}
