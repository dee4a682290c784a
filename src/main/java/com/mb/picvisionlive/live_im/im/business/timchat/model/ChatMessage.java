package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.live_im.im.business.timchat.adapters.MessageAdapter;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.TimeUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMUserProfile;

/**
 * A message of the chat screen: each kind draws its own content into a row of MessageAdapter.
 */
public abstract class ChatMessage extends Message {

    /** A message more than this many seconds after the one before it gets a time line. */
    private static final long TIME_GAP = 300;

    private boolean hasTime;
    private String desc;

    /**
     * The message shown above this one (null when there is none), to decide on the time line.
     */
    public void setPreviousMessage(TIMMessage previous) {
        hasTime = previous == null || message.timestamp() - previous.timestamp() > TIME_GAP;
    }

    /**
     * A note shown under a sent message (why it failed).
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /** Deletes the message from its conversation. */
    public void remove() {
        message.remove();
    }

    /**
     * Saves a copy of the image or file it carries; the other kinds hold nothing to save.
     */
    public void save() {
    }

    public abstract void showMessage(MessageAdapter.ViewHolder holder, Context context);

    /**
     * Sets up the row for this message (time line, side, avatar, sender name in a group, send
     * state and note) and returns its emptied bubble to draw the content into.
     */
    protected ViewGroup getBubbleView(MessageAdapter.ViewHolder holder, Context context) {
        holder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.systemMessage.setText(TimeUtils.formatTime(message.timestamp()));
        TIMUserProfile profile = message.getSenderProfile();
        String faceUrl = profile == null ? "" : profile.getFaceUrl();
        if (message.isSelf()) {
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(context, faceUrl, holder.rightAvatar);
            holder.sending.setVisibility(message.status() == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
            holder.error.setVisibility(message.status() == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
            holder.rightDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            holder.rightDesc.setText(desc);
            holder.rightMessage.removeAllViews();
            return holder.rightMessage;
        }
        holder.leftPanel.setVisibility(View.VISIBLE);
        holder.rightPanel.setVisibility(View.GONE);
        ImageLoader.loadAvatar(context, faceUrl, holder.leftAvatar);
        boolean inGroup = message.getConversation() != null && message.getConversation().getType() == TIMConversationType.Group;
        holder.sender.setVisibility(inGroup ? View.VISIBLE : View.GONE);
        holder.sender.setText(profile == null || profile.getNickName().length() == 0 ? message.getSender() : profile.getNickName());
        holder.leftMessage.removeAllViews();
        return holder.leftMessage;
    }

    /**
     * For the kinds shown as a line of their own instead of a bubble.
     */
    protected void hideBubbles(MessageAdapter.ViewHolder holder) {
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
    }

    /**
     * The text of a bubble, in sp.
     */
    protected TextView newTextView(Context context, CharSequence text, float size) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }
}
