/*
 * Shows a followed star as a single circular avatar loaded from its head URL; the row has no text
 * and no click handling.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserHomeBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowStarViewHolder extends DisposableViewHolder<UserHomeBean.FollowStarList> {
    private final Context context;
    CircleImageView avatarView;

    public FollowStarViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        avatarView = itemView.findViewById(R.id.cir_avatar);
    }

    @Override
    public void bind(int position, List<UserHomeBean.FollowStarList> list) {
        final UserHomeBean.FollowStarList star = list.get(position);
        // Only the avatar is bound, and there is no null or size check, so the list must hold a
        // non-null entry at position.
        ImageLoader.loadAvatar(context, star.getHeadUrl(), avatarView);

    }
}
