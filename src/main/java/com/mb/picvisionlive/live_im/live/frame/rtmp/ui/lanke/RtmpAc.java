/*
 * Runs the anchor side of a live stream: a publish form where the anchor enters a title, picks a
 * player type and an optional share target, then the camera push and chat overlay once the live is
 * running. Pressing publish calls createLive, which asks the server for a channel and starts the
 * camera push; onError2 then receives the room id, registers the room through submitLive, joins
 * the chat group, and shareLive either opens a share or starts the chat view's live mode directly.
 * The visibility of publishLayout is the state flag: visible means the form is still showing, gone
 * means the live is running, and the lifecycle methods branch on it. While live, a heartbeat
 * posted on mainHandler reports the member count every 30 seconds, and network trouble opens a
 * 10-second rescue countdown that closes the activity if it runs out.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.lanke;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.api.LiveService;
import com.mb.picvisionlive.business.biz.bean.User;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.http.CommonSubscriber;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.RxSchedulers;
import com.mb.picvisionlive.live_im.live.frame.model.LiveStore;
import com.mb.picvisionlive.live_im.live.frame.model.UserLiveEntity;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback.ErrorCallback;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback.GroupMemberCallback;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input.LiveControlView;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each implemented interface is one callback path into the activity: Handler.Callback turns share
 * results into toasts, OnClickListener serves the form buttons, PlatformActionListener receives
 * share outcomes, ErrorCallback delivers the room id (onError2) or a reset (onReset), and
 * ITXLivePushListener receives push events.
 */
