package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.view.View;

import com.mb.picvisionlive.live_im.im.business.timchat.adapters.MessageAdapter;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * A notice from one of the server's own accounts ("system_message", "comment_notice"): its text,
 * or a custom element's description.
 */
public class NoticeMessage extends ChatMessage {

    public NoticeMessage(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getTimMessage() {
        return message;
    }

    @Override
    public String getSummary() {
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMTextElem) {
            return ((TIMTextElem) elem).getText();
        }
        if (elem instanceof TIMCustomElem) {
            return ((TIMCustomElem) elem).getDesc();
        }
        return "";
    }

    @Override
    public void showMessage(MessageAdapter.ViewHolder holder, Context context) {
        hideBubbles(holder);
        holder.systemMessage.setVisibility(View.VISIBLE);
        holder.systemMessage.setText(getSummary());
    }
}
