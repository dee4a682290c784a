/*
 * Binds a followed user into a row with an avatar, a nickname and a fan-count label, and makes the
 * avatar open that user's home page. The home screen is chosen from the user's role, and the user
 * id is passed as a String.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionUserBean;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionUserViewHolder extends DisposableViewHolder<AttentionUserBean> {
    private final Context context;
    CircleImageView avatarView;
    TextView nameView;
    TextView fansView;

    public AttentionUserViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        avatarView = itemView.findViewById(R.id.cir_avatar);
        nameView = itemView.findViewById(R.id.tv_nickname);
        fansView = itemView.findViewById(R.id.tv_fans_count);
    }

    @Override
    public void bind(int position, List<AttentionUserBean> list) {
        // A null or empty list leaves the row unbound; a non-empty list still needs position to be
        // in range.
        if (list != null && list.size() != 0) {
            final AttentionUserBean user = list.get(position);
            ImageLoader.loadAvatar(context, user.getHeadUrl(), avatarView);
            nameView.setText(user.getNickname());
            // The label is a fixed prefix followed by the fan count.
            fansView.setText("粉丝: " + user.getFansCount());
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Roles 0 and 3 go to the normal user home and role 1 to the station master
                    // home; other roles ignore the tap.
                    if (user.getRole() == 0 || user.getRole() == 3) {
                        NormalUserHomeActivity.start(context, "" + user.getUserId());
                    } else if (user.getRole() == 1) {
                        StationMasterHomeActivity.start(context, "" + user.getUserId());
                    }
                }
            });
        }
    }
}
