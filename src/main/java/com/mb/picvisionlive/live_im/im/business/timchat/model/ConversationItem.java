package com.mb.picvisionlive.live_im.im.business.timchat.model;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * A row for a conversation of the IM service; its time and unread count come from the
 * conversation and its last message.
 */
public abstract class ConversationItem extends Conversation {

    protected final TIMConversation conversation;
    protected Message lastMessage;

    protected ConversationItem(TIMConversation conversation) {
        this.conversation = conversation;
        identify = conversation.getPeer();
        List<TIMMessage> last = conversation.getLastMsgs(1);
        if (!last.isEmpty()) {
            lastMessage = MessageFactory.getMessage(last.get(0));
        }
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }

    /** null when the message is of a kind the chat does not show. */
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * The last message's time, else the draft's, else the time set.
     */
    @Override
    public long getLastMessageTime() {
        if (lastMessage != null) {
            return lastMessage.getMessage().timestamp();
        }
        if (conversation.hasDraft()) {
            return conversation.getDraft().getTimestamp();
        }
        return lastMessageTime;
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    /**
     * A draft shows as "[草稿]" and its text.
     */
    @Override
    public String getLastMessageSummary() {
        if (conversation.hasDraft()) {
            return "[草稿]" + TextChatMessage.getString(conversation.getDraft().getElems(), null);
        }
        return lastMessage == null ? "" : lastMessage.getSummary();
    }
}
