package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;

import com.mb.picvisionlive.live_im.im.business.timchat.adapters.MessageAdapter;
import com.tencent.TIMElem;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A text message (emoji are characters of the text).
 */
public class TextChatMessage extends ChatMessage {

    public TextChatMessage(TIMMessage message) {
        this.message = message;
    }

    public TextChatMessage(CharSequence text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text.toString());
        message.addElement(elem);
    }

    /**
     * The text of some elements (a draft's): text elements as they are, face elements by their
     * name, the rest left out.
     */
    public static String getString(List<TIMElem> elems, Context context) {
        StringBuilder text = new StringBuilder();
        for (TIMElem elem : elems) {
            if (elem instanceof TIMTextElem) {
                text.append(((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMFaceElem) {
                text.append(new String(((TIMFaceElem) elem).getData(), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    @Override
    public String getSummary() {
        return getString(elems(), null);
    }

    @Override
    public void showMessage(MessageAdapter.ViewHolder holder, Context context) {
        getBubbleView(holder, context).addView(newTextView(context, getString(elems(), context), 16));
    }

    private List<TIMElem> elems() {
        List<TIMElem> elems = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            elems.add(message.getElement(i));
        }
        return elems;
    }
}