public class RtmpAc extends AppCompatActivity implements Handler.Callback, View.OnClickListener,
        PlatformActionListener, ErrorCallback, ITXLivePushListener {

    private static final String TAG = RtmpAc.class.getSimpleName();

    private Context context;

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static RtmpAc instance = null;

    //推流相关
    private TXLivePusher pusher;                        //推流器核心类，SDK 的对外接口都在这里
    private TXLivePushConfig pushConfig;                //配置参数类
    private TXCloudVideoView videoView;                 //摄像显示窗口
    private LinearLayout contentLayout;

    public LiveControlView chatView;                    //直播互动页面

    //主播
    private EditText titleEdit;
    private RadioButton skButton;
    private RadioButton coserButton;
    private RadioButton wjButton;
    private RadioGroup playerTypeGroup;
    private RadioGroup typeGroup;
    private TextView changeImageText;       //修改封面
    private RadioButton liveButton;

    //分享
    private RadioGroup shareGroup;                      //分享组
    private ImageView weiboImage;                 //新浪微博
    private ImageView momentsImage;               //朋友圈
    private ImageView wechatImage;                 //微信
    private ImageView qqImage;                   //qq
    private ImageView qzoneImage;                  //qq空间
    private TextView publishButton;

    private RelativeLayout publishLayout;
    private ImageView cancelImage;
    private ImageView avatarImage;
    private ImageView xxImage;

    private String coverPath;                           //封面路径

    /**
     * Created when the activity is constructed, so it posts to the main thread; it carries the
     * repeating heartbeat task.
     */
    private Handler mainHandler = new Handler();
    private Handler rescueHandler;        //抢修handle
    private Timer rescueTimer;            //抢修timer
    private Dialog rescueDialog;          //抢修dialog
    /**
     * Acts as a one-dialog guard: 0 means no rescue dialog is open, and showRescueDialog raises it
     * to 1 until the close button resets it.
     */
    private int rescueCount = 0;          //抢修事件

    LiveService liveApi;

    /**
     * Set in onStop and compared with lastResumeTime in onResume to measure how long the live sat
     * in the background.
     */
    private long lastStopTime = 0;
    private long lastResumeTime = 0;
    /**
     * Chooses the value given to setHardwareAcceleration: true gives 1 (hardware), false gives 0
     * (software). This class only ever assigns it false.
     */
    private boolean hardwareAcceleration = false;         //硬件加速
    /**
     * Kept from the create response so onResume can restart the push to the same address.
     */
    private String upstreamAddress = "";                //推流地址
    /**
     * True once createLive has started pushing; onResume uses it to restart a push the pusher is
     * no longer running.
     */
    private boolean pushStarted = false;                  //推流是否开始


    //聊天相关

    public String roomId = "";            //房间ID
    /**
     * Wall-clock milliseconds at onCreate; it is public so other classes can read when this live
     * began.
     */
    public long startTime = 0;
    /**
     * Static, so it keeps its value after this instance is gone; onDestroy sets it only when the
     * live had started.
     */
    public static boolean destroyed = false;

    /**
     * Reposting before sending keeps the 30-second cycle going even if building the heartbeat
     * request throws; removeCallbacks in onDestroy clears every pending post of this task.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            mainHandler.postDelayed(this, 30000);
            sendHeartbeat();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rtpmp);
        context = this;

        instance = this;

        // The request methods all use liveApi, which this class never assigns itself, so this
        // injection must run before any of them.
        AppContext.getComponent().inject(this);

        //获取开始时间
        startTime = System.currentTimeMillis();

        // The pusher and its config must exist before initViews, because initViews hands both to
        // the LiveControlView it builds.
        pusher = new TXLivePusher(context);             //初始化一个直播推流
        pushConfig = new TXLivePushConfig();       //用于配置直播推流相关参数

        // Paired with unregisterFollowReceiver in onDestroy; the registration always happens here,
        // so the later unregister always has a receiver to remove.
        registerFollowReceiver();
        initViews();
        initData();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        publishLayout = (RelativeLayout) findViewById(R.id.rl_pulis);
        cancelImage = (ImageView) findViewById(R.id.iv_cancel);

        titleEdit = (EditText) findViewById(R.id.et_title);
        typeGroup = (RadioGroup) findViewById(R.id.rg);
        liveButton = (RadioButton) findViewById(R.id.rb_zhibo);

        shareGroup = (RadioGroup) findViewById(R.id.rg_share);
        weiboImage = (ImageView) findViewById(R.id.share_weibo);
        momentsImage = (ImageView) findViewById(R.id.share_pengyouquan);
        xxImage = (ImageView) findViewById(R.id.iv_xx_dhz);
        wechatImage = (ImageView) findViewById(R.id.share_weixin);
        qqImage = (ImageView) findViewById(R.id.share_qq);
        qzoneImage = (ImageView) findViewById(R.id.share_qqzone);
        publishButton = (TextView) findViewById(R.id.btn_publish);


        changeImageText = (TextView) findViewById(R.id.tv_changer_iamge);
        changeImageText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        playerTypeGroup = (RadioGroup) findViewById(R.id.rg_playerxx);
        skButton = (RadioButton) findViewById(R.id.rbtn_sk);
        coserButton = (RadioButton) findViewById(R.id.rbtn_coser);
        wjButton = (RadioButton) findViewById(R.id.rbtn_wj);

        // Stores the checked button's label text in playerType, which submitLive sends to the
        // server as the player-type part.
        playerTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                playerType = rb.getText().toString();
            }
        });

        weiboImage.setOnClickListener(this);
        momentsImage.setOnClickListener(this);
        wechatImage.setOnClickListener(this);
        qqImage.setOnClickListener(this);
        qzoneImage.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        changeImageText.setOnClickListener(this);

        avatarImage = (ImageView) findViewById(R.id.iv_image);
        // Shows the cached user's avatar on the form; the same avatar is later copied to zbImage
        // and used as the share image.
        ImageLoader.loadImage(this, UserCache.getUser().avatar, avatarImage);


        videoView = (TXCloudVideoView) findViewById(R.id.video_view);       //显示视频图像的 view
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        // The chat overlay shares this activity's pusher, config and video view, so actions it
        // takes on the stream act on the same push session that startPush and stopPush control.
        chatView = new LiveControlView(this, pushConfig, pusher, videoView);
        contentLayout.addView(chatView);

        // The empty listener makes the form clickable, so touches on it stop there instead of
        // reaching the views behind it.
        publishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * Back is always consumed here. On the form it closes the activity with the close animation;
     * during the live it asks the chat view to show its end-live dialog instead of leaving at
     * once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (publishLayout.getVisibility() == View.VISIBLE) {
                finish();
                overridePendingTransition(0, R.anim.activity_close);

            } else {
                //退出直播
                chatView.showEndLiveDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * All resume work applies only once the live has started, meaning publishLayout is gone.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (publishLayout.getVisibility() == View.GONE) {

            shareInProgress = false;

            if(!shareInProgress && stoppedInBackground){
                lastResumeTime = System.currentTimeMillis();
                //检测后台舍弃时间是否超过一天
                if(lastResumeTime - lastStopTime> 90000000){
                    if(videoView != null){
                        videoView.onPause();
                    }

                    stopPush();
                    pushStarted = false;

                    // pushStarted is cleared first, so the restart check below does not push again
                    // to a channel being torn down.
                    chatView.infoManager.exitRoom();

                    stopLive(true);
                }
            }


            if (videoView != null) {
                videoView.onResume();
            }

            // Restarts pushing when a live was started but the pusher has stopped, for example
            // after time in the background. The restart is posted to the main looper, so it runs
            // after onResume returns.
            if (pushStarted && !pusher.isPushing()) {
                //新建一个handler
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startPush(upstreamAddress);
                    }
                });
            }
        }
    }
    public boolean shareInProgress = false;
    private boolean stoppedInBackground = false;
    /**
     * Records when the live went to the background, unless a share app is in front.
     * shareInProgress is set in shareLive so leaving for the share app does not count toward the
     * 25-hour check in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (publishLayout.getVisibility() == View.GONE) {
            if(!shareInProgress) {
                stoppedInBackground = true;
                lastStopTime = System.currentTimeMillis();
            }
            if (videoView != null) {
            }
        }
    }

    /**
     * The static instance is always cleared and the receiver always removed. Pusher, video view
     * and heartbeat teardown run only when the form was already hidden, meaning the live had
     * started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消关注广播注册
        unregisterFollowReceiver();
        instance = null;

        if (publishLayout.getVisibility() == View.GONE) {


            destroyed = true;

            stopPush();

            instance = null;

            if (videoView != null) {
                videoView.onDestroy();
            }

            mainHandler.removeCallbacks(heartbeatTask);
        }
    }

    @Override
    public void onClick(View view) {
        // The five share icons act as a single toggle group held in shareType: 0 Weibo, 1 Moments,
        // 2 WeChat, 3 QQ, 4 QZone, -1 none.
        switch (view.getId()) {
            case R.id.iv_cancel:    //返回
                finish();
                overridePendingTransition(0, R.anim.activity_close);
                break;
            case R.id.share_weibo:      //微博
                // Every share branch first resets all five icons, then marks only the tapped one.
                // Example: with shareType 2, tapping WeChat sets -1 and leaves all plain; tapping
                // QQ instead sets 3 and highlights only QQ.
                resetShareIcons();
                if(shareType==0){
                    shareType = -1;
                    weiboImage.setImageResource(R.mipmap.publishlive_weibo);
                }else{
                    shareType = 0;
                    weiboImage.setImageResource(R.mipmap.publishlive_weibo_xuan);
                }
                break;
            case R.id.share_pengyouquan: //朋友圈
                resetShareIcons();
                if(shareType==1){
                    shareType = -1;
                    momentsImage.setImageResource(R.mipmap.publishlive_pengyouq);
                }else {
                    shareType=1;
                    momentsImage.setImageResource(R.mipmap.publishlive_pengyouq_xuan);
                }
                break;
            case R.id.share_weixin:     //微信
                resetShareIcons();
                if(shareType==2){
                    shareType = -1;
                    wechatImage.setImageResource(R.mipmap.publishlive_weixin);
                }else{
                    shareType = 2;
                    wechatImage.setImageResource(R.mipmap.publishlive_weixin_xuan);
                }
                break;
            case R.id.share_qq:         //qq
                resetShareIcons();
                if(shareType==3){
                    shareType = -1;
                    qqImage.setImageResource(R.mipmap.publishlive_qq);
                }else{
                    shareType = 3;
                    qqImage.setImageResource(R.mipmap.publishlive_qq_xuan);
                }
                break;
            case R.id.share_qqzone:     //qq空间
                resetShareIcons();
                if(shareType==4){
                    shareType = -1;
                    qzoneImage.setImageResource(R.mipmap.publishlive_kongj);
                }else{
                    shareType = 4;
                    qzoneImage.setImageResource(R.mipmap.publishlive_kongj_xuan);
                }
                break;
            case R.id.btn_publish:  //开始直播

                // Disabled to block a second publish while createLive is running; every exit path
                // of createLive turns it back on.
                publishButton.setEnabled(false);
                UserCache.getUser().idStatus = 1;

                // The title text goes into LiveStore as the session token, which createLive and
                // submitLive send as the channel-name part. These writes run before createLive
                // checks the type selection, so they stay set even when it returns early.
                LiveStore.setSessionToken(titleEdit.getText().toString());
                LiveStore.setStreamUrl(UserCache.getUser().userid);

                // zbImage is set to the avatar here; shareLive later uses it as the share image
                // URL.
                User user = UserCache.getUser();
                user.zbImage = user.avatar;
                UserCache.setUser(user);

                // On a successful create this value is replaced by the room id the server
                // returns.
                LiveStore.setTitle(UserCache.getUser().userid);
                //创建直播服务
                createLive();
                break;
            case R.id.tv_changer_iamge: //修改封面
                onChangeCoverClick();
                break;
        }
    }

    private String playerType;


    private void onChangeCoverClick() {
    }
   /**
    * Applies the config, attaches this activity as push listener, starts the camera preview in
    * videoView and pushes to the trimmed address. It always returns true, so createLive marks
    * pushStarted whatever the SDK calls did.
    */
   private boolean startPush(String upstreamAddress) {
        pushConfig.setCustomModeType(0);

        pushConfig.setTouchFocus(false);

        videoView.setVisibility(View.VISIBLE);

        pusher.setConfig(pushConfig);                   //应用配置参数
        pusher.setPushListener(this);                   //设置推流回调
        pusher.startCameraPreview(videoView);           //启动摄像预览，将 videoView 作为摄像预览的承载控件
        pusher.startPusher(upstreamAddress.trim());            //开始推流
        // setBeautyFilter returns false on devices that cannot run it; the push continues without
        // the filter and only a toast is shown.
        if (!pusher.setBeautyFilter(0, 6, 6, 6)) {
            //当前机型不支持美颜功能
            Toast.makeText(context, "当前机型的性能无法支持美颜功能", Toast.LENGTH_SHORT).show();
        }
        // Hardware encoding needs API 16 or higher. On older devices the flag is forced off. On
        // newer ones the current flag is written into pushConfig after setConfig has already been
        // called above.
        if (Build.VERSION.SDK_INT < 16) {
            Toast.makeText(context, "硬件加速失败，当前手机API级别过低（最低16）", Toast.LENGTH_SHORT).show();
            hardwareAcceleration = false;
        } else {
            // 1: hardware encoding, 0: software encoding
            pushConfig.setHardwareAcceleration(hardwareAcceleration ? 1 : 0);
        }

        return true;
    }

    //创建直播服务
     public void createLive() {

        // A player type is required. Without one the button is turned back on and no request is
        // sent.
        if (!skButton.isChecked() && !coserButton.isChecked() && !wjButton.isChecked()) {
            publishButton.setEnabled(true);
            ToastUtils.showToast("请选择直播类型");
            return;
        }

        // Every field is sent as a multipart form part. The name, description and return-URL parts
        // are the title text with a fixed suffix, and the remaining parts are fixed strings.
        RequestBody historyId = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getUser().userid);
        RequestBody chn = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.getSessionToken() + "示例");
        RequestBody fmt = RequestBody.create(MediaType.parse("multipart/form-data"), "3");
        RequestBody des = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.getSessionToken() + "示例");
        RequestBody profileId = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
        RequestBody returnUrl = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.getSessionToken() + "示例");
        RequestBody serialNo = RequestBody.create(MediaType.parse("multipart/form-data"), "10");
        liveApi.createLvbChannel(historyId, chn, fmt, des, profileId, returnUrl, serialNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<UserLiveEntity>() {
                    @Override
                    public void onSuccess(UserLiveEntity entity) {
                        // The response fills LiveStore: the push URL becomes the session id and
                        // the room id becomes the title, replacing the user id placed there in
                        // onClick. The task id is kept in cover for the delete calls in stopLive
                        // and reportLiveEnd.
                        LiveStore.setSessionId(entity.getPushUrl());
                        LiveStore.setTitle(entity.getAvRoomId());

                        LiveStore.cover = entity.taskId;

                        upstreamAddress = entity.upstreamAddress;
                        //开始推流
                        pushStarted = startPush(upstreamAddress);
                        // Hands this activity to the chat view's onError, which ignores it, so
                        // nothing from the chat view reaches onError2 or onReset this way.
                        chatView.onError(RtmpAc.this);

                        publishButton.setEnabled(true);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        publishButton.setEnabled(true);
                    }
                });
    }

    /**
     * Called from onError2. Records the room with the anchor's profile and location, then
     * shares on success. The cover file part is added only when coverPath is set.
     */
    public void submitLive(String roomId) {
        // The parts in order are: user id, title text, push URL, room id, room id from LiveStore,
        // then user id, avatar, nickname, province, city and gender from the cached user and
        // location, and finally the player type.
        RequestBody historyId = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getUser().userid);

        RequestBody chn = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.getSessionToken());
        RequestBody fmt = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.getSessionId());
        RequestBody des = RequestBody.create(MediaType.parse("multipart/form-data"), roomId);  //房间id
        RequestBody profileId = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.getTitle()+"");

        //主播信息
        RequestBody returnUrl = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getUser().userid);
        RequestBody freeInstruments = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getUser().avatar);        //主播头像
        RequestBody copyrightText = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getUser().nickname);       //昵称

        RequestBody province = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getLocation().province);        //省份
        RequestBody city = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getLocation().city);
        RequestBody serialNo = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getUser().gender); //性别

        RequestBody sigun = RequestBody.create(MediaType.parse("multipart/form-data"), playerType);

        // The two branches differ only in the last part: a file part named "cover" built from
        // coverPath, or null. Both go on to shareLive only after the server reports success. On
        // failure shareLive is not reached, so nothing here hides the form.
        if (coverPath != null) {
            File file = new File(coverPath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("cover", file.getName(), requestBody);

            liveApi.registerRoom(historyId, chn, fmt, des, profileId, returnUrl,
                    freeInstruments, copyrightText, province, city, serialNo, sigun, body)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            super.onSuccess(o);
                            shareLive();

                        }
                    });
        } else {
            liveApi.registerRoom(historyId, chn, fmt, des, profileId, returnUrl,
                    freeInstruments, copyrightText, province, city, serialNo, sigun, null)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            super.onSuccess(o);
                            shareLive();
                        }
                    });

        }
    }

    /**
     * Deletes the server channel using user id, room id, the room id set in onError2, and the task
     * id from createLive. On success it tears down the local stream and stops the chat view's
     * repeating bot-list task. On failure, finish=true closes the activity.
     */
    public void stopLive(final boolean finish) {

        RequestBody historyId = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getUser().userid);
        RequestBody chn = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.getTitle()+"");
        RequestBody fmt = RequestBody.create(MediaType.parse("multipart/form-data"), roomId);  //房间号

        RequestBody serialNo = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.cover);
        liveApi.deleteLvbChannel(historyId, chn, fmt, serialNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        // With finish=true, a successful delete shows the chat view's live summary
                        // rather than closing the activity.
                        if (finish)
                            chatView.showLiveDetail();

                        if (videoView != null) {
                            videoView.onPause();
                        }
                        //停止推流
                        stopPush();
                        chatView.handler.removeCallbacks(chatView.botListTask);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (finish) {
                            finish();
                        }
                    }
                });

    }

    /**
     * Sends the same delete request as stopLive but does less on success: it only stops the push,
     * with no summary, no view pause and no chat task removal. On failure, finish=true closes the
     * activity.
     */
    public void reportLiveEnd(final boolean finish) {

        //通知服务器推流结束
        RequestBody historyId = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getUser().userid);  //用户id
        RequestBody chn = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.getTitle()+"");
        RequestBody fmt = RequestBody.create(MediaType.parse("multipart/form-data"), roomId);  //房间号
        RequestBody serialNo = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.cover);
        liveApi.deleteLvbChannel(historyId, chn, fmt, serialNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        //停止推流
                        stopPush();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (finish)
                            finish();
                    }
                });
    }

    //心跳发送
    private void sendHeartbeat() {

        // Reports the user id, the room id and the member-count text currently shown by the chat
        // view, so the server sees the live audience size every 30 seconds.
        RequestBody historyId = RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getUser().userid);
        RequestBody chn = RequestBody.create(MediaType.parse("multipart/form-data"), LiveStore.getTitle()+"");
        RequestBody fmt = RequestBody.create(MediaType.parse("multipart/form-data"), chatView.memberCounts.getText().toString());
        liveApi.keepRoomAlive(historyId, chn, fmt)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);


                    }
                });
    }


    /**
     * The listener is detached before stopping, so later push events no longer reach onPushEvent
     * or schedule more heartbeats. Hiding videoView matches startPush, which makes it visible.
     */
    public void stopPush() {
        pusher.stopCameraPreview(true);
        pusher.setPushListener(null);
        pusher.stopPusher();
        videoView.setVisibility(View.GONE);
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // Every push event posts another heartbeat run 30 seconds later, in addition to the chain
        // the task keeps going itself.
        mainHandler.postDelayed(heartbeatTask, 30000);

        String msg = param.getString("EVT_MSG");

        // Each push event code is handled on its own: a push failure deletes the channel with the
        // summary shown; a network fault opens the rescue countdown; camera, microphone and the
        // two other listed failures close the activity; 1103 turns hardware encoding off; 1101
        // only warns about stutter.
        if (event == -1307) {        //推流失败
            ToastUtils.showToast("推流失败了~~~~(>_<)~~~~，注意啦");
            stopLive(true);
        } else if (event == 3002) {  //网络异常
            ToastUtils.showToast("网络出现异常，请注意网络环境");

            showRescueDialog();

        } else if (event == -1301) { //摄像头异常
            ToastUtils.showToast("打开摄像头失败，请重新操作");
            finish();
        } else if (event == -1302) { //麦克风异常
            ToastUtils.showToast("打开麦克风失败，请重新操作");
            finish();
        } else if (event == -1303 || event == -1304) {
            ToastUtils.showToast("出现异常，请重新操作");
            finish();
        } else if (event == 1103) {
            // Falls back to software encoding by writing 0 into pushConfig.
            hardwareAcceleration = false;
            pushConfig.setHardwareAcceleration(hardwareAcceleration ? 1 : 0);
        } else if (event == 1101) {
            ToastUtils.showToast("网络质量差，用户已经出现卡顿请注意");
        }

    }

    /**
     * Opens a modal 10-second countdown. The close button ends the live at once; if the count
     * reaches 0 the activity closes with a failure toast. No code here closes the dialog early.
     */
    private void showRescueDialog() {
        // rescueCount stops repeated network events from stacking dialogs; while one is open,
        // later calls do nothing.
        if (rescueCount <= 0) {
            rescueCount++;
            rescueDialog = new Dialog(RtmpAc.this, R.style.BackDialog);
            rescueDialog.setCanceledOnTouchOutside(false);
            // Returning true consumes every key, including back, so together with the
            // outside-touch setting the dialog can only leave through its close button or the
            // countdown.
            rescueDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            rescueDialog.setContentView(R.layout.dialog_rescue);
            TextView closeText = (TextView) rescueDialog.findViewById(R.id.btn_close);
            closeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rescueDialog.cancel();
                    rescueCount = 0;
                    rescueTimer.cancel();
                    rescueTimer = null;
                    finish();
                }
            });
            final TextView timerText = (TextView) rescueDialog.findViewById(R.id.tv_timer);
            rescueDialog.show();
            // Timer tasks run on a background thread that must not touch views, so each tick is
            // passed as a Message to this handler, which updates the countdown text or closes
            // everything.
            rescueHandler = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what > 0) {
                        timerText.setText(msg.what + "");
                    } else {
                        //消除抢修窗口
                        if (rescueDialog != null) {
                            rescueDialog.dismiss();
                        }
                        rescueTimer.cancel();
                        rescueTimer = null;
                        finish();
                        ToastUtils.showToast("抢修失败，请重新开播");
                    }
                    super.handleMessage(msg);
                }
            };
            // The timer thread is a daemon, so it does not keep the process alive. The first tick
            // comes after 1 s, then one per second.
            rescueTimer = new Timer(true);
            TimerTask task = new TimerTask() {
                // Counts down from 10 and stops at 0. Tick 1 sends 9, tick 9 sends 1 and tick 10
                // sends 0, which triggers the dismissal, about 10 seconds after the dialog opens.
                int countdownCount = 10;

                @Override
                public void run() {
                    if (countdownCount > 0) {
                        countdownCount--;
                    }
                    Message message = new Message();
                    message.what = countdownCount;
                    rescueHandler.sendMessage(message);
                }
            };
            rescueTimer.schedule(task, 1000, 1000);       // timeTask
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reset from the chat side always ends the activity with a generic error toast.
     */
    @Override
    public void onReset() {
        finish();
        ToastUtils.showToast("出现异常，请重新操作");
    }

    //直播成功后
    @Override
    public void onError2(String id) {
        // Runs once the chat side has a room: the id is kept for stopLive and reportLiveEnd, the
        // room is registered (which leads to sharing), and the chat group is joined. Registration
        // and the group join run at the same time.
        roomId = id;
        submitLive(id);

        //成功后加入聊天室
        if (chatView != null) {
            //进入聊天室
            chatView.infoManager.loadGroupMembers(new GroupMemberCallback() {     //加入房间，并获取房间成员列表
                @Override
                public void onRefresh() {
                }

                // Adds every loaded member's user id to the chat view's entered-user list, then
                // refreshes its display from that list.
                @Override
                public void onMembersLoaded(List<TIMGroupMemberInfo> members) {
                    for (int i = 0; i < members.size(); i++) {
                        chatView.enteredUsers.add(members.get(i).getUser());
                    }

                    chatView.updateEnteredUsers(chatView.enteredUsers);
                }
            }, id);
        }
    }

    //重置分享
    private void resetShareIcons() {
        // Puts all five share icons back to their unselected images; onClick calls it before
        // highlighting the tapped one.
        weiboImage.setImageResource(R.mipmap.publishlive_weibo);
        momentsImage.setImageResource(R.mipmap.publishlive_pengyouq);
        wechatImage.setImageResource(R.mipmap.publishlive_weixin);
        qqImage.setImageResource(R.mipmap.publishlive_qq);
        qzoneImage.setImageResource(R.mipmap.publishlive_kongj);
    }

    /**
     * Only onClick changes it, always to a value from -1 to 4, so the switch in shareLive covers
     * every value it can hold.
     */
    private int shareType = -1;         //默认不选中
    private String shareUrl = "";       //分享到第三方的地址
    private String shareImageUrl = "";  //分享图片的地址

    //分享直播
    private void shareLive() {

        // Marks a share as in progress before any share app can take the foreground, so onStop
        // does not start the background timer.
        shareInProgress = true;

        // The share link carries the user id and, as channelId, the room id that createLive stored
        // as the LiveStore title.
        shareUrl = "http://share.example/live/resources/front/h5/share_h5.html?" +
                "userid=" + UserCache.getUser().userid + "&channelId=" + LiveStore.getTitle();
        shareImageUrl = UserCache.getUser().zbImage + "";

        Platform.ShareParams sp = new Platform.ShareParams();
        // Every path ends in chatView.startLive with the form hidden: directly when no target is
        // chosen or the target app is missing, otherwise through onComplete, onError or onCancel
        // once the share returns.
        switch (shareType) {
            case 0://新浪微博
                sp.setText("我在新浪微博上发布了一段视频，快去围观吧");
                sp.setTitle("我在新浪微博上发布了一段视频，快去围观吧");
                sp.setImageUrl(shareImageUrl);

                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaWeibo.setPlatformActionListener(RtmpAc.this);
                sinaWeibo.SSOSetting(true);
                sinaWeibo.share(sp);
                break;
            case 1://微信朋友圈
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText("我在微信上发布了一段视频，快去围观吧");
                sp.setTitle("我在微信上发布了一段视频，快去围观吧");
                sp.setUrl(shareUrl);
                sp.setImageUrl(shareImageUrl);

                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                // The WeChat and QQ branches first check that the client app is installed; if not,
                // they toast and start the live without sharing. The Weibo branch shares without
                // this check.
                if (!wechatMoments.isClientValid()) {
                    ToastUtils.showToast(context.getString(R.string.ssdk_wechat_client_inavailable));
                    publishLayout.setVisibility(View.GONE);
                    chatView.startLive();
                    return;
                }
                wechatMoments.setPlatformActionListener(RtmpAc.this);
                wechatMoments.share(sp);
                break;
            case 2://微信
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText("我在微信上发布了一段视频，快去围观吧");
                sp.setTitle("我在微信上发布了一段视频，快去围观吧");
                sp.setUrl(shareUrl);
                sp.setImageUrl(shareImageUrl);

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (!wechat.isClientValid()) {
                    ToastUtils.showToast(context.getString(R.string.ssdk_wechat_client_inavailable));
                    publishLayout.setVisibility(View.GONE);
                    chatView.startLive();
                    return;
                }
                wechat.setPlatformActionListener(RtmpAc.this);
                wechat.share(sp);
                break;
            case 3://qq
                sp.setText("我在QQ上发布了一段视频，快去围观吧");
                sp.setTitle("我在QQ上发布了一段视频，快去围观吧");
                sp.setTitleUrl(shareUrl);
                sp.setImageUrl(shareImageUrl);

                Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
                if (!qqPlatform.isClientValid()) {
                    ToastUtils.showToast(context.getString(R.string.ssdk_qq_client_inavailable));
                    publishLayout.setVisibility(View.GONE);
                    chatView.startLive();
                    return;
                }
                qqPlatform.setPlatformActionListener(RtmpAc.this);
                qqPlatform.share(sp);
                break;
            case 4://qq空间
                sp.setTitle("我在QQ空间上发布了一段视频，快去围观吧");
                sp.setTitleUrl(shareUrl);
                sp.setText("我在QQ空间上发布了一段视频，快去围观吧");
                sp.setSite("示例");
                sp.setSiteUrl(shareUrl);
                sp.setImageUrl(shareImageUrl);

                Platform qZone = ShareSDK.getPlatform(QZone.NAME);
                if (!qZone.isClientValid()) {
                    ToastUtils.showToast(context.getString(R.string.ssdk_qq_client_inavailable));
                    publishLayout.setVisibility(View.GONE);
                    chatView.startLive();
                    return;
                }
                qZone.setPlatformActionListener(RtmpAc.this);
                qZone.share(sp);
                break;
            // No target chosen: the share flag is cleared at once and the live starts directly.
            case -1:
                shareInProgress = false;
                publishLayout.setVisibility(View.GONE);
                chatView.startLive();
                break;
        }
    }

    //分享监听
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> arg2) {
        // A successful share, like a failed or cancelled one, hides the form and starts the live,
        // so the share result never blocks going live.
        System.out.println("测试onComplete");
        publishLayout.setVisibility(View.GONE);
        chatView.startLive();
    }

    @Override
    public void onError(Platform platform, int i, Throwable arg2) {
        System.out.println("测试onError");
        publishLayout.setVisibility(View.GONE);
        chatView.startLive();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        System.out.println("测试onCancel");

        publishLayout.setVisibility(View.GONE);
        chatView.startLive();
    }

    /**
     * Picks toast text from msg.arg1: 1 success, 2 failure, 3 cancel. Any other value leaves the
     * text empty. Returning false lets the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        String text = "";
        switch (msg.arg1) {
            case 2: {
                // For failures, msg.obj is the error, and the text is chosen by its simple class
                // name: both WeChat exception names give the WeChat-missing text,
                // NullPointerException gives the QQ-missing text, anything else the generic share
                // failure.
                String clazz = msg.obj.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(clazz)) {
                    text = context.getString(R.string.ssdk_wechat_client_inavailable);
                } else if ("WechatTimelineNotSupportedException".equals(clazz)) {
                    text = context.getString(R.string.ssdk_wechat_client_inavailable);
                } else if ("NullPointerException".equals(clazz)) {
                    text = context.getString(R.string.ssdk_qq_client_inavailable);
                } else {
                    text = context.getString(R.string.ssdk_oks_share_failed);
                }

            }
            break;
            case 3: {
                Platform plat = (Platform) msg.obj;
                text = "取消";
            }
            break;
            case 1: {
                Platform plat = (Platform) msg.obj;
                text = "分享成功";
            }
            break;
        }

        ToastUtils.showToast(text);
        return false;
    }



    //注册关注广播
    private void registerFollowReceiver() {
        // Listens for one app-defined action while this activity exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_GUZNHU");
        registerReceiver(followReceiver, filter);
    }

    /**
     * Shows a toast naming the follower from the "name" extra. The action is checked again because
     * onReceive gets the intent as delivered.
     */
    private BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_GUZNHU")) {
                ToastUtils.showToast(intent.getStringExtra("name") + "关注了你");
            }
        }
    };

    //注销广播
    private void unregisterFollowReceiver() {
        // Removes the receiver registered in onCreate; onDestroy calls it.
        unregisterReceiver(followReceiver);
    }

    private void initData() {

    }
}
