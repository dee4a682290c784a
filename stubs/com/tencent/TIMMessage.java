/* Stand-in for the Tencent IM SDK (not served): a message of the in-process IM service, a list of
   elements; sending gives it its sender, time, id and status. Each side keeps its own copy. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    final List<TIMElem> elems = new ArrayList<>();
    TIMConversation conversation;
    String sender;
    long timestamp = IMStore.now();
    /** Order in the service; 0 until sent. */
    long seq;
    long uniqueId = IMStore.nextSeq();
    String msgId = "";
    TIMMessageStatus status = TIMMessageStatus.Sending;
    boolean read;

    public TIMMessage() {
    }

    /** 0 when added. */
    public int addElement(TIMElem elem) {
        if (elem == null) return IMStore.ERR_INVALID_PARAMETERS;
        elems.add(elem);
        return 0;
    }

    /** null when out of range. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /** null until sent. */
    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender == null ? "" : sender;
    }

    /** null for a message not sent yet or sent by the service itself. */
    public TIMUserProfile getSenderProfile() {
        synchronized (IMStore.class) {
            if (sender == null || !IMStore.users.containsKey(sender)) return null;
            return IMStore.profile(sender, conversation == null ? null : conversation.owner);
        }
    }

    /** Sent by the owner of its conversation (or not sent yet). */
    public boolean isSelf() {
        return sender == null || conversation == null || sender.equals(conversation.owner);
    }

    public boolean isRead() {
        return read || isSelf();
    }

    /** Seconds. */
    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Deletes the message from its conversation. */
    public boolean remove() {
        synchronized (IMStore.class) {
            if (conversation != null) conversation.messages.remove(this);
            status = TIMMessageStatus.HasDeleted;
            return true;
        }
    }

    TIMMessage copyTo(TIMConversation other) {
        TIMMessage copy = new TIMMessage();
        copy.elems.addAll(elems);
        copy.conversation = other;
        copy.sender = sender;
        copy.timestamp = timestamp;
        copy.seq = seq;
        copy.uniqueId = uniqueId;
        copy.msgId = msgId;
        copy.status = status;
        return copy;
    }
}
