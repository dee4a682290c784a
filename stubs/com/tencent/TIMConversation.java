/* Stand-in for the Tencent IM SDK (not served): a user's conversation with a peer (user or group)
   in the in-process IM service: sending, history, unread counts and the draft. */
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {

    final String owner;
    final TIMConversationType type;
    final String peer;
    /** Oldest first. */
    final List<TIMMessage> messages = new ArrayList<>();
    TIMMessageDraft draft;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The group's name for a group conversation, otherwise "". */
    public String getGroupName() {
        synchronized (IMStore.class) {
            IMStore.Group group = IMStore.groups.get(peer);
            return type == TIMConversationType.Group && group != null ? group.name : "";
        }
    }

    /**
     * Fails before login, in a group the user is not in (10007), while silenced there (10017) and
     * towards a user who black-listed the sender (20007). On success msg is the stored message.
     */
    public void sendMessage(final TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.send(this, msg, false);
            return msg;
        });
    }

    /** Delivered to the receivers but stored nowhere. */
    public void sendOnlineMessage(final TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.send(this, msg, true);
            return msg;
        });
    }

    /** Up to count messages older than lastMsg (the latest ones when null), the newest first. */
    public void getMessage(final int count, final TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.check(IMStore.self().id.equals(owner), IMStore.ERR_NOT_LOGGED_IN, owner + " is not logged in");
            return history(count, lastMsg);
        });
    }

    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        getMessage(count, lastMsg, callBack);
    }

    /** The last count messages, the oldest first (the newest is the last element). */
    public List<TIMMessage> getLastMsgs(long count) {
        synchronized (IMStore.class) {
            List<TIMMessage> list = history(count, null);
            Collections.reverse(list);
            return list;
        }
    }

    private List<TIMMessage> history(long count, TIMMessage lastMsg) {
        List<TIMMessage> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
            TIMMessage msg = messages.get(i);
            if (lastMsg == null || lastMsg.seq == 0 || msg.seq < lastMsg.seq) list.add(msg);
        }
        return list;
    }

    public long getUnreadMessageNum() {
        synchronized (IMStore.class) {
            long count = 0;
            for (TIMMessage msg : messages) {
                if (!msg.isRead()) count++;
            }
            return count;
        }
    }

    /** Marks every message read. */
    public void setReadMessage() {
        setReadMessage(null);
    }

    /** Marks msg and the messages before it read (all of them when msg is null). */
    public void setReadMessage(TIMMessage msg) {
        synchronized (IMStore.class) {
            for (TIMMessage each : messages) {
                if (msg == null || msg.seq == 0 || each.seq <= msg.seq) each.read = true;
            }
        }
    }

    /** A null draft clears it. */
    public void setDraft(TIMMessageDraft draft) {
        synchronized (IMStore.class) {
            if (draft != null) draft.timestamp = IMStore.now();
            this.draft = draft;
        }
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    public boolean hasDraft() {
        return draft != null;
    }

    long lastSeq() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).seq;
    }
}
