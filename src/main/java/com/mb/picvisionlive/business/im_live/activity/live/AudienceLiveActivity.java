/*
 * Viewer screen that plays an anchor's live stream and shows the interactive panel on top of it.
 * launch opens the screen with a live id if a user is logged in, or the login screen if not.
 * onCreate requests the live details with the tag "liveDetail", creates the player, registers the
 * broadcast receiver and builds the panel. The details callback starts FLV playback from the
 * returned URL, caches the bean, and passes it to the panel. A host-leave broadcast or certain
 * play events show a blocking dialog whose button ends the screen. onDestroy sends a leave
 * request, unregisters the receiver, stops playback and stops the panel's heartbeat.
 */
package com.mb.picvisionlive.business.im_live.activity.live;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.LivePlayBean;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.widget.LiveAudienceView;
import com.mb.picvisionlive.live_im.live.frame.model.LiveStore;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 观众观看直播的界面
 */
public class AudienceLiveActivity extends AppCompatActivity implements View.OnClickListener, ITXLivePlayListener {

    private static final String TAG = AudienceLiveActivity.class.getSimpleName();
    private Context activityContext;

    /**
     * Created in onCreate and shared with the panel, so both control the same playback; stopped in
     * onDestroy.
     */
    private TXLivePlayer livePlayer = null;

    /**
     * A default config that is handed to the panel and applied to the player in startPlay.
     */
    private TXLivePlayConfig playConfig;

    /**
     * Set in startPlay from the device's API level.
     */
    private boolean hardwareDecodeEnabled = false;

    /**
     * Both are set to 0 in onCreate and passed to the player unchanged.
     */
    private int renderMode;
    private int renderRotation;
    /**
     * Becomes true on the first start event; onResume resumes the player only after this, so a
     * resume before playback began is skipped.
     */
    private boolean playStarted = false;
    private ImageView coverImage;

    private TXCloudVideoView videoView;
    private LinearLayout contentLayout;
    // 直播ID
    private String liveId;
    public LivePlayBean livePlayBean;

    // 当前实例
    public static AudienceLiveActivity instance = null;
    /**
     * Set to true in onDestroy.
     */
    public static boolean isActivityDestroyed = false;

    public boolean autoPlay = true;

    LiveAudienceView livePlayerPanel;

    /**
     * Sends enterLive when the screen opens and leaveLive when it closes; results arrive in
     * liveCallback.
     */
    private ApiPresenter liveRequester;
    /**
     * Only one quit dialog exists at a time: any previous one is dismissed before a new one is
     * built, and onDestroy dismisses it too.
     */
    private Dialog quitDialog;


