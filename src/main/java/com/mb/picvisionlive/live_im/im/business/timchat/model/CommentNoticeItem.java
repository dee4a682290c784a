/*
 * The single list row for comment notices, with a fixed name and icon. Its summary and IM
 * conversation are supplied from outside. A click marks that conversation read, clears the local
 * unread count and opens the comment notification screen.
 */
package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.widget.ImageView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.CommentNotificationActivity;
import com.tencent.TIMConversation;

/**
 * The fixed row of the comment notices (the conversation with the "comment_notice" account); a
 * click marks them read and opens the replies to the user.
 */
public class CommentNoticeItem extends Conversation {

    private TIMConversation conversation;
    /**
     * Starts as "" rather than null, so the row shows empty text until setSummary is called.
     */
    private String summary = "";

    public CommentNoticeItem() {
        // A fixed identify, since this row is not built from a TIMConversation.
        identify = "comment_notice";
    }

    public void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String getName() {
        return "评论通知";
    }

    @Override
    public String getLastMessageSummary() {
        return summary;
    }

    @Override
    public void showAvatar(Context context, ImageView imageView) {
        imageView.setImageResource(R.mipmap.icon_comment_notice);
    }

    @Override
    public void navigateTo(Context context) {
        // setConversation may not have been called yet. In that case only the local count is
        // cleared.
        if (conversation != null) {
            conversation.setReadMessage();
        }
        // Cleared locally so the badge is gone the next time the row is drawn, without waiting for
        // the service's counts.
        unreadCount = 0;
        CommentNotificationActivity.start(context);
    }
}
