/*
 * Shows one invited friend as a circular avatar and a nickname, with no click handling; the views
 * are looked up once in the constructor and filled on each bind.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InviteFriend;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteFriendViewHolder extends DisposableViewHolder<InviteFriend> {

    private final Context context;
    private final CircleImageView avatarView;
    private final TextView nameView;

    public InviteFriendViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        avatarView = itemView.findViewById(R.id.civ_avatar);
        nameView = itemView.findViewById(R.id.tv_user_name);
    }

    @Override
    public void bind(int position, List<InviteFriend> list) {
        // There is no null check, so the list must hold a non-null entry at position or getHeadUrl
        // throws.
        final InviteFriend friend = list.get(position);
        ImageLoader.loadAvatar(context, friend.getHeadUrl(), avatarView);
        nameView.setText(friend.getNickname());
    }
}
