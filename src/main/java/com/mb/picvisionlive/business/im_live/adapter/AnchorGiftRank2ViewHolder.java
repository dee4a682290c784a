/*
 * Binds the third-place entry of the anchor gift ranking with avatar, nickname and gift total, and
 * opens the giver's home page on tap. The views come from the layout ids ending in "3", so the
 * adapter must inflate the matching layout for this holder.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AnchorGiftRankListBean;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 第三 anchor 礼物榜
 */
public class AnchorGiftRank2ViewHolder extends DisposableViewHolder<AnchorGiftRankListBean> {
    CircleImageView avatarView;
    TextView numberView;
    TextView nameView;
    RelativeLayout itemLayout;

    private final Context context;

    public AnchorGiftRank2ViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        avatarView = (CircleImageView)itemView.findViewById(R.id.cir_avatar3);
        nameView = (TextView)itemView.findViewById(R.id.tv_name3);
        numberView = (TextView)itemView.findViewById(R.id.tv_number3);
        itemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_3);
    }

    @Override
    public void bind(int position, List<AnchorGiftRankListBean> list) {

        // Only this position's entry is read even though the whole list is passed in.
        final AnchorGiftRankListBean bean = list.get(position);

        if(bean != null){
            ImageLoader.loadAvatar(context, bean.getHeadUrl(), avatarView);

            nameView.setText(bean.getNickname());

            // The price becomes text through string concatenation before it is shown.
            numberView.setText("" + bean.getGiftPrice());

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The role decides the destination: 1 goes to the station master home page,
                    // and every other value goes to the normal user page.
                    if(bean.getRole() ==1){
                        StationMasterHomeActivity.start(context, bean.getUserId() +"");
                    }else {
                        NormalUserHomeActivity.start(context, bean.getUserId() +"");
                    }
                }
            });
        }
    }
}
