/*
 * Builds and drives the anchor's on-screen overlay for a live push: it inflates the layout, wires
 * the chat list, danmaku, hearts, gift views and audience avatars, and turns events from
 * LiveImMessageHandler into chat rows and danmaku. Chat rows are batched: messages are buffered
 * and flushed at most once per 500 ms window, with a Timer task handing each later flush back to
 * the UI thread through refreshHandler. A background thread started by the constructor sends a
 * heartbeat every 60 seconds. Its result updates the online counts, the sales figure and the
 * audience list. Heartbeats go out only after setLivePushBean, and startLive must run before
 * showLiveDetail so the detail dialog exists.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.api.LiveService;
import com.mb.picvisionlive.business.biz.bean.HeartBeatBean;
import com.mb.picvisionlive.business.biz.bean.OnlineUserBean;
import com.mb.picvisionlive.business.biz.bean.PushLiveBean;
import com.mb.picvisionlive.business.im_live.activity.live.AnchorGiftRankListActivity;
import com.mb.picvisionlive.business.im_live.activity.live.AnchorLiveActivity;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.utils.DisplayUtils;
import com.mb.picvisionlive.frame.utils.SoftKeyboardWatcher;
import com.mb.picvisionlive.frame.widget.SharePopupWindow;
import com.mb.picvisionlive.live_im.im.frame.ui.CircleImageView;
import com.mb.picvisionlive.live_im.live.business.adapter.ChatMessageAdapter;
import com.mb.picvisionlive.live_im.live.business.adapter.OnlineUserAdapter;
import com.mb.picvisionlive.live_im.live.frame.danmaku.DanmakuHelper;
import com.mb.picvisionlive.live_im.live.frame.danmaku.DanmakuItem;
import com.mb.picvisionlive.live_im.live.frame.presenter.view.LiveEventListener;
import com.mb.picvisionlive.live_im.live.frame.customviews.HeartLayout;
import com.mb.picvisionlive.live_im.live.frame.customviews.HorizontialListView;
import com.mb.picvisionlive.live_im.live.frame.model.LiveStore;
import com.mb.picvisionlive.live_im.live.frame.model.ToolItem;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.ChatPanel;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.GifBubblePlayer;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.LiveImMessageHandler;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.PusherControl;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback.ErrorCallback;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.small.GiftLayout;
import com.mb.picvisionlive.live_im.live.frame.utils.SxbLog;
import pl.droidsonroids.gif.GifImageView;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;

public class LiveControlView extends LinearLayout
        implements View.OnClickListener,AdapterView.OnItemClickListener,
        LiveEventListener, GifBubblePlayer.GifBubbleListener, InputTextDialog.OnSendListener {
    private static final String TAG = LiveControlView.class.getSimpleName();
    private String selectedUserId;
    /**
     * Built by createEndLiveDialog, either from startLive or on the first close tap if startLive
     * has not run yet.
     */
    private Dialog endLiveDialog;
    /**
     * 直播数据统计
     */
    private Dialog detailDialog;
    /**
     * These belong to detailDialog's layout and stay null until createDetailDialog has run.
     */
    private TextView detailTimeText, admiresText, membersText;
    private LinearLayout giftContainer;
    private GifImageView fireworksView;
    private CircleImageView headIcon;
    private ImageView verifiedIcon, cameraIcon, shareIcon, messageIcon, closeIcon, bgImage;
    private TextView livesText, memberCountBottom,followText, noticeText, dateText, idText,vrPropText;
    private RelativeLayout bigAnimationLayout,userLayout;
    private LinearLayout bottomLayout,rankLayout;
    private ImageView bigToolIcon;
    private TextView bigToolName, salesCountText,bigToolsText,saleText;
    private GiftLayout giftLayout;
    private HeartLayout heartLayout;
    private ListView messageListView;
    public TextView memberCounts;
    /**
     * Backing list shared by reference with messageAdapter; rows are added to it only in
     * flushMessages, and only there is the adapter notified.
     */
    private ArrayList<ToolItem> messageList;
    private ChatMessageAdapter messageAdapter;
    /**
     * Holds only the latest entrant, because onMemberEnter clears it before adding.
     */
    public List<String> enteredUsers = new ArrayList<>();
    /**
     * Swapped for the heartbeat's user list whenever that list is non-empty; onItemClick indexes
     * into whatever list is current.
     */
    public List<OnlineUserBean> onlineUsers = new ArrayList<>();
    public OnlineUserAdapter onlineUserAdapter;
    /**
     * Set to the moment showLiveDetail is called and used as the end of the elapsed-time span.
     */
    public long startTime = 0;
    /**
     * Text of the form HH:MM:SS, written by formatElapsedTime.
     */
    public String elapsedTime;
    public ChatPanel fireworksManager;
    public LiveImMessageHandler infoManager;
    public Handler handler = new Handler();
    /**
     * Posting this on handler runs getBotList on the thread that built this view.
     */
    public Runnable botListTask = new Runnable() {
        @Override
        public void run() {
            getBotList();
        }
    };
    private HorizontialListView audienceList;
    private boolean userSelected = false;
    private DanmakuHelper danmakuManager;
    private IDanmakuView danmakuView;
    /**
     * Counts onMemberEnter calls for the life of this view.
     */
    private int enterCount = 0;
    private Context context;
    private TXLivePushConfig pushConfig;
    private TXLivePusher pusher;
    private TXCloudVideoView videoView;
    private ApiPresenter apiPresenter;
    private PushLiveBean pushLiveBean;
    /**
     * True while a 500 ms throttle window is open; while it is open, new messages wait in
     * pendingMessages for the timer flush.
     */
    private boolean refreshing = false;
    /**
     * True when pendingMessages has items not yet added to the list.
     */
    private boolean pendingRefresh = false;
    private ArrayList<ToolItem> pendingMessages = new ArrayList<>();
    /**
     * The single outstanding flush task; a new window cancels the old one before scheduling its
     * own.
     */
    private TimerTask refreshTask = null;
    /**
     * java.util.Timer runs its tasks on its own background thread, so tasks must not touch views
     * directly.
     */
    private final Timer refreshTimer = new Timer();
    private boolean listenerEnabled = true;
    /**
     * new Handler binds to the looper of the thread running the constructor, so code 5, sent from
     * the Timer thread, runs flushMessages back on the UI thread. Returning false lets Handler's
     * own handleMessage run as well.
     */
    private Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    flushMessages();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Package-private so LiveViewBinder.bindInfo can set it from outside this class.
     */
    LiveService anchorInfo;
    private View rootView;
    /**
     * Last input dialog opened by showUserCard; the keyboard watcher cancels it when the keyboard
     * closes.
     */
    InputTextDialog shareDialog;

    /**
     * Field initializers, including heartbeatListener, run before this body, so the presenter gets
     * a built listener. The heartbeat thread starts right away, but each tick sends nothing until
     * setLivePushBean supplies a push bean.
     */
    public LiveControlView(Context context, TXLivePushConfig pushConfig, TXLivePusher pusher, TXCloudVideoView videoView) {
        super(context);
        AppContext.getComponent().inject(this);
        this.context = context;
        this.pushConfig = pushConfig;
        this.pusher = pusher;
        this.videoView = videoView;
        apiPresenter = new ApiPresenter(heartbeatListener);
        initViews();
        startHeartbeatThread();
    }

    public void initViews() {
        // Inflating with a null parent ignores the root's layout_ attributes; addView below then
        // gives it default LinearLayout params.
        rootView = LayoutInflater.from(context).inflate(R.layout.bm_rtmp_view, null);
        danmakuManager = new DanmakuHelper(context);
        danmakuView = rootView.findViewById(R.id.sv_danmaku);
        danmakuManager.setDanmakuView(danmakuView);
        heartLayout = rootView.findViewById(R.id.heart_layout);
        messageListView = rootView.findViewById(R.id.im_msg_listview);
        bottomLayout = rootView.findViewById(R.id.host_bottom_layout);
        giftContainer = rootView.findViewById(R.id.ll_gift_con);
        fireworksView = rootView.findViewById(R.id.gif_fireworks);
        bgImage = rootView.findViewById(R.id.iv_chuan_bg);
        bigAnimationLayout = rootView.findViewById(R.id.rl_big_animation);
        bigToolIcon = rootView.findViewById(R.id.iv_big_tools_icon);
        bigToolName = rootView.findViewById(R.id.tv_big_tools_name);
        bigToolsText = rootView.findViewById(R.id.tv_big_toolsname);
        rankLayout = rootView.findViewById(R.id.ll_se);//排行榜
        rankLayout.setOnClickListener(this);
        dateText = rootView.findViewById(R.id.tv_date);
        idText = rootView.findViewById(R.id.tv_ykh);
        idText.setText("色拉号:" + UserCache.getUserBean().getUserId());
        // Date is fixed to the moment the view is built, as yyyy.MM.dd, and is not refreshed.
        dateText.setText(DateUtils.format(System.currentTimeMillis(), new SimpleDateFormat("yyyy.MM.dd")));
        giftLayout = rootView.findViewById(R.id.gift_con);
        salesCountText = rootView.findViewById(R.id.tv_sela_count);//成交量
        noticeText = rootView.findViewById(R.id.tv_live_notice);//公告
        messageIcon = rootView.findViewById(R.id.iv_message);
        saleText = rootView.findViewById(R.id.tv_sale);//销售按钮
        vrPropText= rootView.findViewById(R.id.tv_vrprop);//vr道具
        shareIcon = rootView.findViewById(R.id.iv_share);
        cameraIcon = rootView.findViewById(R.id.iv_camera);
        closeIcon = rootView.findViewById(R.id.iv_close);
        headIcon = rootView.findViewById(R.id.head_icon);
        verifiedIcon = rootView.findViewById(R.id.image_v);
        livesText = rootView.findViewById(R.id.tv_lives);
        memberCountBottom= rootView.findViewById(R.id.member_count_bottom);
        memberCounts= rootView.findViewById(R.id.member_counts);
        followText = rootView.findViewById(R.id.tv_guanzhu);
        audienceList = rootView.findViewById(R.id.hlv_audience);
        userLayout = rootView.findViewById(R.id.rl_user);

        // Avatar, gender icon and id all come from the cached current user, so this overlay always
        // shows the anchor's own profile.
        ImageLoader.loadImage(context, UserCache.getUserBean().getHeadUrl(), headIcon);
        //设置男女的icon
        int sex = UserCache.getUserBean().getSex();
        DisplayUtils.setGenderIcon(livesText, context, sex);

        closeIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        addView(rootView);
        // Registered on AnchorLiveActivity.instance, so that activity must exist before this view
        // is built. When the keyboard closes, the open input dialog is cancelled so it does not
        // stay on screen without its keyboard.
        SoftKeyboardWatcher.register(AnchorLiveActivity.instance, new SoftKeyboardWatcher.Listener() {
            @Override
            public void onStateChanged(boolean open) {
                if (open){
                }else{
                    if(shareDialog!=null){
                        shareDialog.cancel();
                    }
                }
            }
        });
        // fireworksManager must be built before infoManager, which takes it as an argument along
        // with this view as its event listener.
        fireworksManager = new ChatPanel(context, fireworksView,bgImage, giftContainer,this, bigAnimationLayout, giftLayout);
        infoManager = new LiveImMessageHandler(context, this, salesCountText, fireworksManager,noticeText);
        messageList = new ArrayList<>();
        // The adapter takes messageList itself, so later addAll calls on that list show up after
        // notifyDataSetChanged.
        messageAdapter = new ChatMessageAdapter(context, messageListView, messageList);
        messageListView.setAdapter(messageAdapter);
        onlineUserAdapter = new OnlineUserAdapter(context, onlineUsers, R.layout.item_audience_icon);
        audienceList.setAdapter(onlineUserAdapter);
        audienceList.setOnItemClickListener(this);
    }

    public void onError(ErrorCallback errorCallback) {

    }

    /**
     * Must run before showLiveDetail: the dialogs it creates are what showEndLiveDialog and
     * showLiveDetail show.
     */
    public void startLive() {
        followText.setVisibility(GONE);
        resetSeats();
        resetBottom();
        createEndLiveDialog();
        createDetailDialog();
    }

    /**
     * Does nothing if the end-live dialog has not been built yet.
     */
    public void showEndLiveDialog() {
        if (endLiveDialog != null) {
            endLiveDialog.show();
        }
    }

    /**
     * liveStartTime is in milliseconds; dividing the span by 1000 gives seconds. For example, a
     * span of 3,725,000 ms gives 3,725 s and the text 01:02:05. Nothing is shown if the dialog is
     * missing or already open.
     */
    public void showLiveDetail() {
        startTime = System.currentTimeMillis();
        formatElapsedTime((startTime - AnchorLiveActivity.instance.liveStartTime) / 1000);
        if (detailDialog != null && !detailDialog.isShowing()) {
            detailTimeText.setText(elapsedTime);
            // The live status counter is raised by one for every like in onPraise, so this
            // shows total likes.
            admiresText.setText("" + LiveStore.getLiveStatus());
            // heartBeat stays null until the first heartbeat result arrives, so the member count
            // is blank before then.
            membersText.setText(heartBeat == null ? "" : "" + heartBeat.getOnlineNumber());
            detailDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Builds the dialog on demand when startLive has not run yet, so closing works at any
            // stage.
            case R.id.iv_close:
                if (endLiveDialog == null) {
                    createEndLiveDialog();
                }
                showEndLiveDialog();
                break;
            case R.id.iv_camera:
                showLightEffectPopup(cameraIcon);
                break;
            case R.id.iv_share:
                showSharePopup(v);
                break;
            case R.id.iv_message:
                // Opens the input dialog addressed to the current user's own nickname, passed as
                // both id and name, with their own avatar.
                showUserCard(UserCache.getUserBean().getNickname(),UserCache.getUserBean().getNickname(), UserCache.getUserBean().getHeadUrl());
                break;
            case R.id.rl_user:
                userSelected = false;
                // Role 1 opens the station-master home page; any other role opens the normal user
                // page.
                if (UserCache.getUserBean().getRole() == 1) {//站长
                    StationMasterHomeActivity.start(context, "" + UserCache.getUserBean().getUserId());
                } else {//普通用户
                    NormalUserHomeActivity.start(context, "" + UserCache.getUserBean().getUserId());
                }
                break;
            case R.id.ll_se://排行榜
                AnchorGiftRankListActivity.start(context, "" + UserCache.getUserBean().getUserId());
                break;
        }
    }

    private void showSharePopup(View v) {
        // When no user is logged in the tap does nothing.
        if (UserCache.hasLoggedIn()) {
            // The current user id is passed both as the first id argument and as the last
            // argument, with "live" as the share type.
            SharePopupWindow menuWindow = new SharePopupWindow(context, null, v, "" + UserCache.getUserBean().getUserId(), "", "", "", "live", "" + UserCache.getUserBean().getUserId());
            menuWindow.setShoucangVisible(true);
            menuWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Creates a fresh dialog on every call and widens it to the full display width. The cast
     * requires context to be an AnchorLiveActivity, or it throws ClassCastException.
     */
    public void showUserCard(String userId,String userName, String headPic) {
        shareDialog = new InputTextDialog(context, R.style.BackDialog, infoManager, userId,userName, headPic, UserCache.getUserBean().getUserId()+"",this);
        WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
        Display d = ((AnchorLiveActivity) context).getWindowManager().getDefaultDisplay();
        params.width = d.getWidth();
        shareDialog.getWindow().setAttributes(params);
        shareDialog.show();
    }


    @Override
    public void onBarrageSend(String message,String username, String headPic) {
        addTextMessage(username, message, 0);
        List<DanmakuItem> list = new ArrayList<DanmakuItem>();
        list.add(new DanmakuItem(0, 2, "Comment", headPic, username+":"+ message));
        Collections.shuffle(list);
        danmakuManager.addDanmakus(list);
        refreshBottomPanel();
    }


    /**
     * ToolItem is reused as a chat row: the message text goes in iconUrl and the row type in sort
     * (callers here use 0 for text, 1 for entry and 7 for gifts). Must run on the UI thread, since
     * it may flush into the adapter and touches the list view.
     */
    public void addTextMessage(String name, String msg, int type) {
        ToolItem item = new ToolItem();
        item.setName(name);
        item.setIconUrl(msg);
        item.setSort(type);
        enqueueMessage(item);
        messageListView.setVisibility(VISIBLE);
        SxbLog.debug(TAG, "refreshTextListView height " + messageListView.getHeight());
        // With more than one row, the list jumps to the first row after each new message.
        if (messageListView.getCount() > 1) {
            messageListView.setSelection(0);
        }
    }

    @Override
    public void onMute(String name) {
        // Shown as a type 0 row under a fixed system sender name.
        addTextMessage("系统消息", "管理员将" + name + "禁言", 0);
    }

    @Override
    public void onTextMessage(String userAction, String usermessage) {
        if (userAction != null) {
            addTextMessage(usermessage, userAction, 0);
        }
    }

    @Override
    public void onHostCommand(String userAction, String username,String userimage) {
        addTextMessage(username, userAction, 0);
        List<DanmakuItem> list = new ArrayList<>();
        list.add(new DanmakuItem(0, 2, "Comment", userimage, username+":"+ userAction));
        Collections.shuffle(list);
        danmakuManager.addDanmakus(list);
    }

    @Override
    public void onPraise(String userImage) {
        LiveStore.setLiveStatus(LiveStore.getLiveStatus() + 1);
        heartLayout.addHeart();
    }

    @Override
    public void onToolReceived(String gift, String username) {
        if (gift != null) {
            addTextMessage(username, "送出了一个" + gift, 7);
        }
    }


    /**
     * Every message is buffered first, and it is flushed at once only when no window is open.
     * Example: three messages within 500 ms. The first flushes at once and opens a window, the
     * next two wait, and the timer flush shows both and opens a new window. The following timer
     * flush finds nothing pending and closes the window.
     */
    private void enqueueMessage(ToolItem item) {
        pendingRefresh = true;
        pendingMessages.add(item);
        if (refreshing == false) {
            flushMessages();
        }
    }

    /**
     * Runs on the UI thread, either directly from enqueueMessage or through refreshHandler from
     * the timer.
     */
    private void flushMessages() {
        //优化刷新，限制速度
        if (pendingRefresh) {
            refreshing = true;
            pendingRefresh = false;
            messageList.addAll(pendingMessages);
            pendingMessages.clear();
            messageAdapter.notifyDataSetChanged();
            // Cancelling the old task keeps at most one flush scheduled.
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    SxbLog.verbose(TAG, "doRefreshListView->task enter with need:" + pendingRefresh);
                    refreshHandler.sendEmptyMessage(5);
                }
            };
            // One-shot: fires once after 500 ms to flush whatever arrived during the window.
            refreshTimer.schedule(refreshTask, 500);
        } else {
            // Nothing arrived during the window, so it closes and the next message flushes
            // immediately.
            refreshing = false;
        }
    }

    @Override
    public void onExitLivePlay() {

    }

    @Override
    public void onMemberEnter(String userAction, String username) {
        // Uses the user id in the row when the name is empty, then makes that id the only entry in
        // enteredUsers.
        enterCount++;
        addTextMessage(TextUtils.isEmpty(username)? userAction:username, "进入房间", 1);
        enteredUsers.clear();
        enteredUsers.add(userAction);
        updateEnteredUsers(enteredUsers);
    }

    @Override
    public void onMemberCancelInteract(String userAction) {
    }

    @Override
    public void onInteractClosed(String userAction) {

    }

    @Override
    public void onMemberExit(String userAction, String username) {

    }

    @Override
    public void onCancelInteract() {

    }

    /**
     * The dialog cannot be dismissed by touch, back key or cancel; only its cancel button closes
     * it, and that button also finishes AnchorLiveActivity.instance.
     */
    private void createDetailDialog() {
        detailDialog = new Dialog(context, R.style.dialog);
        detailDialog.setCanceledOnTouchOutside(false);
        detailDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes every key, including back.
                return true;
            }
        });
        detailDialog.setContentView(R.layout.dialog_live_detail);
        detailTimeText = (TextView) detailDialog.findViewById(R.id.tv_time);
        admiresText = (TextView) detailDialog.findViewById(R.id.tv_admires);
        membersText = (TextView) detailDialog.findViewById(R.id.tv_members);
        detailDialog.setCancelable(false);
        TextView btnCancel = (TextView) detailDialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                detailDialog.dismiss();
                AnchorLiveActivity.instance.finish();
            }
        });
    }

    /**
     * Keys and outside touches are swallowed here too. Confirm closes the live only when the
     * activity holds a push bean; the cancel button just cancels the dialog.
     */
    private void createEndLiveDialog() {
        endLiveDialog = new Dialog(context, R.style.BackDialog);
        endLiveDialog.setCanceledOnTouchOutside(false);
        endLiveDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return true;
            }
        });
        endLiveDialog.setContentView(R.layout.dialog_end_live);
        TextView btnSure = (TextView) endLiveDialog.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                endLiveDialog.dismiss();
                if (AnchorLiveActivity.instance.pushLiveBean != null) {
                    AnchorLiveActivity.instance.closeLive();
                }
            }
        });
        TextView btnCancel = (TextView) endLiveDialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                endLiveDialog.cancel();
            }
        });
    }

    private void resetSeats() {

    }

    private void resetBottom() {

    }

    private void refreshBottomPanel() {

    }

    public void updateEnteredUsers(List<String> userActions) {

    }


    private void getBotList() {
    }


    public void sendHeartbeat() {
        // Runs on the heartbeat thread; the reply is delivered to heartbeatListener under the
        // action name "heartbeat".
        if (pushLiveBean != null) {
            apiPresenter.heartbeat("heartbeat", UserCache.getUserBean().getUserId()+"");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the current onlineUsers list, which setItems on the adapter keeps in
        // step after each heartbeat swap.
        selectedUserId = onlineUsers.get(position).getUserId() + "";
        userSelected = true;

        OnlineUserBean u = onlineUsers.get(position);
        if (u.getRole() == 1) {//站长
            StationMasterHomeActivity.start(context, "" + u.getUserId());
        } else {//普通用户
            NormalUserHomeActivity.start(context, "" + u.getUserId());
        }
    }

    /**
     * On a "heartbeat" result, data is cast to HeartBeatBean and stored for showLiveDetail. The
     * result then updates both member counts and the sales figure. An empty or null user list
     * keeps the previous avatars instead of clearing them.
     */
    private NoOpResultView heartbeatListener = new NoOpResultView() {
        @Override
        public void onResult(String action, Object data) {
            if ("heartbeat".equals(action)) {
                heartBeat = (HeartBeatBean) data;
                memberCountBottom.setText("" + heartBeat.getOnlineNumber());
                memberCounts.setText("" + heartBeat.getOnlineNumber());
                salesCountText.setText("" + heartBeat.getGiftPrice());
                if (heartBeat.getOnlineUser() != null && heartBeat.getOnlineUser().size() > 0) {
                    onlineUsers = heartBeat.getOnlineUser();
                    onlineUserAdapter.setItems(onlineUsers);
                    onlineUserAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    private HeartBeatBean heartBeat;

    /**
     * Per instance and volatile, so a stop from another thread is seen by this view's loop.
     */
    private volatile boolean heartbeatRunning = true;
    private Thread heartbeatThread;

    /**
     * Starts at most once per instance, because heartbeatThread is never cleared. Each loop sends
     * a heartbeat and then sleeps 60 s. An interrupt only prints the stack trace and loops again,
     * so only heartbeatRunning ends the loop.
     */
    public void startHeartbeatThread() {
        if (heartbeatThread == null) {
            heartbeatRunning = true;
            heartbeatThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (heartbeatRunning) {
                        try {
                            sendHeartbeat();
                            Thread.sleep(60000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            heartbeatThread.start();
        }
    }

    /**
     * The loop notices this only at its next check, so it can take up to one 60 s sleep to stop.
     * The thread field stays set, so startHeartbeatThread will not start a new one afterwards.
     */
    public void stopHeartbeat() {
        heartbeatRunning = false;
    }

    public void setLivePushBean(PushLiveBean pushLiveBean) {
        // pushLiveBean must not be null, since getGroupId is called on it; setting it also lets
        // sendHeartbeat start sending.
        this.pushLiveBean = pushLiveBean;
        infoManager.setJoinedGroupId(pushLiveBean.getGroupId());
    }

    private void formatElapsedTime(long elapsedSeconds) {
        // Example: 3,725 s gives hour 1, minute 125 / 60 = 2, second 125 % 60 = 5, so 01:02:05.
        // Hours of 100 or more print all their digits.
        long hour = elapsedSeconds / 3600;
        long minute = elapsedSeconds % 3600 / 60;
        long second = elapsedSeconds % 3600 % 60;
        elapsedTime = (hour < 10 ? "0" + hour : "" + hour) + ":"
                + (minute < 10 ? "0" + minute : "" + minute) + ":"
                + (second < 10 ? "0" + second : "" + second);
    }

    private void showLightEffectPopup(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = (View) AnchorLiveActivity.instance.getLayoutInflater().inflate(R.layout.pop_lianxian_window, null);
        // 创建PopupWindow对象
        final PopupWindow pp = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        pp.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        pp.setFocusable(true);
        // Measuring with UNSPECIFIED specs gives the popup's natural size before it is shown,
        // which the position math below needs.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int windowWidth = contentView.getMeasuredWidth();
        int windowHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centres the popup over the anchor and puts its bottom at the anchor's top. Example:
        // anchor at x 600, width 80, popup width 200 gives x = 600 + 40 - 100 = 540.
        pp.showAtLocation(view, Gravity.NO_GRAVITY, (location[0] + view.getWidth() / 2) - windowWidth / 2, location[1] - windowHeight);
        final TextView btnYuyin = (TextView) contentView.findViewById(R.id.tv_yuyin);
        // The shared popup layout's two buttons are relabelled here for flash and rotate.
        btnYuyin.setText("闪光灯");
        final TextView btnShipin = (TextView) contentView.findViewById(R.id.tv_shipin);
        btnShipin.setText("旋转");
        btnYuyin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The flash toggles only while PusherControl.isFrontCamera is false; otherwise the
                // tap just closes the popup.
                if (!PusherControl.isFrontCamera) {
                    if (PusherControl.flashOn) {
                        PusherControl.turnOffFlash(pusher);
                    } else {
                        PusherControl.turnOnFlash(pusher);
                    }
                }
                pp.dismiss();
            }
        });
        btnShipin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Switches camera through PusherControl on the same pusher, then closes the popup.
                PusherControl.switchCamera(pusher);
                pp.dismiss();
            }
        });
    }

}
