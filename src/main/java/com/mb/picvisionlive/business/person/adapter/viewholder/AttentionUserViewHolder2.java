/*
 * Binds one followed-user row: it loads the avatar, shows the nickname and fan count, sets the
 * follow state on the attention button, and shows the level icon only when the role is 1. Taps
 * leave the holder in two ways: the attention button reports to the OnAttentionClickListener given
 * at construction, and the avatar opens a home screen chosen by role.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionUserBean;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionUserViewHolder2 extends DisposableViewHolder<AttentionUserBean> {

    CircleImageView avatar;
    ImageView levelIcon;
    TextView nicknameText;
    TextView fansCountText;
    ImageView attentionButton;

    private final Context context;
    private final OnAttentionClickListener listener;

    public AttentionUserViewHolder2(View itemView, Context context, OnAttentionClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        avatar = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
        levelIcon = (ImageView) itemView.findViewById(R.id.cir_level);
        nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
        fansCountText = (TextView) itemView.findViewById(R.id.tv_fanscount);
        attentionButton = (ImageView) itemView.findViewById(R.id.iv_attention);
    }

    @Override
    public void bind(int position, List<AttentionUserBean> list) {
        // A null or empty list leaves the recycled views exactly as they were last bound.
        if ((list != null) && (list.size() != 0)) {
            final AttentionUserBean bean = list.get(position);
            ImageLoader.loadAvatar(context, bean.getHeadUrl(), avatar);

            fansCountText.setText(bean.getFansCount() + "");
            nicknameText.setText(bean.getNickname());
            // Selected means the follow still stands, so isCancelAttention false gives a selected
            // button. The holder never toggles this itself, so a change shows only after the bean
            // is updated and the row is bound again.
            attentionButton.setSelected(!bean.isCancelAttention());
            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the position captured at bind time, so the row must be rebound
                        // when items shift or the index can be stale.
                        listener.onAttentionClick(position, bean);
                    }
                }
            });
            if (bean.getRole() == 1) {
                levelIcon.setVisibility(View.VISIBLE);
            } else {
                levelIcon.setVisibility(View.GONE);
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Roles 0 and 3 open the normal user home and role 1 opens the station master
                    // home. Any other role makes the tap do nothing, and the user id is passed as
                    // a string.
                    if ((bean.getRole() == 0) || (bean.getRole() == 3)) {
                        NormalUserHomeActivity.start(context, bean.getUserId() + "");
                    } else if(bean.getRole() == 1){
                        StationMasterHomeActivity.start(context, bean.getUserId() + "");
                    }
                }
            });
        }
    }

    /**
     * Implemented by whoever owns the list to handle follow-button taps, with the bound position
     * and bean.
     */
    public interface OnAttentionClickListener {
        void onAttentionClick(int position, AttentionUserBean bean);
    }
}
