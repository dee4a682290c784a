package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.view.View;

import com.mb.picvisionlive.live_im.im.business.timchat.adapters.MessageAdapter;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A command carried as JSON in a custom element, {"userAction": n} like the live room's. The chat
 * knows only the typing notice; any other command (a live room's) is INVALID. Never shown.
 */
public class CustomMessage extends ChatMessage {

    /** The userAction of the typing notice. */
    private static final int ACTION_TYPING = 14;

    public enum Type {
        TYPING,
        INVALID
    }

    private Type type;

    public CustomMessage(TIMMessage message) {
        this.message = message;
        type = Type.INVALID;
        try {
            JSONObject json = new JSONObject(new String(((TIMCustomElem) message.getElement(0)).getData(), StandardCharsets.UTF_8));
            if (json.optInt("userAction", -1) == ACTION_TYPING) {
                type = Type.TYPING;
            }
        } catch (JSONException e) {
            // not a command of the app
        }
    }

    public CustomMessage(Type type) {
        this.type = type;
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        JSONObject json = new JSONObject();
        try {
            json.put("userAction", type == Type.TYPING ? ACTION_TYPING : -1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        elem.setData(json.toString().getBytes(StandardCharsets.UTF_8));
        message.addElement(elem);
    }

    public Type getType() {
        return type;
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public void showMessage(MessageAdapter.ViewHolder holder, Context context) {
        hideBubbles(holder);
        holder.systemMessage.setVisibility(View.GONE);
    }
}
