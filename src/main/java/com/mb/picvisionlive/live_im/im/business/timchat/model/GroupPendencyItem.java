package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.group.GroupNotificationActivity;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupPendencyItem;

/**
 * The fixed row of the join requests to the user's groups, showing the latest; a click marks the
 * requests read and opens the group notices.
 */
public class GroupPendencyItem extends Conversation {

    private TIMGroupPendencyItem pendencyItem;

    /** The latest request. */
    public void setPendencyItem(TIMGroupPendencyItem pendencyItem) {
        this.pendencyItem = pendencyItem;
    }

    @Override
    public String getName() {
        return "群通知";
    }

    /**
     * The applicant by name when its profile is cached, and the group by name.
     */
    @Override
    public String getLastMessageSummary() {
        if (pendencyItem == null) {
            return "";
        }
        ChatUser user = ChatCacheManager.getInstance().getProfile(pendencyItem.getFromUser());
        String applicant = user == null ? pendencyItem.getFromUser() : user.getName();
        return applicant + "申请加入群 " + ChatDataManager.getInstance().getGroupName(pendencyItem.getGroupId());
    }

    @Override
    public void showAvatar(Context context, ImageView imageView) {
        imageView.setImageResource(R.mipmap.icon_group_notice);
    }

    @Override
    public void navigateTo(Context context) {
        if (pendencyItem != null) {
            TIMGroupManager.getInstance().reportGroupPendency(pendencyItem.getAddTime(), null);
        }
        unreadCount = 0;
        context.startActivity(new Intent(context, GroupNotificationActivity.class));
    }
}
