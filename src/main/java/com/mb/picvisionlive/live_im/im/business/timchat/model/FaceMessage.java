/*
 * Wraps a single face element as a chat message. One constructor adopts a received message; the
 * other builds an outgoing one from a name encoded as UTF-8. getName decodes element 0's bytes
 * back the same way, and showMessage puts that text into the bubble.
 */
package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;

import com.mb.picvisionlive.live_im.im.business.timchat.adapters.MessageAdapter;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * An emoticon sent on its own; its name (the emoji itself) travels as the face element's data.
 */
public class FaceMessage extends ChatMessage {

    public FaceMessage(TIMMessage message) {
        this.message = message;
    }

    public FaceMessage(String name) {
        message = new TIMMessage();
        TIMFaceElem elem = new TIMFaceElem();
        elem.setData(name.getBytes(StandardCharsets.UTF_8));
        message.addElement(elem);
    }

    public String getName() {
        return new String(((TIMFaceElem) message.getElement(0)).getData(), StandardCharsets.UTF_8);
    }

    @Override
    public String getSummary() {
        return "[表情]";
    }

    @Override
    public void showMessage(MessageAdapter.ViewHolder holder, Context context) {
        // The bubble holds only the decoded name, drawn at 32 sp against 14 sp for a file's text.
        getBubbleView(holder, context).addView(newTextView(context, getName(), 32));
    }
}
