/*
 * Binds each ranking entry from fourth place onward as a row with a rank number, avatar, nickname
 * and gift total, and opens the giver's home page on tap. Unlike the top-three holders, it uses a
 * LinearLayout as the clickable row and derives the rank number from the position.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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
 * 第四之后 anchor 礼物榜
 */
public class AnchorGiftRank3ViewHolder extends DisposableViewHolder<AnchorGiftRankListBean> {
    CircleImageView avatarView;
    TextView rankView;
    TextView priceView;
    TextView nameView;
    LinearLayout itemLayout;

    private final Context context;

    public AnchorGiftRank3ViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        rankView = (TextView)itemView.findViewById(R.id.tv_no);
        avatarView = (CircleImageView)itemView.findViewById(R.id.cir_avatar4);
        nameView = (TextView)itemView.findViewById(R.id.tv_name4);
        priceView = (TextView)itemView.findViewById(R.id.tv_number4);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.rl_4);
    }

    @Override
    public void bind(int position, List<AnchorGiftRankListBean> list) {

        // The position must lie within the list, because list.get throws otherwise.
        final AnchorGiftRankListBean bean = list.get(position);

        if(bean != null){
            ImageLoader.loadAvatar(context, bean.getHeadUrl(), avatarView);

            // The displayed rank is position + 1, so position 3 shows "4". This matches the
            // ranking because the adapter sends only positions 3 and above to this holder.
            rankView.setText(String.valueOf(position + 1));

            nameView.setText(bean.getNickname());

            // Concatenation with an empty string turns the price into a String before it is shown.
            priceView.setText("" + bean.getGiftPrice());

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Role 1 opens the station master home page and other roles open the normal
                    // user page, with the id passed as a string.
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
