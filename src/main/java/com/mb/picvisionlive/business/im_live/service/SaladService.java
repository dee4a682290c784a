package com.mb.picvisionlive.business.im_live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.ImConfigHelper;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.event.ChatEventCenter;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;

/**
 * Started with the extra type "login" once the app's login succeeded: logs the user into the IM
 * under its user id, gives the IM profile the app's nickname and avatar (what others see in chats
 * and live rooms), and starts delivering new messages to the screens and the notification. Then
 * it stops. Logging out of the IM is UserCache.logout2's job.
 */
public class SaladService extends Service {

    private static final String TAG = SaladService.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "login".equals(intent.getStringExtra("type"))) {
            login(startId);
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /**
     * Nothing to do when the app holds no logged-in user.
     */
    private void login(final int startId) {
        final UserBean user = UserCache.getUserBean();
        if (user == null) {
            stopSelf(startId);
            return;
        }
        TIMManager.getInstance().login(String.valueOf(user.getUserId()), user.getToken(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "IM login failed: " + code + " " + desc);
                stopSelf(startId);
            }

            @Override
            public void onSuccess() {
                TIMFriendshipManager.getInstance().setNickName(user.getNickname(), null);
                TIMFriendshipManager.getInstance().setFaceUrl(user.getHeadUrl(), null);
                ChatEventCenter.getInstance();
                ImConfigHelper.getInstance();
                stopSelf(startId);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
