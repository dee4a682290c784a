package com.mb.picvisionlive.live_im.im.business.timchat.model;

import com.tencent.TIMMessage;

/**
 * A message of the IM around its TIMMessage, as the lists show it.
 */
public abstract class Message {

    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * One line for the conversation list.
     */
    public abstract String getSummary();
}
