package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter;

import android.util.Log;

import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.event.ChatEventCenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view.ChatView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * One chat (with a user or a group): its history, sending, the draft and read marks. New
 * messages reach the view through ChatEventCenter between start and stop.
 */
public class ChatPresenter implements ChatEventCenter.MessageObserver {

    private static final String TAG = ChatPresenter.class.getSimpleName();
    /** Messages per history page. */
    private static final int PAGE_SIZE = 20;

    private final ChatView view;
    private final TIMConversation conversation;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        this.conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /**
     * Starts receiving, shows the draft and the latest messages and marks them read.
     */
    public void start() {
        ChatEventCenter.getInstance().addObserver(this);
        view.clearMessages();
        if (conversation.hasDraft()) {
            view.onDraftLoaded(conversation.getDraft());
        }
        loadMessages(null);
        readMessages();
    }

    public void stop() {
        ChatEventCenter.getInstance().removeObserver(this);
    }

    /**
     * A page of messages older than message (the latest page when null), the newest first.
     */
    public void loadMessages(TIMMessage message) {
        conversation.getMessage(PAGE_SIZE, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get messages failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                view.onHistoryMessages(messages);
            }
        });
    }

    /**
     * The message shows at once with its state; a failure is reported through onSendFailed and a
     * success redraws the list.
     */
    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onSendFailed(code, desc, message);
                ChatEventCenter.getInstance().onNewMessage(null);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                ChatEventCenter.getInstance().onNewMessage(null);
            }
        });
        showSent(message);
    }

    /**
     * Delivered to whoever is online and stored nowhere (the typing notice); not shown here.
     */
    public void sendOnlineMessage(TIMMessage message) {
        conversation.sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "send online message failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
            }
        });
    }

    /**
     * Keeps the elements of message as the conversation's draft; null clears it.
     */
    public void saveDraft(TIMMessage message) {
        if (message == null) {
            conversation.setDraft(null);
            return;
        }
        TIMMessageDraft draft = new TIMMessageDraft();
        for (int i = 0; i < message.getElementCount(); i++) {
            draft.addElem(message.getElement(i));
        }
        conversation.setDraft(draft);
    }

    public void readMessages() {
        conversation.setReadMessage();
    }

    @Override
    public void onNewMessage(TIMMessage message) {
        if (message == null) {
            view.onNewMessage(null);
            return;
        }
        if (isOfThisChat(message)) {
            view.onNewMessage(message);
            readMessages();
        }
    }

    /**
     * A sent message goes through ChatEventCenter, so that the conversation list learns of it
     * too. One the service refused before giving it a conversation is shown here only.
     */
    private void showSent(TIMMessage message) {
        if (message.getConversation() == null) {
            view.onNewMessage(message);
        } else {
            ChatEventCenter.getInstance().onNewMessage(message);
        }
    }

    private boolean isOfThisChat(TIMMessage message) {
        TIMConversation other = message.getConversation();
        return other != null && other.getType() == conversation.getType() && other.getPeer().equals(conversation.getPeer());
    }
}
