/* Stand-in for the Tencent IM SDK (not served): login, conversations and message listeners of the
   in-process IM service (state in IMStore). Calls back synchronously on the calling thread. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {

    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    /** Any non-empty identifier logs in (the signature is not checked), replacing the current user. */
    public void login(final String identifier, String userSig, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.check(identifier != null && identifier.length() > 0, IMStore.ERR_INVALID_PARAMETERS, "identifier is empty");
            IMStore.user(identifier);
            IMStore.loginUser = identifier;
            return null;
        });
    }

    public void logout(TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.self();
            IMStore.loginUser = null;
            return null;
        });
    }

    public void logout() {
        logout(null);
    }

    /** "" when nobody is logged in. */
    public String getLoginUser() {
        return IMStore.loginUser == null ? "" : IMStore.loginUser;
    }

    /** The logged-in user's conversation with peer; before login one that cannot send. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (IMStore.class) {
            if (IMStore.loginUser == null) return new TIMConversation(null, type, peer);
            return IMStore.conversation(IMStore.loginUser, type, peer);
        }
    }

    /** The logged-in user's conversations that hold a message or a draft, the latest first. */
    public List<TIMConversation> getConversionList() {
        synchronized (IMStore.class) {
            if (IMStore.loginUser == null) return new ArrayList<>();
            return IMStore.listed(IMStore.user(IMStore.loginUser));
        }
    }

    public long getConversationCount() {
        return getConversionList().size();
    }

    public TIMConversation getConversationByIndex(long index) {
        List<TIMConversation> list = getConversionList();
        return index >= 0 && index < list.size() ? list.get((int) index) : null;
    }

    /** Removes the logged-in user's conversation and its messages. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (IMStore.class) {
            if (IMStore.loginUser == null) return false;
            List<TIMConversation> conversations = IMStore.user(IMStore.loginUser).conversations;
            for (TIMConversation conversation : conversations) {
                if (conversation.type == type && conversation.peer.equals(peer)) {
                    conversation.messages.clear();
                    conversation.draft = null;
                    return conversations.remove(conversation);
                }
            }
            return false;
        }
    }

    /** Listeners get the new messages of whoever is logged in. */
    public void addMessageListener(TIMMessageListener listener) {
        synchronized (IMStore.class) {
            if (!IMStore.listeners.contains(listener)) IMStore.listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        synchronized (IMStore.class) {
            IMStore.listeners.remove(listener);
        }
    }

    /** Called for new messages of the logged-in user while no message listener is registered. */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        IMStore.offlinePushListener = listener;
    }
}
