/*
 * Routes incoming gift events from the live room to one of two displays: a GiftDisplayManager list
 * bound to the message layout, or a GifBubblePlayer queue that plays a GIF animation. postMessage
 * is the public entry point and forwards to dispatchMessage. dispatchMessage builds a
 * PlayToolsBean from the strings and picks the target by the status value. Events with an empty
 * gift name are dropped on both paths. Each accepted bean is stored in currentMessage before being
 * queued, so that field holds the last accepted event.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mb.picvisionlive.live_im.live.frame.component.BaseChatComponent;
import com.mb.picvisionlive.live_im.live.frame.model.chat.PlayToolsBean;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.small.GiftDisplayManager;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.small.GiftLayout;
import pl.droidsonroids.gif.GifImageView;

public class ChatPanel extends BaseChatComponent {
    /**
     * Public so owners can reach the list manager; it receives the status "1" events.
     */
    public GiftDisplayManager chatList;
    private GiftLayout giftLayout;
    /**
     * Owns the messageQueue and handler that the animation path writes to below.
     */
    private GifBubblePlayer chatQueue;
    public Context context;
    PlayToolsBean currentMessage = null;
    private ImageView iconView;
    private LinearLayout messageLayout;

    public ChatPanel(Context context, GifImageView zipView, ImageView mIcon, LinearLayout messageLayout, GifBubblePlayer.GifBubbleListener listener, RelativeLayout relativeLayout, GiftLayout giftLayout) {
        this.messageLayout = messageLayout;
        this.context = context;
        this.chatQueue = new GifBubblePlayer(context, zipView, mIcon, listener, relativeLayout);
        this.chatList = new GiftDisplayManager(context, messageLayout);
        this.giftLayout = giftLayout;
        this.iconView = iconView;
        // Started during construction, before any message can be posted through this panel.
        this.chatList.start();
    }

    private void dispatchMessage(String remark, String name, String avatar, String gifName, String giftNum, String curSabi, String status) {
        // status 为 "1" 时进入礼物列表，否则进入动画队列
        if ("1".equals(status)) {
            if (!TextUtils.isEmpty(gifName)) {
                this.currentMessage = new PlayToolsBean();
                this.currentMessage.setRemark(remark);
                this.currentMessage.setName(name);
                this.currentMessage.setIconUrl(avatar);
                this.currentMessage.setDesc(gifName);
                this.currentMessage.setCategory(giftNum);
                // Integer.parseInt throws NumberFormatException when curSabi is null, empty or not
                // a whole number, so a status "1" event needs a numeric curSabi; for example "12"
                // sets level 12.
                this.currentMessage.setLevel(Integer.parseInt(curSabi));
                this.chatList.enqueue(this.currentMessage);
            }
        } else if (!TextUtils.isEmpty(gifName)) {
            // The animation path keeps only gift name, name, avatar and count; remark and curSabi
            // are ignored here.
            this.currentMessage = new PlayToolsBean();
            this.currentMessage.setDesc(gifName);
            this.currentMessage.setName(name);
            this.currentMessage.setIconUrl(avatar);
            this.currentMessage.setCategory(giftNum);
            this.chatQueue.messageQueue.add(this.currentMessage);
            if (this.chatQueue.messageQueue.size() > 0) {
                // After the bean is added to the player's queue, a message with what = 333 is sent
                // to the player's handler so it picks up the queued item.
                Message msg = this.chatQueue.handler.obtainMessage();
                msg.what = 333;
                msg.sendToTarget();
            }
        }
    }

    /**
     * Public entry point; status "1" goes to the list, and any other value, including null, goes
     * to the animation queue.
     */
    public void postMessage(String remark, String name, String avatar, String gifName, String giftNum, String curSabi, String status) {
        dispatchMessage(remark, name, avatar, gifName, giftNum, curSabi, status);
    }
}
