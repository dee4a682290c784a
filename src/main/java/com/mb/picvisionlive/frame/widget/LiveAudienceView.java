/*
 * Builds the audience-side overlay for a live stream and routes everything the viewer sees or taps
 * through one view. The layout is inflated into this LinearLayout, and its buttons lead to chat
 * input, the gift popup, sharing, following, liking and closing. Events from the IM message
 * handler arrive as LiveEventListener callbacks and feed a batched chat list and a danmaku layer.
 * Results from the three presenters all reach one listener that branches on the request id string.
 * livePlayBean stays null until setLivePlayBean runs, and that call starts the 60-second heartbeat
 * and joins the chat group.
 */
package com.mb.picvisionlive.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.alertcontroller.BGAAlertAction;
import cn.bingoogolapple.alertcontroller.BGAAlertController;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.api.LiveService;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.GiftBean;
import com.mb.picvisionlive.business.biz.bean.HeartBeatBean;
import com.mb.picvisionlive.business.biz.bean.JubaoBean;
import com.mb.picvisionlive.business.biz.bean.LivePlayBean;
import com.mb.picvisionlive.business.biz.bean.OnlineUserBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.biz.bean.UserHomeBean;
import com.mb.picvisionlive.business.im_live.activity.live.AnchorGiftRankListActivity;
import com.mb.picvisionlive.business.im_live.activity.live.AudienceLiveActivity;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.utils.DensityUtils;
import com.mb.picvisionlive.frame.utils.DisplayUtils;
import com.mb.picvisionlive.frame.utils.SoftKeyboardWatcher;
import com.mb.picvisionlive.live_im.im.frame.ui.CircleImageView;
import com.mb.picvisionlive.live_im.live.business.adapter.ChatMessageAdapter;
import com.mb.picvisionlive.live_im.live.business.adapter.OnlineUserAdapter;
import com.mb.picvisionlive.live_im.live.frame.danmaku.DanmakuHelper;
import com.mb.picvisionlive.live_im.live.frame.danmaku.DanmakuItem;
import com.mb.picvisionlive.live_im.live.frame.presenter.view.LiveEventListener;
import com.mb.picvisionlive.live_im.live.frame.customviews.HeartLayout;
import com.mb.picvisionlive.live_im.live.frame.customviews.HorizontialListView;
import com.mb.picvisionlive.live_im.live.frame.customviews.ManageDialog;
import com.mb.picvisionlive.live_im.live.frame.customviews.ToolsPopupWindow;
import com.mb.picvisionlive.live_im.live.frame.customviews.TwoButtonDialog;
import com.mb.picvisionlive.live_im.live.frame.model.LiveStore;
import com.mb.picvisionlive.live_im.live.frame.model.ToolItem;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.ChatPanel;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.GifBubblePlayer;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.LiveImMessageHandler;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback.ErrorCallback;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback.GroupMemberCallback;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input.InputTextDialog;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.small.GiftLayout;
import com.mb.picvisionlive.live_im.live.frame.utils.SxbLog;
import pl.droidsonroids.gif.GifImageView;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the listener for its own child views, the audience strip, the IM handler, the GIF bubble
 * player and the input dialog, so all of these callbacks land on this one object.
 */
