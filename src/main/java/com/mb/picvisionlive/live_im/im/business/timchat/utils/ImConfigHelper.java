package com.mb.picvisionlive.live_im.im.business.timchat.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.event.ChatEventCenter;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

/**
 * The new-message notification of the IM: while enabled, each private message from someone else
 * (not a custom command such as the typing notice) updates one notification counting them; a tap
 * opens the app. The IM service's offline push does not fire while the app listens, so this takes
 * its place.
 */
public class ImConfigHelper implements ChatEventCenter.MessageObserver {

    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "im_message";
    private static ImConfigHelper instance;

    private boolean enabled = true;
    private int count;

    private ImConfigHelper() {
        ChatEventCenter.getInstance().addObserver(this);
    }

    /**
     * The first call starts observing the new messages.
     */
    public static synchronized ImConfigHelper getInstance() {
        if (instance == null) {
            instance = new ImConfigHelper();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Removes the notification and restarts its count.
     */
    public void reset() {
        count = 0;
        notificationManager().cancel(NOTIFICATION_ID);
    }

    /**
     * Back to the state after install (on logout): enabled, nothing counted or shown.
     */
    public void clearConfig() {
        enabled = true;
        reset();
    }

    @Override
    public void onNewMessage(TIMMessage message) {
        if (!enabled || message == null || message.isSelf() || message.getConversation() == null
                || message.getConversation().getType() != TIMConversationType.C2C
                || message.getElementCount() == 0 || message.getElement(0).getType() == TIMElemType.Custom) {
            return;
        }
        count++;
        Context context = AppContext.getInstance();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("你有" + count + "条新消息")
                .setWhen(message.timestamp() * 1000L)
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = notificationManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
