package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.widget.ImageView;

/**
 * A row of the conversation list: a chat, or one of the fixed rows (system messages, comment
 * notices, group join requests). Pinned rows come first, then the latest first.
 */
public abstract class Conversation implements Comparable<Conversation> {

    /** Pinned by the user. */
    public boolean top;

    protected String identify;
    /** Seconds; 0 when nothing happened yet. */
    protected long lastMessageTime;
    protected long unreadCount;

    /** The peer of a chat; null for a fixed row that has none. */
    public String getIdentify() {
        return identify;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public long getUnreadNum() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public abstract String getName();

    public abstract String getLastMessageSummary();

    public abstract void showAvatar(Context context, ImageView imageView);

    /** Opens what the row stands for. */
    public abstract void navigateTo(Context context);

    @Override
    public int compareTo(Conversation other) {
        if (top != other.top) {
            return top ? -1 : 1;
        }
        return Long.compare(other.getLastMessageTime(), getLastMessageTime());
    }
}