public class LiveAudienceView extends LinearLayout implements
		View.OnClickListener,
		AdapterView.OnItemClickListener, LiveEventListener, GifBubblePlayer.GifBubbleListener, InputTextDialog.OnSendListener {
	private Context context;
	private TextView tvGuanzhu;
	private HorizontialListView hlvAudience;
	private OnlineUserAdapter audienceAdapter;
	private TextView tvDate;
	private TextView tvYkh;
	private TextView tvMemberCounts;
	private ImageView ivCamera;
	private ImageView ivShare;
	private ImageView ivGift;
	private ImageView ivClose;
	private RelativeLayout rlUser;
	/**
	 * Set while the gift popup is open. addTextMessage checks it so that a new chat message does
	 * not reveal the chat list the popup has hidden.
	 */
	private  boolean popupShowing = false;
	private TextView tvLives;
	private ImageView ivVerified;
	private CircleImageView headIcon;
	private TextView tvMemberCountBottom;
	private ImageView ivChuanBg;
	//弹幕相关
	private DanmakuHelper danmakuHelper;
	private master.flame.danmaku.controller.IDanmakuView danmakuView;
	private FrameLayout flLight;
	private HeartLayout heartLayout;
	private ListView imMsgListView;
	/**
	 * userInfoDialog is built on first use and reused after that. endLiveDialog is built in
	 * initEndLiveDialog.
	 */
	private Dialog userInfoDialog,endLiveDialog;
	private LinearLayout hostBottomLayout;
	InputTextDialog tipDialog;
	/**
	 * Holds the gift animation views. It is built before imSender because the IM handler is given
	 * this panel.
	 */
	public ChatPanel giftController;
	private GiftLayout giftLayout;
	private LinearLayout llGiftCon;
	private List<GiftBean> giftList;
	private GifImageView gifFireworks;
	private ArrayList<ToolItem> textMessages;//保存文本聊天消息
	private ChatMessageAdapter textMsgAdapter;//文本消息展示负责
	LiveService chatService;
	private RelativeLayout rlBigAnimation;
	private ImageView ivBigToolsIcon;
	private TextView tvBigToolsName;
	private TextView tvBigToolsSubName;
	/**
	 * Set only by onItemClick from the online-user strip, so it stays null until an avatar is
	 * tapped. The user dialog's private-message and follow buttons read it.
	 */
	private String selectedUserId;
	/**
	 * Passed wherever an anchor user id is expected, such as attentAnchor, requestUserDetail and
	 * the gift rank page. showUserDialog parses it as an int, so it must be a numeric string
	 * there.
	 */
	private String roomId;
	/**
	 * Created once by startHeartbeat. Because it is never reset to null, a second startHeartbeat
	 * call never starts another thread.
	 */
	private Thread heartbeatThread;
	private ApiPresenter userRequest;
	private LivePlayBean livePlayBean;
	private UserPresenter infoRequest;
	private CommunityPresenter attentionRequest;
	private TextView tvFollow;
	private TXCloudVideoView videoView;
	private TXLivePlayer player;
	private TXLivePlayConfig playerConfig;
	private static final String TAG = LiveAudienceView.class.getSimpleName();
	/**
	 * Volatile because stopHeartbeat writes it on the calling thread while the heartbeat thread
	 * reads it in its loop.
	 */
	private volatile boolean running = true;

	Dialog manDialog = null;

	public LiveImMessageHandler imSender;
	/**
	 * Follow state of the anchor as last reported by an attentionAnchor result. showUserDialog
	 * reads it to choose the follow label.
	 */
	private boolean attentioned;
	/**
	 * Empty until setLivePlayBean copies the chat room group id into it. The mute call in
	 * showMuteDialog targets this group.
	 */
	private String groupId = "";
	private int pendingCount = 0;

	/* Double click interval definition */
	private long lastClickTime = 0;

	private boolean fromOnlineList = false;

	private View rootView;
	private LinearLayout llSe;
	private TextView tvSelaCount;

	private TextView tvLiveNotice;
	private ImageView ivMessage;

	private TextView tvSale;

	private TextView tvVrprop;

	/**
	 * Member user names are appended each time members are loaded after a join error. Earlier
	 * entries are kept, not replaced.
	 */
	List<String> memberNames = new ArrayList<String>();
	/**
	 * Replaced by each heartbeat that returns a non-empty list and handed to the adapter.
	 * onItemClick indexes it by position, so it must stay in step with what the strip shows.
	 */
	List<OnlineUserBean> onlineUsers = new ArrayList<OnlineUserBean>();
	/**
	 * refreshing is true while a refresh cycle is scheduled. needRefresh is true when
	 * pendingMessages holds items not yet flushed.
	 */
	private boolean refreshing = false;
	private boolean needRefresh = false;
	/**
	 * Chat items wait here until refreshMessageList moves them into textMessages in one batch.
	 */
	private ArrayList<ToolItem> pendingMessages = new ArrayList<ToolItem>();
	private TimerTask refreshTask = null;
	/**
	 * One Timer thread runs every delayed refresh check.
	 */
	private final Timer timer = new Timer();
	private boolean active = true;


	/**
	 * Created with the view, so message 5 runs refreshMessageList on the thread that owns this
	 * view. That is how timer callbacks get back to the UI thread. Returning false lets the
	 * Handler's own handleMessage run too.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what){
				case 5:
					refreshMessageList();
					break;
			}
			return false;
		}
	});
	/**
	 * Every presenter request made here passes an id string, and this listener branches on it.
	 * Failures and paged results are ignored.
	 */
	private NoOpResultView listener = new NoOpResultView(){

		@Override
		public void onResult(final String id, final Object data) {

			// The gift list is stored only when the data is an ArrayList. Otherwise giftList keeps
			// its previous value, and showGiftPanel opens without gifts while it is null.
			if ("imageLive".equals(id)){
				if (data != null){
					if (data instanceof ArrayList){
						giftList = (List<GiftBean>) data;
					}
				}

			}else if ("getUserDetail".equals(id)){
				final UserBean user = (UserBean) data;

			}else if ("userInfo".equals(id)){
				final UserBean user = (UserBean) data;
				showUserDialog(user);
			}else if ("attentionUser".equals(id)){
				// tvFollow is assigned only in showUserDialog, so the user dialog must have been
				// shown before this result arrives.
				AttentionBean attentionBean = (AttentionBean) data;
				if (attentionBean.getType() == 0){
					tvFollow.setText("");
				}else if (attentionBean.getType() == 1){
					tvFollow.setText("");
				}
			}else if ("attentionAnchor".equals(id)){
				// Type 0 is handled as followed. It marks the anchor as followed and sends tool
				// command 7, with the current user's nickname, to selectedUserId. Type 1 clears
				// the flag.
				AttentionBean attentionBean = (AttentionBean) data;
				if (attentionBean.getType() == 0){
					attentioned = true;
					tvGuanzhu.setText("");
					imSender.sendToolCommand(selectedUserId, UserCache.getUserBean().getNickname(), 7);
				}else if (attentionBean.getType() == 1){
					attentioned = false;
					tvGuanzhu.setText("");
				}

			}else if ("AnchorInfo".equals(id)){
				// Sets only the follow label from the anchor's home page. The attentioned flag is
				// left unchanged.
				UserHomeBean userhomebean = (UserHomeBean) data;
				if (userhomebean.isFollow()){
					tvGuanzhu.setText("");
				}else{
					tvGuanzhu.setText("");
				}
			}else if ("jubaoReasonList".equals(id)){
				// The report picker opens only when both the reason list and livePlayBean are
				// present. The chosen reason is submitted against the anchor's user id under the
				// id "jubao".
				final List<JubaoBean> list = (List<JubaoBean>) data;
				if(list!=null){
					if(livePlayBean!=null)
						JubaoDialog.showJubao(getContext(), new JubaoDialog.JubaoSelectListener() {
							@Override
							public void onJubaoSelected(int which, JubaoBean jubao) {
								attentionRequest.submitReport("jubao", "information", "" + livePlayBean.getAnchorInfo().getUserId(),""+jubao.getId(),jubao.getReason());
							}
						}, list);

				}

			}
			else if ("heartbeat".equals(id)) {
				// Updates the online count and the gift price total on every heartbeat. The avatar
				// strip is replaced only when the heartbeat carries at least one online user, so
				// an empty reply keeps the previous avatars.
				HeartBeatBean heartBeatBean = (HeartBeatBean) data;
				tvMemberCountBottom.setText(heartBeatBean.getOnlineNumber() + "");
				tvSelaCount.setText(heartBeatBean.getGiftPrice() + "");

				if (heartBeatBean.getOnlineUser() != null && heartBeatBean.getOnlineUser().size() > 0) {
					onlineUsers = heartBeatBean.getOnlineUser();
					audienceAdapter.setItems(onlineUsers);
					audienceAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onResultWithPage(final String id , final Object data, final Page page) {

		}
		@Override
		public void onFailure(final String id , final Throwable t){

		}
	};



	/**
	 * The livePlayBean argument is not stored here; callers supply it through setLivePlayBean. All
	 * three presenters share the one listener. initView runs before the gift image request so that
	 * every view and imSender exist by the time any result is handled.
	 */
	public LiveAudienceView(Context context, TXLivePlayConfig mPlayConfig, TXLivePlayer mPlayer, TXCloudVideoView mPlayView, LivePlayBean livePlayBean, String roomId) {
		super(context);
		AppContext.getComponent().inject(this);

		this.context = context;
		player = mPlayer;
		playerConfig = mPlayConfig;
		videoView = mPlayView;

		userRequest = new ApiPresenter(listener);
		infoRequest = new UserPresenter(listener);
		attentionRequest = new CommunityPresenter(listener);
		this.roomId = roomId;
		initView();
		this.userRequest.getLiveGiftImages("imageLive");
	}


	/**
	 * Loads the anchor's avatar and ids, then starts the heartbeat and joins the chat group. The
	 * role passed to setGenderIcon is always 1. Group members are loaded only in the join's error
	 * callback, with the error message passed along. Calling this again joins again, but the
	 * heartbeat guard keeps a single thread.
	 */
	public void setLivePlayBean(LivePlayBean livePlayBean) {
		this.livePlayBean = livePlayBean;
		ImageLoader.loadImage(getContext(), livePlayBean.getAnchorInfo().getHeadUrl(), headIcon);
		int role = Integer.parseInt("1");
		DisplayUtils.setGenderIcon(tvLives, context, role);
		tvMemberCountBottom.setText(livePlayBean.getOnlineNumber() + "");
		tvYkh.setText(this.livePlayBean.getAnchorInfo().getUserId() + "");
		//开始心跳
		startHeartbeat();
		groupId = livePlayBean.getChatRoomGroupId() + "";
		imSender.applyJoinGroup2(groupId, new ErrorCallback() {
			@Override
			public void onReset() {
			}


			@Override
			public void onError2(final String errorMsg) {
				imSender.loadGroupMembers(new GroupMemberCallback() {
					@Override
					public void onMembersLoaded(final List<TIMGroupMemberInfo> members) {
						for (int i = 0; i < members.size(); i++) {
							memberNames.add(members.get(i).getUser());
						}
						LiveAudienceView.this.onMembersLoaded(memberNames);
					}

					@Override
					public void onRefresh() {
					}
				},errorMsg);

			}
		});
	}

	/**
	 * The layout is inflated with no parent and then added to this view, so its root layout
	 * parameters come from addView. The order matters: the keyboard watcher needs
	 * AudienceLiveActivity.instance to exist, ChatPanel must exist before LiveImMessageHandler,
	 * and initData runs before the chat adapter and the audience adapter are attached.
	 */
	public void initView() {
		rootView = LayoutInflater.from(context).inflate(R.layout.bm_rtmp_view, null);
		danmakuHelper = new DanmakuHelper(context);
		danmakuView = (master.flame.danmaku.controller.IDanmakuView)rootView.findViewById(R.id.sv_danmaku);
		danmakuHelper.setDanmakuView(danmakuView);

		flLight = (FrameLayout)rootView.findViewById(R.id.fl_dianliang);
		heartLayout = (HeartLayout)rootView.findViewById(R.id.heart_layout);
		imMsgListView = (ListView)rootView.findViewById(R.id.im_msg_listview);

		hostBottomLayout = (LinearLayout)rootView.findViewById(R.id.host_bottom_layout);
		llGiftCon = (LinearLayout) rootView.findViewById(R.id.ll_gift_con);
		gifFireworks = (GifImageView) rootView.findViewById(R.id.gif_fireworks);
		ivChuanBg = (ImageView)rootView.findViewById(R.id.iv_chuan_bg);
		rlBigAnimation = (RelativeLayout)rootView.findViewById(R.id.rl_big_animation);
		ivBigToolsIcon = (ImageView)rootView.findViewById(R.id.iv_big_tools_icon);
		tvBigToolsName = (TextView)rootView.findViewById(R.id.tv_big_tools_name);
		tvBigToolsSubName = (TextView)rootView.findViewById(R.id.tv_big_toolsname);
		llSe = (LinearLayout) rootView.findViewById(R.id.ll_se);
		llSe.setOnClickListener(this);

		tvDate = (TextView)rootView.findViewById(R.id.tv_date);
		tvYkh = (TextView)rootView.findViewById(R.id.tv_ykh);
		// Shows today's date, formatted as year, month and day separated by dots.
		tvDate.setText(DateUtils.format(System.currentTimeMillis(),new SimpleDateFormat("yyyy.MM.dd")));
		giftLayout = (GiftLayout)rootView.findViewById(R.id.gift_con);

		headIcon = (CircleImageView)rootView.findViewById(R.id.head_icon);
		ivVerified = (ImageView)rootView.findViewById(R.id.image_v);
		tvLives = (TextView)rootView.findViewById(R.id.tv_lives);
		tvMemberCountBottom = (TextView)rootView.findViewById(R.id.member_count_bottom);
		tvMemberCounts = (TextView)rootView.findViewById(R.id.member_counts);
		tvGuanzhu = (TextView)rootView.findViewById(R.id.tv_guanzhu);
		hlvAudience = (HorizontialListView)rootView.findViewById(R.id.hlv_audience);
		rlUser = (RelativeLayout)rootView.findViewById(R.id.rl_user);
		tvSelaCount = (TextView)rootView.findViewById(R.id.tv_sela_count);
		tvLiveNotice = (TextView)rootView.findViewById(R.id.tv_live_notice);
		ivMessage = (ImageView)rootView.findViewById(R.id.iv_message);
		tvSale = (TextView)rootView.findViewById(R.id.tv_sale);
		tvVrprop = (TextView)rootView.findViewById(R.id.tv_vrprop);
		ivShare = (ImageView)rootView.findViewById(R.id.iv_share);
		ivGift = (ImageView) rootView.findViewById(R.id.iv_gift);
		ivClose = (ImageView)rootView.findViewById(R.id.iv_close);
		ivCamera = (ImageView)rootView.findViewById(R.id.iv_camera);
		ivCamera.setVisibility(View.GONE);
		ivGift.setVisibility(View.VISIBLE);

		//绑定事件
		flLight.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		ivGift.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivMessage.setOnClickListener(this);
		rlUser.setOnClickListener(this);
		tvGuanzhu.setOnClickListener(this);

		addView(rootView);
		// Closing the soft keyboard cancels any open input dialog, so the text box does not stay
		// on screen without a keyboard.
		SoftKeyboardWatcher.register(AudienceLiveActivity.instance, new SoftKeyboardWatcher.Listener() {
			@Override
			public void onStateChanged(final boolean open) {
				if (!open){
					if (tipDialog != null){
						tipDialog.cancel();
					}
				}
			}
		});

		giftController = new ChatPanel(context, gifFireworks, ivChuanBg, llGiftCon, this, rlBigAnimation, giftLayout);

		imSender = new LiveImMessageHandler(context,this, tvSelaCount, giftController,tvLiveNotice);

		initData();

		textMessages = new ArrayList<ToolItem>();
		textMsgAdapter = new ChatMessageAdapter(context, imMsgListView, textMessages);

		imMsgListView.setAdapter(textMsgAdapter);

		audienceAdapter = new OnlineUserAdapter(context,onlineUsers,R.layout.item_audience_icon);

		hlvAudience.setAdapter(audienceAdapter);

		hlvAudience.setOnItemClickListener(this);

	}

	/**
	 * Requests the anchor's home page, using the current user's id and the room id. The
	 * "AnchorInfo" result sets the follow label. It then builds the end-live dialog.
	 */
	private void initData() {

		requestAnchorInfo("" + UserCache.getUserBean().getUserId(), roomId);

		onDataReady();

		initEndLiveDialog();

	}

	/**
	 * Leaves the IM room before finishing the activity. The static activity instance is
	 * null-checked because it may already be gone.
	 */
	public void closeLive() {
		imSender.exitRoom();
		if (AudienceLiveActivity.instance != null){
			AudienceLiveActivity.instance.finish();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_message://打开聊天窗口
				if (livePlayBean != null)
					showInputDialog(livePlayBean.getAnchorInfo().getNickname(), UserCache.getUserBean().getNickname(), UserCache.getUserBean().getHeadUrl());
				break;
			case R.id.iv_gift://打开礼物列表
				showGiftPanel(v);
				break;

			case R.id.iv_share://分享
				showSharePanel(v);
				break;
			case R.id.iv_close:
				closeLive();
				break;
			case R.id.tv_guanzhu:
				attentAnchor(roomId);
				break;
			// Requests the detail for roomId and opens the anchor's home page. Role 1 opens the
			// station master page; any other role opens the normal user page. Nothing opens when
			// livePlayBean is not set yet.
			case R.id.rl_user://点击主播查看个人信息
				fromOnlineList = false;
				requestUserDetail(roomId);

				if (livePlayBean != null) {
					if (livePlayBean.getAnchorInfo().getRole() == 1){
						StationMasterHomeActivity.start(context, livePlayBean.getAnchorInfo().getUserId() + "");
					}else{
						NormalUserHomeActivity.start(context, livePlayBean.getAnchorInfo().getUserId() + "");
					}
				}
				break;
			//发送点赞
			case R.id.fl_dianliang:
				// The heart animation plays on every tap, but the IM like and the LiveStore
				// counter are throttled to one per second.
				heartLayout.addHeart();
				if (tipDialog != null){
					tipDialog.cancel();
				}

				if(checkClickInterval()) {
					imSender.sendActionWithDesc(3, ""); //点赞
					LiveStore.setLiveStatus(LiveStore.getLiveStatus() + 1);
				}
				break;
			case R.id.ll_se:
				//礼物榜
				AnchorGiftRankListActivity.start(context,roomId);
				break;
		}
	}

	/**
	 * Check double click interval
	 */
	private boolean checkClickInterval(){
		boolean clickEnabled = true;
		if(0 == lastClickTime){
			lastClickTime = System.currentTimeMillis();
		} else {
			long thisClickTime = System.currentTimeMillis();
			long interval = thisClickTime - lastClickTime;
			//Not reach limit interval
			if ((interval) < 1000) {
				clickEnabled = false;
			} else {
				lastClickTime = thisClickTime;
			}
		}
		return clickEnabled;
	}

	/**
	 * Hides the bottom bar and the chat list while the gift popup is open, and the dismiss
	 * listener restores both. The popup is full width and 260 dp tall, anchored to the bottom, and
	 * receives the window height read from the activity instance.
	 */
	private void showGiftPanel(View parent) {
		hostBottomLayout.setVisibility(View.INVISIBLE);
		imMsgListView.setVisibility(INVISIBLE);
		popupShowing = true;
		int winHeight = AudienceLiveActivity.instance.getWindowManager().getDefaultDisplay().getHeight();

		ToolsPopupWindow window = new ToolsPopupWindow(context, winHeight, imSender, roomId);
		window.setWidth(LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		window.setOutsideTouchable(true);

		window.setHeight(DensityUtils.dpToPx(context, 260.0F));
		if (giftList != null) {

			window.setGifts(giftList);
		}

		window.showAtLocation(parent, Gravity.BOTTOM,0,0);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				hostBottomLayout.setVisibility(View.VISIBLE);
				imMsgListView.setVisibility(VISIBLE);
				popupShowing = false;
			}
		});
	}

	/**
	 * Does nothing until livePlayBean is set, because the share target needs the anchor's user id.
	 */
	private void showSharePanel(View v) {
		if (livePlayBean != null) {
			SharePopupWindow window = new SharePopupWindow(context,null, v, roomId, "", "", "", "live","" + livePlayBean.getAnchorInfo().getUserId());
			window.setShoucangVisible(true);
			window.showAtLocation(v, Gravity.BOTTOM,0,0);
		}
	}
	//文本消息
	public void addTextMessage(String name, String content, int toolMsg) {

		ToolItem m = new ToolItem();
		m.setName(name);
		m.setIconUrl(content);
		m.setSort(toolMsg);
		addMessage(m);
		if (!popupShowing) {
			imMsgListView.setVisibility(View.VISIBLE);
		}

		SxbLog.debug(TAG, "refreshTextListView height " + imMsgListView.getHeight());
		if (imMsgListView.getCount() > 1) {
			imMsgListView.setSelection(0);
		}
	}

	/**
	 * When no refresh cycle is running, the queue is flushed at once. Otherwise the item waits for
	 * the cycle's next 500 ms check.
	 */
	private void addMessage(final ToolItem item) {
		needRefresh = true;
		pendingMessages.add(item);

		if (!refreshing) {
			refreshMessageList();
		}
	}

	// Flushes queued messages into the list, then re-checks after 500 ms so bursts are batched
	private void refreshMessageList() {
		// Example: messages arrive at 0, 100 and 300 ms. The first is flushed at once and a check
		// is set for 500 ms. The other two queue up and are flushed together at 500 ms, which sets
		// another check for 1000 ms. At 1000 nothing is pending, so refreshing goes false and the
		// next message flushes at once.
		if (needRefresh) {
			refreshing = true;
			needRefresh = false;
			textMessages.addAll(pendingMessages);
			pendingMessages.clear();
			textMsgAdapter.notifyDataSetChanged();

			if (refreshTask != null) {
				refreshTask.cancel();
			}

			// The task runs on the Timer thread, so it only posts message 5. The list and the
			// adapter are touched back on the handler's thread.
			refreshTask = new TimerTask() {
				@Override
				public void run() {
					SxbLog.verbose(TAG, "doRefreshListView->task enter with need:" + needRefresh);
					handler.sendEmptyMessage(5);
				}
			};
			timer.schedule(refreshTask, 500);
		} else {
			refreshing = false;
		}
	}

	/**
	 * Casts context to AudienceLiveActivity to read the display width, so this view must be hosted
	 * by that activity. The dialog's width is set to the full screen width before it is shown.
	 */
	public void showInputDialog(String anchorName, String avatar, String accountId) {
		tipDialog = new InputTextDialog(context,R.style.BackDialog,imSender,anchorName,avatar,accountId,roomId,this);
		Display dis = ((AudienceLiveActivity)context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp =tipDialog.getWindow().getAttributes();
		lp.width = dis.getWidth();
		tipDialog.getWindow().setAttributes(lp);
		tipDialog.show();
	}

	//弹幕
	@Override
	public void onHostCommand(String content, String nickname, String avatar) {
		// Puts the host's message both in the chat list and on the danmaku layer as one comment
		// item, prefixed with the sender's nickname.
		addTextMessage(nickname, content, 0);
		List<DanmakuItem> list = new ArrayList<>();
		list.add(new DanmakuItem(0L, 2, "Comment", avatar, nickname + ":" + content));
		Collections.shuffle(list);
		danmakuHelper.addDanmakus(list);
		onMessageUpdated();
	}

	//系统消息
	@Override
	public void onMute(String content) {
		// System messages are added with an empty sender name.
		addTextMessage("", "" + content + "", 0);
	}

	//加入房间
	@Override
	public void onTextMessage(String content, String nickname) {
		if (content != null) {
			addTextMessage(nickname, content, 0);
		}
	}

	//点赞
	@Override
	public void onPraise(String nickname) {
		// Increments the same LiveStore counter as a local like and plays the heart animation, so
		// remote likes look the same as local ones.
		LiveStore.setLiveStatus(LiveStore.getLiveStatus() + 1);

		heartLayout.addHeart();
	}

	@Override
	public void onBarrageSend(String content, String nickname, String avatar) {
		addTextMessage(nickname, content, 0);
		List<DanmakuItem> list = new ArrayList<>();
		list.add(new DanmakuItem(0L, 2, "Comment", avatar, nickname + ":" + content));
		Collections.shuffle(list);
		danmakuHelper.addDanmakus(list);
	}

	@Override
	public void onToolReceived(String content, String nickname) {
		if (content != null) {
			// Tool messages use kind 7, so they are stored differently from plain chat, which uses
			// kind 0.
			addTextMessage(nickname, "" + content, 7);
		}
	}

	@Override
	public void onExitLivePlay() {

	}

	@Override
	public void onMemberCancelInteract(String nickname) {

	}

	@Override
	public void onInteractClosed(String toolName) {

	}

	@Override
	public void onMemberEnter(String toolIcon, String gifUrl) {

	}

	@Override
	public void onMemberExit(String toolName, String toolImg) {

	}

	@Override
	public void onCancelInteract() {

	}

	private void initEndLiveDialog() {
		endLiveDialog = new Dialog(context, R.style.BackDialog);
		endLiveDialog.setCanceledOnTouchOutside(false);
		// Returning true consumes every key, including Back, so only the two buttons can close
		// this dialog.
		endLiveDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		endLiveDialog.setContentView(R.layout.dialog_end_live);
		TextView btnSure = (TextView) endLiveDialog.findViewById(R.id.btn_sure);
		TextView btnCancel = (TextView) endLiveDialog.findViewById(R.id.btn_cancel);


		btnSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				endLiveDialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				endLiveDialog.cancel();
			}
		});
	}


	/**
	 * The dialog is created once, but its views are looked up and its listeners reattached on
	 * every call. The latest user therefore replaces the previous handlers. tvFollow is reassigned
	 * here, which is why follow results need this dialog to have been shown.
	 */
	private void showUserDialog(final UserBean user) {
		Log.e("data", "=观众=data==" + user);
		if (userInfoDialog == null) {
			userInfoDialog = new Dialog(context, R.style.BackDialog);
			userInfoDialog.setContentView(R.layout.dialog_audience_live);
		}
		userInfoDialog.show();

		RelativeLayout rlAudience = (RelativeLayout)userInfoDialog.findViewById(R.id.rl_audience);
		final TextView tvManage = (TextView)userInfoDialog.findViewById(R.id.tv_guanli);
		TextView tvSixin = (TextView)userInfoDialog.findViewById(R.id.tv_sixin);
		TextView tvReply = (TextView)userInfoDialog.findViewById(R.id.tv_reply);
		TextView tvUsername = (TextView)userInfoDialog.findViewById(R.id.tv_username);
        ImageView ivIcon = (ImageView)userInfoDialog.findViewById(R.id.iv_icon);
        ImageView ivGender = (ImageView)userInfoDialog.findViewById(R.id.iv_gender);
		TextView tvCity = (TextView)userInfoDialog.findViewById(R.id.tv_city);



		TextView userlvname = (TextView)userInfoDialog.findViewById(R.id.tv_userlvname);
		ImageView auth = (ImageView)userInfoDialog.findViewById(R.id.iv_auth);
		RelativeLayout rl_occupation = (RelativeLayout)userInfoDialog.findViewById(R.id.rl_occupation);
		TextView signature = (TextView)userInfoDialog.findViewById(R.id.tv_signature);
		TextView tvFollowcount = (TextView)userInfoDialog.findViewById(R.id.tv_followcount);
		TextView tvFanscount = (TextView)userInfoDialog.findViewById(R.id.tv_fanscount);
		TextView tvSelacount = (TextView)userInfoDialog.findViewById(R.id.tv_selacount);
		TextView tvGoldcount = (TextView)userInfoDialog.findViewById(R.id.tv_goldcount);
		ImageView goback = (ImageView)userInfoDialog.findViewById(R.id.iv_back_dialog);
		TextView tvZhuye = (TextView)userInfoDialog.findViewById(R.id.tv_zhuye);
		TextView rl_v_root = (TextView) userInfoDialog.findViewById(R.id.vip_txt);

		ImageView img_Vip = (ImageView)userInfoDialog.findViewById(R.id.img_vip);

		tvFollow = (TextView)userInfoDialog.findViewById(R.id.tv_follow);

		ImageLoader.loadImage(context,user.getHeadUrl(),ivIcon);
		tvUsername.setText(user.getNickname());


		if("null".equals("")|"".equals("")) {
            tvCity.setText("");
		}else{
			tvCity.setText("");
		}
		int userGender = user.getSex();
		// A sex value of 0 shows the male icon and 1 the female icon; any other value hides the
		// icon.
		if (userGender == 0) {
			ivGender.setBackgroundResource(R.mipmap.common_male);
		} else if (1 == userGender) {
			ivGender.setBackgroundResource(R.mipmap.live_user_red_female);
		} else {
			ivGender.setVisibility(View.GONE);
		}
		userlvname.setText(user.getLevel()+"");
		// Only the status "authpass" shows the verified badge and the occupation row. The status
		// must not be null here, because equals is called on it.
		String ifcard = user.getStationmasterStatus().equals("authpass")?"1":"0";
		if ("0".equals(ifcard)) {
			auth.setVisibility(View.INVISIBLE);
			rl_occupation.setVisibility(View.GONE);

		} else {
			auth.setVisibility(View.VISIBLE);
			rl_occupation.setVisibility(View.VISIBLE);
		}

		String personalitySign = user.getPersonalitySign();
		// The signature row is hidden when the signature is the text "null" or empty.
		if("null".equals(personalitySign)|"".equals(personalitySign)) {
			signature.setVisibility(View.GONE);
		}else{
			signature.setText(personalitySign);
		}

		tvFollowcount.setText(user.getFollow()+"");
		tvFanscount.setText(user.getFans()+"");
		// Concatenating with an empty string turns a null value into the text "null", which the
		// second check catches, so a missing count shows 0.
		if(!TextUtils.isEmpty(user.getSauce()+"") && !"null".equals(user.getSauce()+""))
			tvSelacount.setText(user.getSauce()+"");
		else
			tvSelacount.setText("0");

		if(!TextUtils.isEmpty(user.getGold()+"")&& !"null".equals(user.getGold()+""))
			tvGoldcount.setText(user.getGold()+"");
		else
			tvGoldcount.setText("0");

		tvManage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// When the manage label's text matches the literal, a two-button dialog offers
				// muting or the report sheet. Otherwise the report sheet opens directly.
				if ("".equals(tvManage.getText().toString())){
					new TwoButtonDialog(context)
							.setFirstClickListener(new OnClickListener() {
								@Override
								public void onClick(final View v) {
									userInfoDialog.dismiss();
									showMuteDialog(user.getUserId() + "", user.getNickname());
								}
							})
							.setSecondClickListener(new OnClickListener() {
								@Override
								public void onClick(final View v) {
									userInfoDialog.dismiss();
									showAttentionActionSheet(user.getUserId() + "");
								}
							})
							.setAutoDismiss()
							.show();
				}else{
					showAttentionActionSheet(user.getUserId() + "");
				}
			}
		});

		// Manage and audience controls appear only when the current user is not the room owner and
		// is looking at someone else. Integer.valueOf throws if roomId is not numeric.
		if (UserCache.getUserBean().getUserId() != Integer.valueOf(roomId).intValue()){
			if (UserCache.getUserBean().getUserId() == user.getUserId()){
				rlAudience.setVisibility(View.INVISIBLE);
				tvManage.setVisibility(View.INVISIBLE);
			}else{
				rlAudience.setVisibility(View.VISIBLE);
				tvManage.setVisibility(View.VISIBLE);
			}
		}else{
			rlAudience.setVisibility(View.INVISIBLE);
			tvManage.setVisibility(View.INVISIBLE);
		}

		if (attentioned){
			tvFollow.setText("");
		}else{
			tvFollow.setText("");
		}


		goback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				userInfoDialog.dismiss();
			}
		});

		tvSixin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The receiver id comes from selectedUserId, the last avatar tapped in the strip.
				// The head and name come from the user shown in the dialog.
				String receiveid = selectedUserId;
				String receiveihead = user.getHeadUrl();// 头像
				String receivename  = user.getNickname();

				ManageDialog manageDialog = new ManageDialog(context, R.style.CustomDatePickerDialog, receiveid, receiveihead, receivename);

				userInfoDialog.dismiss();
				manageDialog.show();
			}
		});

		tvFollow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				attentUser(selectedUserId);
			}
		});

		tvReply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				userInfoDialog.dismiss();
				// The user's id string is passed as both the name and the content argument of the
				// input dialog.
				String name = user.getUserId()+"";
				String content = name;
				showInputDialog(name, content, "");
			}
		});

		tvZhuye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				userInfoDialog.dismiss();
			}
		});

	}
	/**
	 * Offers a cancel action and four report actions. Each report action calls reportUser, which
	 * requests the report reason list; the reason actually submitted is picked later in the
	 * jubaoReasonList branch of the listener.
	 */
	private void showAttentionActionSheet(final String userId) {

		BGAAlertController builder =
				new BGAAlertController(AudienceLiveActivity.instance, "", "", BGAAlertController.AlertControllerStyle.ActionSheet);
		builder.addAction(new BGAAlertAction("",  BGAAlertAction.AlertActionStyle.Cancel, new BGAAlertAction.Delegate() {
			@Override
			public void onClick() {

			}
		}));
		builder.addAction(new BGAAlertAction("",  BGAAlertAction.AlertActionStyle.Default, new BGAAlertAction.Delegate() {
			@Override
			public void onClick() {

				reportUser(userId, roomId, "1");
			}
		}));

		builder.addAction(new BGAAlertAction("",  BGAAlertAction.AlertActionStyle.Default, new BGAAlertAction.Delegate() {
			@Override
			public void onClick() {
				reportUser(userId, roomId, "2");
			}
		}));

		builder.addAction(new BGAAlertAction("",  BGAAlertAction.AlertActionStyle.Default, new BGAAlertAction.Delegate() {
			@Override
			public void onClick() {
				reportUser(userId, roomId, "3");
			}
		}));
		builder.addAction(new BGAAlertAction("",  BGAAlertAction.AlertActionStyle.Default, new BGAAlertAction.Delegate() {
			@Override
			public void onClick() {
				reportUser(userId, roomId, "4");
			}
		}));

		builder.show();
	}

	/**
	 * Reuses the end-live layout with its own title, and consumes every key, just as the end-live
	 * dialog does. A successful silence call on the current group broadcasts a mute command
	 * carrying the nickname the caller passed in. A failure shows a toast.
	 */
	private void showMuteDialog(final String userId, final String msgContent) {
		final Dialog dialog = new Dialog(context, R.style.BackDialog);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		dialog.setContentView(R.layout.dialog_end_live);

		TextView title = (TextView) dialog.findViewById(R.id.tv_title);
		title.setText("确定要将此人禁言？");
		TextView btnSure = (TextView) dialog.findViewById(R.id.btn_sure);
		TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
		btnSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				TIMGroupManager.getInstance().modifyGroupMemberInfoSetSilence(groupId, userId, 86400, new TIMCallBack() {
					@Override
					public void onError(final int code, final String desc) {
						Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess() {
						//发消息
						imSender.sendMuteCommand(msgContent);
					}
				});

			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}


	/**
	 * A single dialog is kept and reused. A call while it is already showing is ignored, so the
	 * text on screen stays the first one.
	 */
	public void showManDialog(final String contentString) {
		if (manDialog == null) {
			manDialog = new Dialog(context, R.style.BackDialog);
		}
		if(!manDialog.isShowing()) {
			manDialog.setCanceledOnTouchOutside(true);
			manDialog.setContentView(R.layout.dialog_man_live);

			TextView title = (TextView) manDialog.findViewById(R.id.tv_title);
			title.setText(contentString);
			TextView btnSure = (TextView) manDialog.findViewById(R.id.btn_sure);
			btnSure.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					manDialog.dismiss();
				}
			});

			manDialog.show();
		}
	}

	/**
	 * Each wrapper below tags its request with the id that selects its branch in the listener.
	 */
	private void requestUserDetail(String userId) {
		infoRequest.getUserDetail("getUserDetail", userId,false);
	}

	private void attentUser(String userId) {
		attentionRequest.toggleUserFollow("attentionUser", userId);
	}

	private void reportUser(String userId, String roomId, String reason) {
		attentionRequest.getReportReasonList("jubaoReasonList", "live");
	}

	private void attentAnchor(String userId) {
		attentionRequest.toggleUserFollow("attentionAnchor", userId);
	}

	private void requestAnchorInfo(String uid, String roomId) {
		infoRequest.getUserHomePage("AnchorInfo", uid, roomId);
	}

	private void onMessageUpdated() {

	}


	private void onDataReady() {
	}

	private void onMembersLoaded(List<String> names) {

	}
	/**
	 * The loop sees the flag only after its current sleep, so the heartbeat can run up to 60 s
	 * longer. The thread is not interrupted, and heartbeatThread stays set.
	 */
	public void stopHeartbeat(){
		running = false;
	}

	public void sendHeartbeat(){
		if(userRequest != null){
			userRequest.heartbeat("heartbeat", roomId);
		}
	}

	public void startHeartbeat(){
		if(heartbeatThread == null){
			running = true;
			// Sends one heartbeat at once and then one every 60 seconds. An InterruptedException
			// is printed and the loop carries on while running stays true.
			heartbeatThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (running) {
						try {
							sendHeartbeat();
							Thread.sleep(60 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			});
			heartbeatThread.start();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedUserId = onlineUsers.get(position).getUserId() + "";
		OnlineUserBean item = onlineUsers.get(position);
		fromOnlineList = true;
		if (item.getRole() == 1){
			StationMasterHomeActivity.start(context, item.getUserId() + "");
		}else{
			NormalUserHomeActivity.start(context, item.getUserId() + "");
		}
	}
}
