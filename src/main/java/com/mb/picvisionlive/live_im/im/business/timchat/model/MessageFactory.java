package com.mb.picvisionlive.live_im.im.business.timchat.model;

import com.tencent.TIMMessage;

/**
 * Chooses the kind of a message from its first element.
 */
public class MessageFactory {

    /**
     * A message from the server's notice accounts is a NoticeMessage whatever it holds. null for
     * kinds the chat does not show (group tips and system notices) and for an empty message.
     */
    public static ChatMessage getMessage(TIMMessage message) {
        if (message.getElementCount() == 0) {
            return null;
        }
        if ("system_message".equals(message.getSender()) || "comment_notice".equals(message.getSender())) {
            return new NoticeMessage(message);
        }
        switch (message.getElement(0).getType()) {
            case Text:
                return new TextChatMessage(message);
            case Face:
                return new FaceMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case File:
                return new FileMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
