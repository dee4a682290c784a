package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.widget.ImageView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.setting.SystemMessageActivity;
import com.tencent.TIMConversation;

/**
 * The fixed row of the system notices (the conversation with the "system_message" account); a
 * click marks them read and opens the system message list.
 */
public class SystemMessageItem extends Conversation {

    private TIMConversation conversation;
    private String summary = "";

    public SystemMessageItem() {
        identify = "system_message";
    }

    public void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String getName() {
        return "系统消息";
    }

    @Override
    public String getLastMessageSummary() {
        return summary;
    }

    @Override
    public void showAvatar(Context context, ImageView imageView) {
        imageView.setImageResource(R.mipmap.icon_system_message);
    }

    @Override
    public void navigateTo(Context context) {
        if (conversation != null) {
            conversation.setReadMessage();
        }
        unreadCount = 0;
        SystemMessageActivity.start(context);
    }
}
