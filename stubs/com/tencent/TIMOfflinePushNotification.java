/* Stand-in for the Tencent IM SDK (not served): the push notification of a message, shown through
   the NotificationManager by doNotify. */
package com.tencent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class TIMOfflinePushNotification {

    private final String title;
    private final String content;
    private final String conversationId;
    private final TIMConversationType conversationType;
    private final String senderIdentifier;
    private final long timestamp;
    private final TIMGroupReceiveMessageOpt groupReceiveMsgOpt;

    TIMOfflinePushNotification(TIMMessage msg, TIMGroupReceiveMessageOpt groupReceiveMsgOpt) {
        TIMConversation conversation = msg.getConversation();
        TIMUserProfile sender = msg.getSenderProfile();
        String senderName = sender == null || sender.getNickName().length() == 0 ? msg.getSender() : sender.getNickName();
        this.conversationType = conversation.getType();
        this.conversationId = conversation.getPeer();
        this.title = conversationType == TIMConversationType.Group ? conversation.getGroupName() : senderName;
        this.content = summary(msg.getElement(0));
        this.senderIdentifier = msg.getSender();
        this.timestamp = msg.timestamp();
        this.groupReceiveMsgOpt = groupReceiveMsgOpt;
    }

    private static String summary(TIMElem elem) {
        switch (elem.getType()) {
            case Text:
                return ((TIMTextElem) elem).getText();
            case Custom:
                return ((TIMCustomElem) elem).getDesc();
            case Image:
                return "[Image]";
            case Sound:
                return "[Voice]";
            case File:
                return "[File]";
            case Face:
                return "[Face]";
            default:
                return "";
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public String getSenderIdentifier() {
        return senderIdentifier;
    }

    /** ReceiveAndNotify for anything but a group message. */
    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }

    /** Posts the notification, one per conversation. */
    public void doNotify(Context context, int iconId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("tim_push", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "tim_push");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(iconId)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(timestamp * 1000L)
                .setAutoCancel(true);
        manager.notify(String.valueOf(conversationId).hashCode(), builder.build());
    }
}
