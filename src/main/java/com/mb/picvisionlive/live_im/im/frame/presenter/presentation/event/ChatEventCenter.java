package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.event;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands every new IM message of the logged-in user, and every message the user sends, to the
 * screens that observe it (the conversation list, the open chat, the notification helper).
 * Observers are held weakly, so a screen that is gone stops receiving without unregistering.
 */
public class ChatEventCenter implements TIMMessageListener {

    public interface MessageObserver {
        /** null only asks to redraw. */
        void onNewMessage(TIMMessage message);
    }

    private static ChatEventCenter instance;

    private final List<WeakReference<MessageObserver>> observers = new ArrayList<>();

    private ChatEventCenter() {
        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * The first call starts listening to the IM service.
     */
    public static synchronized ChatEventCenter getInstance() {
        if (instance == null) {
            instance = new ChatEventCenter();
        }
        return instance;
    }

    public synchronized void addObserver(MessageObserver observer) {
        for (WeakReference<MessageObserver> reference : observers) {
            if (reference.get() == observer) {
                return;
            }
        }
        observers.add(new WeakReference<>(observer));
    }

    public synchronized void removeObserver(MessageObserver observer) {
        for (int i = observers.size() - 1; i >= 0; i--) {
            MessageObserver each = observers.get(i).get();
            if (each == null || each == observer) {
                observers.remove(i);
            }
        }
    }

    /**
     * Returns false so that the other listeners (a live room's) get the messages too.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            onNewMessage(message);
        }
        return false;
    }

    public void onNewMessage(TIMMessage message) {
        for (MessageObserver observer : snapshot()) {
            observer.onNewMessage(message);
        }
    }

    /**
     * Drops every observer (on logout); the IM listener stays for the next login.
     */
    public synchronized void clear() {
        observers.clear();
    }

    private synchronized List<MessageObserver> snapshot() {
        List<MessageObserver> list = new ArrayList<>();
        for (int i = observers.size() - 1; i >= 0; i--) {
            MessageObserver observer = observers.get(i).get();
            if (observer == null) {
                observers.remove(i);
            } else {
                list.add(0, observer);
            }
        }
        return list;
    }
}
