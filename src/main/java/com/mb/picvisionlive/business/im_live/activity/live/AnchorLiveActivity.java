/*
 * Runs the anchor side of a live broadcast: camera and microphone permission, a choice of front or
 * back camera, a cover-and-title form, then RTMP pushing through TXLivePusher with a
 * LiveControlView overlay. Control flows from onCreate to the permission result, then the camera
 * chooser, then startCamera and initLiveView; the start-live click asks the presenter for a push
 * URL, and liveCallback starts pushing when it arrives. Whether rlCover is GONE serves as the
 * shared "live has started" flag that onResume, onStop and onDestroy branch on. The last
 * start-live result is cached in UserCache, so a failed request or a resume can push again from
 * it. Push events, a rescue countdown dialog, share callbacks and a follow broadcast receiver
 * report problems and notices with toasts.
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
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.api.LiveService;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.LocalPushLiveBean;
import com.mb.picvisionlive.business.biz.bean.PushLiveBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.widget.SelectDialog;
import com.mb.picvisionlive.frame.widget.TipDialog;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback.ErrorCallback;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback.GroupMemberCallback;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input.LiveControlView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AnchorLiveActivity extends AppCompatActivity
        implements Handler.Callback, View.OnClickListener, PlatformActionListener, ErrorCallback, ITXLivePushListener {

    private static final String TAG = AnchorLiveActivity.class.getSimpleName();

    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy, so other code
     * can reach it while it exists.
     */
    public static AnchorLiveActivity instance = null;
    /**
     * Set to true in onDestroy only when the live had started; nothing in this class resets it to
     * false.
     */
    public static boolean liveEnded = false;
    public LiveControlView imLiveView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_cover_live)
    ImageView ivCoverLive;
    @BindView(R.id.tv_replace_cover)
    TextView tvReplaceCover;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.et_live_title)
    EditText etLiveTitle;
    @BindView(R.id.tv_login_live)
    TextView tvLoginLive;
    @BindView(R.id.video_view)
    TXCloudVideoView mCaptureView;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.tv_revert_camera)
    TextView tvRevertCamera;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    LiveService bizHelper;
    /**
     * Comes from the start-live response, or from the cached LocalPushLiveBean when that request
     * fails; startPushing in onResume reads its push URL.
     */
    public PushLiveBean pushLiveBean;
    private Context context;
    private TXLivePusher pusher;
    private TXLivePushConfig pushConfig;
    private Unbinder unbinder;
    public ApiPresenter presenter;
    private GroupRequestPresenter uploader;
    /**
     * Holds the uploaded cover, or a cover rebuilt from the cached live; the start-live click
     * needs it non-null with a non-empty URL.
     */
    private ImageBean.DataBean coverImage;
    private Dialog rescueDialog;
    /**
     * 抢修倒计时，结束后关闭Activity
     */
    private Timer countdownTimer;
    private Handler rescueHandler;
    /**
     * Set in onStop and compared with resumeTime in onResume to measure how long the started live
     * stayed in the background.
     */
    private long pauseTime = 0;
    private long resumeTime = 0;
    /**
     * Starts false and is only ever set to false (on old API levels and on push event 1103), so
     * startPushing passes 0 to setHardwareAcceleration.
     */
    private boolean hardwareAccelEnabled = false; // 是否硬件加速
    private boolean pendingFlag = false;
    /**
     * Updated by onError2 with the group id of the current live.
     */
    public String groupId = "";
    /**
     * Taken on the start-live click, just before the request goes out.
     */
    public long liveStartTime = 0;
    private Handler heartbeatHandler = new Handler();
    /**
     * Set only in onStop and never cleared, so every later onResume compares against the most
     * recent stop time.
     */
    private boolean wasStopped = false;
    /**
     * Re-posts itself every 30000 ms on heartbeatHandler once it has first been posted; onDestroy
     * removes it in the live-started branch.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            heartbeatHandler.postDelayed(this, 30000);
        }
    };
    /**
     * Set to 1 when the rescue dialog opens and reset to 0 only by its close button, so push event
     * 3002 cannot stack a second dialog.
     */
    private int rescueCount = 0;
    private int unusedCode = -1; // 无实际作用
    private String pendingText = "";
    private String pendingTextAlt = "";
    /**
     * Shows a toast made from the intent's "name" extra for the one action registered in
     * registerFollowReceiver.
     */
    private BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_GUZNHU")) {
                ToastUtils.showToast(intent.getStringExtra("name") + "关注了你");
            }
        }
    };
    /**
     * Single callback shared by the presenter and the uploader; it tells results apart by the tag
     * string passed with each request.
     */
    NoOpResultView liveCallback = new NoOpResultView() {
        @Override
        public void onResult(String callbackTag, Object data) {
            super.onResult(callbackTag, data);
            // The upload result becomes the cover used by the start-live check and saved in the
            // cached live.
            if ("uploadImage".equals(callbackTag)) {
                coverImage = (ImageBean.DataBean) data;
                ImageLoader.loadImage(AnchorLiveActivity.this, coverImage.getUrl(), ivCoverLive);
            } else if ("pushLive".equals(callbackTag)) {
                pushLiveBean = (PushLiveBean) data;
                if (pushLiveBean != null) {
                    // Caches the cover URL, title and response, so a later failed start-live
                    // request or a resume can reuse this live.
                    LocalPushLiveBean localBean = new LocalPushLiveBean(coverImage.getUrl(), etLiveTitle.getText().toString().trim(), pushLiveBean);
                    UserCache.setLocalPushLive(localBean);
                    rlCover.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    startPushing(pushLiveBean.getPushUrl());
                    imLiveView.setLivePushBean(pushLiveBean);
                    // Passes the group id to onError2, which stores it and loads current group
                    // members into the control view.
                    onError2(pushLiveBean.getGroupId());
                }
            } else if ("liveClose".equals(callbackTag)) {
                closeLive();
            }
        }

        @Override
        public void onFailure(String callbackTag, Throwable error) {
            super.onFailure(callbackTag, error);
            // A failed start-live request falls back to the cached live from an earlier success,
            // if there is one; otherwise the error message is shown.
            if ("pushLive".equals(callbackTag)) {
                LocalPushLiveBean localBean = UserCache.getLocalPushLive();
                if (localBean != null) {
                    pushLiveBean = localBean.getLiveBean();
                    rlCover.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    startPushing(pushLiveBean.getPushUrl());
                    imLiveView.setLivePushBean(pushLiveBean);
                    onError2(pushLiveBean.getGroupId());
                } else {
                    ToastUtils.showToast(error.getMessage());
                }
            } else if ("liveClose".equals(callbackTag)) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_live);
        unbinder = ButterKnife.bind(this);
        context = this;
        instance = this;
        presenter = new ApiPresenter(liveCallback);
        uploader = new GroupRequestPresenter(liveCallback);
        AppContext.getComponent().inject(this);
        // Both permissions are requested together; the consumer gets one combined Boolean, and a
        // denial finishes the activity before any camera or receiver is set up.
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGranted) throws Exception {
                        onPermissionResult(isGranted);
                    }

                    public void onPermissionResult(Boolean isGranted) throws Exception {
                        if (isGranted) {
                            showCameraChooser();
                        } else {
                            ToastUtils.showToast("权限获取失败");
                            finish();
                        }
                    }
                });
    }

    /**
     * Option 0 opens the front camera and every other position opens the back one; the follow
     * receiver is registered and the live view is built only after a choice is made.
     */
    private void showCameraChooser() {
        String[] cameraOptions = {"前置摄像头", "后置摄像头"};
        SelectDialog.showSelect(this, false,
                R.layout.dialog_select,
                R.style.ActivityDialogNoAnim,
                0, new SelectDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(int position) {
                        SelectDialog.dismissSelect();
                        if (position == 0) {
                            startCamera(true);
                        } else {
                            startCamera(false);
                        }
                        registerFollowReceiver();
                        initLiveView();
                    }
                }, cameraOptions);
    }

    /**
     * Creates the pusher and config that later methods, such as startPushing, stopPushing and the
     * camera switch, expect to be non-null, and starts only the local preview, not the push.
     */
    private void startCamera(boolean isFront) {
        pusher = new TXLivePusher(context);
        pushConfig = new TXLivePushConfig();
        pushConfig.setFrontCamera(isFront);
        pushConfig.setCustomModeType(0);
        pushConfig.setTouchFocus(false);
        mCaptureView.setVisibility(View.VISIBLE);
        pusher.setConfig(pushConfig);
        pusher.setPushListener(this);
        pusher.startCameraPreview(mCaptureView);
    }

    /**
     * The control view is added hidden and shown once pushing starts; a cached live pre-fills the
     * cover and title so the anchor can restart with one tap.
     */
    private void initLiveView() {
        imLiveView = new LiveControlView(this, pushConfig, pusher, mCaptureView);
        ll_content.addView(imLiveView);
        ll_content.setVisibility(View.GONE);
        if (UserCache.getLocalPushLive() != null) {
            LocalPushLiveBean localBean = UserCache.getLocalPushLive();
            coverImage = new ImageBean.DataBean(localBean.getCoverImg());
            ImageLoader.loadImage(this, localBean.getCoverImg(), ivCoverLive);
            etLiveTitle.setText(localBean.getTitle());
        }
        imLiveView.startLive();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does something only after the live has started; within the 25-hour limit it resumes the
     * video view and, if the pusher stopped while a cached live exists, restarts pushing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (rlCover.getVisibility() == View.GONE) {
            if (wasStopped) {
                resumeTime = System.currentTimeMillis();
                // 90000000 ms is 25 hours, measured from the stop, so only a live left in the
                // background that long is torn down and reset here.
                if (resumeTime - pauseTime > 90000000) {
                    if (mCaptureView != null) {
                    }
                    stopPushing();
                    imLiveView.infoManager.exitRoom();
                    onPushStateChanged(true);
                    return;
                }
            }
            if (mCaptureView != null) {
                mCaptureView.onResume();
            }
            if (!pusher.isPushing() && UserCache.getLocalPushLive() != null) {
                // The restart is posted to run after onResume returns rather than inline.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    public void run() {
                        startPushing(pushLiveBean.getPushUrl());
                    }
                });
            }
        }
    }

    /**
     * Records the stop time only once the live has started, so a stop on the cover form starts no
     * background timing.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (rlCover.getVisibility() == View.GONE) {
            wasStopped = true;
            pauseTime = System.currentTimeMillis();
            if (mCaptureView != null) {
            }
        }
    }

    /**
     * With the live started, it stops pushing and destroys the video view; otherwise it only stops
     * the camera preview, and only if a camera was ever opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterFollowReceiver();
        if (rlCover.getVisibility() == View.GONE) {
            // The live-ended flag is set only if the live had started. Otherwise it keeps its
            // value.
            liveEnded = true;
            stopPushing();
            instance = null;
            if (mCaptureView != null) {
                mCaptureView.onDestroy();
            }
            heartbeatHandler.removeCallbacks(heartbeatTask);
        } else {
            instance = null;
            if (pusher != null) {
                pusher.stopCameraPreview(true);
                if (mCaptureView != null) {
                    mCaptureView.onDestroy();
                }
            }
        }
        if (imLiveView != null) {
            imLiveView.stopHeartbeat();
        }
        // Unbinds the views only if ButterKnife produced a real binding.
        if (unbinder != null && Unbinder.EMPTY != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Reapplies the config and the preview before the push starts, because stopPushing and
     * closeLive can leave the preview stopped and the video view hidden; it always returns true.
     */
    private boolean startPushing(String pushUrl) {
        pushConfig.setCustomModeType(0);
        pushConfig.setTouchFocus(false);
        mCaptureView.setVisibility(View.VISIBLE);
        pusher.setConfig(pushConfig);
        pusher.setPushListener(this);
        pusher.startCameraPreview(mCaptureView);
        pusher.startPusher(pushUrl.trim());
        // A false return from setBeautyFilter only shows a toast; pushing goes on without the
        // filter.
        if (!pusher.setBeautyFilter(0, 6, 6, 6)) {
            Toast.makeText(context, "当前机型的性能无法支持美颜功能", 0).show();
        }
        // Below API 16 the flag is forced off and the hardware acceleration setting is left
        // untouched.
        if (Build.VERSION.SDK_INT < 16) {
            Toast.makeText(context, "硬件加速失败，当前手机API级别过低（最低16）", 0).show();
            hardwareAccelEnabled = false;
        } else {
            pushConfig.setHardwareAcceleration(hardwareAccelEnabled ? 1 : 0);
        }
        return true;
    }

    public void onGroupReady(String groupId) {
    }

    public void onPushStateChanged(boolean stopped) {
    }

    /**
     * Needs a pusher from startCamera; it removes this activity as push listener so no further
     * push events arrive after the stop.
     */
    public void stopPushing() {
        pusher.stopCameraPreview(true);
        pusher.setPushListener(null);
        pusher.stopPusher();
        mCaptureView.setVisibility(View.GONE);
    }

    /**
     * Each handled event code shows its own toast; -1301 to -1304 finish the activity, 3002 opens
     * the rescue countdown, 1103 turns hardware acceleration off, and 3005 stops pushing behind a
     * confirm dialog.
     */
    @Override
    public void onPushEvent(int event, Bundle param) {
        String msg = param.getString("EVT_MSG");
        if (event == -1307) {
            ToastUtils.showToast("推流失败了~~~~(>_<)~~~~，注意啦");
            onPushStateChanged(true);
        } else if (event == 3002) {
            ToastUtils.showToast("网络出现异常，请注意网络环境");
            showRescueDialog();
        } else if (event == -1301) {
            ToastUtils.showToast("打开摄像头失败，请重新操作");
            finish();
        } else if (event == -1302) {
            ToastUtils.showToast("打开麦克风失败，请重新操作");
            finish();
        } else if (event == -1303 || event == -1304) {
            ToastUtils.showToast("出现异常，请重新操作");
            finish();
        } else if (event == 1103) {
            hardwareAccelEnabled = false;
            pushConfig.setHardwareAcceleration(hardwareAccelEnabled ? 1 : 0);
        } else if (event == 1101) {
            ToastUtils.showToast("网络质量差，用户已经出现卡顿请注意");
        } else if (event == 3005) {
            stopPushing();
            TipDialog.show(this, "直播已关闭",
                    "直播出现问题，已被关闭",
                    new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(boolean isConfirm) {
                            finish();
                        }
                    });
        }
    }

    /**
     * Opens at most one dialog at a time and closes the activity either when the anchor taps close
     * or when the countdown reaches zero.
     */
    private void showRescueDialog() {
        if (rescueCount <= 0) {
            rescueCount++;
            // 创建容器对话框
            rescueDialog = new Dialog(this, R.style.BackDialog);
            rescueDialog.setCanceledOnTouchOutside(false);
            // Returns true for every key, so the back key cannot dismiss the dialog; only the
            // close button or the countdown ends it.
            rescueDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean result;
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        result = true;
                    } else result = true;
                    return result;
                }
            });
            rescueDialog.setContentView(R.layout.dialog_rescue);
            ((TextView) rescueDialog.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rescueDialog.cancel();
                    rescueCount = 0;
                    countdownTimer.cancel();
                    countdownTimer = null;
                    finish();
                }
            });
            TextView timerText = (TextView) rescueDialog.findViewById(R.id.tv_timer);
            rescueDialog.show();
            // A positive value updates the countdown text; zero dismisses the dialog, cancels the
            // timer, finishes the activity and shows the failure toast.
            rescueHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what > 0) {
                        timerText.setText(msg.what + "");
                    } else {
                        if (rescueDialog != null) {
                            rescueDialog.dismiss();
                        }
                        countdownTimer.cancel();
                        countdownTimer = null;
                        finish();
                        ToastUtils.showToast("抢修失败，请重新开播");
                    }
                    super.handleMessage(msg);
                }
            };
            countdownTimer = new Timer(true);
            // i starts at 10 and drops by one before each send, so the ticks carry 9, 8, down to
            // 0; the tenth tick, about ten seconds after the dialog opens, ends the rescue.
            TimerTask countdownTask = new TimerTask() {
                int i = 10;

                public void run() {
                    if (i > 0)
                        --i;
                    Message msg = new Message();
                    msg.what = i;
                    rescueHandler.sendMessage(msg);
                }

            };
            // First tick after one second, then one every second on a daemon timer thread;
            // messages reach the UI through rescueHandler.
            countdownTimer.schedule(countdownTask, 1000, 1000);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onReset() {
        finish();
        ToastUtils.showToast("出现异常，请重新操作");
    }

    /**
     * Skips the member load when the control view has not been built yet.
     */
    @Override
    public void onError2(String gid) {
        groupId = gid;
        onGroupReady(gid);
        if (imLiveView != null) {
            imLiveView.infoManager.loadGroupMembers(new GroupMemberCallback() {
                @Override
                public void onRefresh() {
                }

                @Override
                public void onMembersLoaded(List<TIMGroupMemberInfo> memberInfos) {
                    // Adds every loaded member's user to the control view's entered-users list,
                    // then refreshes its display with the whole list.
                    for (int i = 0; i < memberInfos.size(); i++) {
                        imLiveView.enteredUsers.add(memberInfos.get(i).getUser());
                    }
                    imLiveView.updateEnteredUsers(imLiveView.enteredUsers);
                }
            }, gid);
        }
    }

    /**
     * Turns share results into a toast: arg1 1 is success, 3 is cancel, and 2 is failure, whose
     * text is chosen from the class name of the exception in obj.
     */
    @Override
    public boolean handleMessage(Message msg) {
        String text = "";
        switch (msg.arg1) {
            case 1: { // 成功
                Platform plat = (Platform) msg.obj;
                text = "分享成功";
            }
            break;
            case 2: { // 失败
                // Matches by simple class name only, so a NullPointerException from any source
                // picks the QQ-client message.
                String expName = msg.obj.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(expName)
                        || "WechatTimelineNotSupportedException".equals(expName)) {
                    text = context.getString(R.string.ssdk_wechat_client_inavailable);
                } else if ("NullPointerException".equals(expName)) {
                    text = context.getString(R.string.ssdk_qq_client_inavailable);
                } else {
                    text = context.getString(R.string.ssdk_oks_share_failed);
                }
            }
            break;
            case 3: { // 取消
                Platform plat = (Platform) msg.obj;
                text = "取消";
            }
            break;

        }
        ToastUtils.showToast(text);
        return false;
    }

    private void registerFollowReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_GUZNHU");
        registerReceiver(followReceiver, intentFilter);
    }

    private void unregisterFollowReceiver() {
        // 未选择摄像头（如权限被拒）时接收器尚未注册
        try {
            unregisterReceiver(followReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Request code 1111 comes from the cover picker; the first selected item's compressed path is
     * uploaded under the "uploadImage" tag, whose result loads the new cover.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1111:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String pathCompressed = selectList.get(0).getCompressPath();
                    uploader.uploadImage("uploadImage", pathCompressed);
                    break;
            }
        }
    }

    /**
     * The complete, error and cancel share callbacks all do the same thing: hide the cover form
     * and start the control view's live.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        System.out.println("测试onComplete");
        rlCover.setVisibility(View.GONE);
        imLiveView.startLive();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        System.out.println("测试onError");
        rlCover.setVisibility(View.GONE);
        imLiveView.startLive();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        System.out.println("测试onCancel");
        rlCover.setVisibility(View.GONE);
        imLiveView.startLive();
    }

    /**
     * The cover image and the replace-cover text both open the same picker.
     */
    @OnClick({R.id.iv_close, R.id.iv_cover_live, R.id.tv_replace_cover,
            R.id.tv_login_live, R.id.tv_revert_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_cover_live: // 选取封面图
            case R.id.tv_replace_cover:
                openImagePicker(1111);
                break;
            case R.id.tv_login_live: // 开始直播
                // Checks the title before the cover, so with both missing only the title toast is
                // shown.
                String title = etLiveTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToast("请填写标题");
                    return;
                }
                if (coverImage == null || TextUtils.isEmpty(coverImage.getUrl())) {
                    ToastUtils.showToast("请添加封面图片");
                    return;
                }
                liveStartTime = System.currentTimeMillis();
                presenter.requestStartLive("pushLive", title, coverImage.getUrl());
                break;
            case R.id.tv_revert_camera:
                pusher.switchCamera();
                break;
        }
    }

    private void openImagePicker(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .forResult(requestCode);
    }

    /**
     * Clearing the cached live first stops onResume and a failed start-live request from pushing
     * this live again.
     */
    public void closeLive() {
        UserCache.setLocalPushLive(null);
        if (UserCache.hasLoggedIn()) {
            imLiveView.showLiveDetail();
        }
        if (mCaptureView != null) {
            mCaptureView.onPause();
        }
        stopPushing();
        // Stops the control view's scheduled botListTask along with the push.
        imLiveView.handler.removeCallbacks(imLiveView.botListTask);
    }

    @Override
    public void onClick(View v) {
    }
}
