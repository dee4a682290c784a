package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

/**
 * The chat screen as ChatPresenter and ChatInput see it: the presenter reports messages here, the
 * input bar asks it to send or to open a picker.
 */
public interface ChatView {

    /**
     * A new message of this chat, a sent one included; null only asks to redraw the list (a sent
     * message changed its state).
     */
    void onNewMessage(TIMMessage message);

    /** Older messages, the newest first. */
    void onHistoryMessages(List<TIMMessage> messages);

    void clearMessages();

    void onSendFailed(int code, String desc, TIMMessage message);

    void openGallery();

    void openCamera();

    void sendText();

    void openFilePicker();

    void startVoiceRecording();

    void finishVoiceRecording();

    void sendEmoji(String name);

    /** Tells the peer that the user is typing. */
    void sendTyping();

    void onDraftLoaded(TIMMessageDraft draft);
}