    // 广播接受群消息
    private BroadcastReceiver liveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE")) {
                if (quitDialog != null) {
                    quitDialog.dismiss();
                }
                quitDialog = new Dialog(context, R.style.BackDialog);
                quitDialog.setCanceledOnTouchOutside(false);
                // Returning true consumes every key, including back, so together with disabling
                // outside touch the only way out is the dialog's button.
                quitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                quitDialog.setContentView(R.layout.dialog_quit_live);
                // The button can only be found after setContentView has inflated the dialog
                // layout.
                TextView btnQuit = (TextView) quitDialog.findViewById(R.id.btn_sure);
                quitDialog.show();
                btnQuit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quitDialog.dismiss();
                        AudienceLiveActivity.this.finish();
                    }
                });
            }else if(action.equals("TIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE")){
                // Admin grant and revoke notices are both shown through the panel's onMute with a
                // message.
                livePlayerPanel.onMute("你被设为管理员了");
            }else if(action.equals("TIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE")){
                livePlayerPanel.onMute("你被取消管理员了");
            }else if(action.equals("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_GUZNHU")){
                // Shows a toast that starts with the name extra.
                String name =intent.getStringExtra("name");
                ToastUtils.showToast(name+"关注了你");
            }

        }
    };

    /**
     * When no user is logged in, only the login screen is opened and the live id is not passed on,
     * so the caller has to launch again after login.
     */
    public static void launch(Context context, String liveId) {
        // 未登录时先跳转登录
        if(!UserCache.hasLoggedIn()){
            context.startActivity(new Intent(context, LoginActivity1.class));
        }else{
            Intent intent = new Intent(context, AudienceLiveActivity.class);
            intent.putExtra("liveId", liveId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_audie_rtpmp);

        activityContext = this;
        instance = this;

        // The live id drives both the detail request and the panel; it is null if the intent
        // carries no "liveId" extra.
        liveId = getIntent().getStringExtra("liveId");

        // 请求直播详情
        liveRequester = new ApiPresenter(liveCallback);

        // The tag "liveDetail" ties this request to the matching branch in liveCallback.
        liveRequester.enterLive("liveDetail", liveId);

        if (livePlayer == null) {
            this.livePlayer = new TXLivePlayer(this);
        }


        playConfig = new TXLivePlayConfig();

        renderMode = 0;
        renderRotation = 0;

        // Paired with the unconditional unregister in onDestroy.
        registerLiveReceiver();

        initViews();
    }

    /**
     * Handles the results of the detail request by tag; other tags fall through to the base class.
     */
    private NoOpResultView liveCallback = new NoOpResultView() {
        @Override
        public void onResult(String tag, Object data) {
            super.onResult(tag, data);
            if ("liveDetail".equals(tag)) {
                livePlayBean = (LivePlayBean) data;
                // Playback starts from the FLV address in the details; the boolean that startPlay
                // returns is not checked here.
                startPlay(livePlayBean.getPlayUrl().getFLV());
                UserCache.setLivePlay(livePlayBean);
                // The panel was built with the bean as it stood in initViews, and receives the
                // loaded details here.
                livePlayerPanel.setLivePlayBean(livePlayBean);
            }
        }

        @Override
        public void onFailure(String tag, Throwable error) {
            super.onFailure(tag, error);
            if ("liveDetail".equals(tag)) {
                // If the details cannot be loaded, the screen closes instead of staying without a
                // stream.
                finish();
            }
        }
    };


    private void initViews() {
        coverImage = (ImageView) findViewById(R.id.iv_image);

        // The cover image is filled from the avatar URL held in LiveStore.
        ImageLoader.loadImage(this, LiveStore.avatarUrl, coverImage);

        videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        // The panel gets the same player, config and video view as the activity, so playback
        // changes made by either affect the other.
        livePlayerPanel = new LiveAudienceView(this, playConfig, livePlayer, videoView, livePlayBean, liveId);

        contentLayout.addView(livePlayerPanel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to the panel's closeLive and consumed here, so the activity does not
        // finish on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (livePlayerPanel != null) {
                livePlayerPanel.closeLive();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {

        // Pausing both the player and the video view stops decoding and rendering while the screen
        // is hidden.
        if (livePlayer != null) {
            livePlayer.pause();
        }

        if (videoView != null) {
            videoView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume is delayed by 1200 ms and the runnable re-checks the player, since it may run
        // after the state has changed.
        if (playStarted) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (livePlayer != null) {
                        livePlayer.resume();
                    }
                }
            }, 1200);
        }

        if (videoView != null) {
            videoView.onResume();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // The same pause as onPause, repeated when the screen is stopped.
        if (livePlayer != null) {
            livePlayer.pause();
        }

        if (videoView != null) {
            videoView.onPause();
        }
    }


    @Override
    public void onDestroy() {
        // The leave request is sent only if the details loaded, using the anchor's user id
        // converted to a string.
        if (livePlayBean != null) {
            liveRequester.leaveLive("liveQuit", "" + livePlayBean.getAnchorInfo().getUserId());
        }
        unregisterLiveReceiver();
        if (quitDialog != null) {
            quitDialog.dismiss();
        }
        isActivityDestroyed = true;
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
        }

        if (videoView != null) {
            videoView.onDestroy();
        }

        // stopPlayer also clears the play listener, so no further play events reach this activity.
        stopPlayer();

        instance = null;
        if (livePlayerPanel != null) {
            // Without this the panel's heartbeat would keep running after the screen is gone.
            livePlayerPanel.stopHeartbeat();
        }
        super.onDestroy();
    }

    /**
     * Binds the player to the video view and this listener, applies decoding, rotation, render
     * mode and config, then starts; returns true only when startPlay returns 0.
     */
    private boolean startPlay(String playUrl) {
        livePlayer.setPlayerView(videoView);
        livePlayer.setPlayListener(this);

        // Hardware decoding needs API level 16; below that it stays off and a toast says so.
        if (Build.VERSION.SDK_INT < 16) {
            Toast.makeText(activityContext, "硬件加速失败，当前手机API级别过低（最低16）", Toast.LENGTH_SHORT).show();
            hardwareDecodeEnabled = false;
        } else {
            hardwareDecodeEnabled = true;
            livePlayer.enableHardwareDecode(hardwareDecodeEnabled);
        }

        livePlayer.setRenderRotation(renderRotation);
        livePlayer.setRenderMode(renderMode);
        livePlayer.setConfig(playConfig);
        // 以 FLV 直播流方式播放
        int result = livePlayer.startPlay(playUrl, 1); // result: 0 成功; -2 非腾讯云地址
        if (result == -2) {
            // A result of -2 leads to a toast and a return of false.
            Toast.makeText(activityContext, "非腾讯云链接地址，若要放开限制，请联系腾讯云商务团队", Toast.LENGTH_SHORT).show();
        }
        return result == 0;
    }

    /**
     * Detaching the listener before stopping keeps late events from reaching the activity during
     * teardown.
     */
    private void stopPlayer() {
        if (livePlayer != null) {
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(true);
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == 2004) { // 开始播放
            playStarted = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1200);
        } else if (event != 2005 && (event == -2301 || event == 2006)) { // 网络断开或播放结束
            if (quitDialog != null) {
                quitDialog.dismiss();
            }
            quitDialog = new Dialog(this, R.style.BackDialog);
            quitDialog.setCanceledOnTouchOutside(false);
            quitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            quitDialog.setContentView(R.layout.dialog_quit_live);
            TextView btnCancel = (TextView) quitDialog.findViewById(R.id.btn_sure);
            quitDialog.show();
            // The btn_sure button closes the dialog and finishes the activity.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quitDialog.dismiss();
                    AudienceLiveActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }


    /**
     * The same four action strings are matched by equals in liveReceiver, so the two lists must
     * stay in step.
     */
    private void registerLiveReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE");
        intentFilter.addAction("TIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE");
        intentFilter.addAction("TIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE");
        intentFilter.addAction("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_GUZNHU");
        registerReceiver(liveReceiver, intentFilter);
    }

    private void unregisterLiveReceiver() {
        unregisterReceiver(liveReceiver);
    }

}
