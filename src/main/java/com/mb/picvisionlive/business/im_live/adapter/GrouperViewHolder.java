/*
 * Shows one GrouperInfo entry as a circular avatar loaded from its URL, next to its nickname.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GrouperInfo;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GrouperViewHolder extends DisposableViewHolder<GrouperInfo> {
    TextView nameView;
    TextView managerView;
    CircleImageView avatarView;
    private final Context context;

    public GrouperViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        avatarView = itemView.findViewById(R.id.cir_avatar);
        nameView = itemView.findViewById(R.id.tv_nickname);
        managerView = itemView.findViewById(R.id.tv_group_manager);
    }


    /**
     * The avatarUrl and nickname fields are read directly, so the entry at this position must not
     * be null.
     */
    @Override
    public void bind(int position, List<GrouperInfo> list) {
        GrouperInfo grouperInfo = list.get(position);
        ImageLoader.loadAvatar(context, grouperInfo.avatarUrl, avatarView);
        nameView.setText(grouperInfo.nickname);
    }
}
