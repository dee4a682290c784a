/*
 * Connects one live room's group chat to the live screen. enterGroup binds a group conversation
 * and registers a message listener. Incoming messages are split by element type and routed to the
 * LiveEventListener, the count TextView, the ChatPanel and the notice TextView. The send methods
 * wrap JSON commands or text into messages on the same conversation, and each command's userAction
 * number picks the receiving handler, so senders and handleCustomMessage must agree on keys such
 * as actionParam, ToolsCount, toolUrl, Toolseffecttype and ToolsItemValue. enterGroup (directly,
 * through setJoinedGroupId, or after applyJoinGroup2 succeeds) should run before sending, because
 * most send methods silently do nothing while conversation is null.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.live.AudienceLiveActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ActivityTracker;
import com.mb.picvisionlive.live_im.im.business.timchat.model.ChatCacheManager;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.event.ChatEventCenter;
import com.mb.picvisionlive.live_im.live.frame.manager.ViewerManager;
import com.mb.picvisionlive.live_im.live.frame.presenter.view.LiveEventListener;
import com.mb.picvisionlive.live_im.live.frame.model.chat.PlayToolsBean;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback.ErrorCallback;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback.GroupMemberCallback;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.lanke.RtmpAc;
import com.mb.picvisionlive.live_im.live.frame.utils.LiveUtils;
import com.mb.picvisionlive.live_im.live.frame.utils.SxbLog;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 消息处理控制类。
 */
public class LiveImMessageHandler{

    private static final String TAG = LiveImMessageHandler.class.getSimpleName();
    private Context              context;
    /**
     * Null until enterGroup runs; incoming read marks and every outgoing send go through it.
     */
    private TIMConversation      conversation;     //消息会话
    private LiveEventListener    liveView;
    private TextView             countView;
    private ChatPanel            toolEventListener;
    private TextView             noticeView;
    /**
     * Overwritten by each received userAction 5 command that carries Toolseffecttype.
     */
    private String               effectType;

    /**
     * Peer id that incoming messages must match; messages from any other conversation are skipped
     * in handleMessages.
     */
    private String               groupId;

    /**
     * Registered with TIMManager in enterGroup and removed in exitRoom; every delivered batch is
     * passed straight to handleMessages.
     */
    private TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            System.out.println("测试");
            handleMessages(list);
            return false;
        }
    };

    /**
     * Only stores the views and listeners; no IM work happens until enterGroup.
     */
    public LiveImMessageHandler(Context context,
                                LiveEventListener liveView,
                                TextView countView,
                                ChatPanel toolEventListener,
                                TextView noticeView) {
        this.context            = context;
        this.liveView           = liveView;
        this.countView          = countView;
        this.toolEventListener  = toolEventListener;
        this.noticeView         = noticeView;
    }

    /**
     * 进入房间
     * @param groupId 房间标识号
     */
    public void enterGroup(final String groupId) {

        //初始化消息会话
        this.groupId = groupId;
        // The conversation is looked up by type Group and the room id, so later sends target this
        // room.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        // Removing before adding keeps this listener object from being registered twice when
        // enterGroup is called again, for example by setJoinedGroupId after a join.
        TIMManager.getInstance().removeMessageListener(messageListener);
        TIMManager.getInstance().addMessageListener(messageListener);

    }

    /**
     * 处理页面接收到的新消息
     */
    private void handleMessages(List<TIMMessage> msgs) {

        // Reports the first message of the batch as read; an empty batch skips this and the loops
        // below.
        if (msgs.size() > 0) {
            if (conversation != null) conversation.setReadMessage(msgs.get(0));
            SxbLog.debug(TAG, "parseIMMessage readMessage " + msgs.get(0).timestamp());
        }

        //批量消息，从最后一条开始处理
        for (int i = msgs.size() - 1; i >= 0; i--) {

            // Messages are walked from the last index to the first, so a batch of three is handled
            // as index 2, then 1, then 0.
            TIMMessage msg = msgs.get(i);
            // The listener is registered with TIMManager rather than with one conversation, so
            // messages from other conversations arrive here too and are dropped unless their peer
            // equals groupId.
            if (!msg.getConversation().getPeer().equals(groupId)) {
                continue;
            }

            //批量element，从第一个开始处理
            for (int j = 0; j < msg.getElementCount(); ++j) {

                // Null elements are skipped; the elements of one message are handled in their own
                // order.
                if (msg.getElement(j) == null) continue;
                TIMElem elem = msg.getElement(j);
                TIMElemType type = elem.getType();
                // Both id and name start as the raw sender id; the custom branch replaces them
                // with profile values when a sender profile exists.
                String id = msg.getSender();
                String name = msg.getSender();

                if (type == TIMElemType.GroupSystem) {//群组系统消息：如直播通知、解散群、设置管理员等
                    try {
                        // The user data is decoded as UTF-8; its first four characters act as a
                        // tag that is checked below.
                        String text = new String(((TIMGroupSystemElem) elem).getUserData(), "UTF-8");
                        if (text.length() > 0) {
                            String notice = "直播通知：" + text;
                            SpannableStringBuilder style = new SpannableStringBuilder(notice);
                            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_yellow));
                            // Colours the first five characters, which are exactly the prefix
                            // added above, so the notice text itself keeps the default colour.
                            style.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            noticeView.setText(style);

                            // Splits the text into a four-character tag and the rest. Text shorter
                            // than four characters is kept whole for both, so it can never equal a
                            // four-character tag.
                            String str = text.length() >= 4 ? text.substring(0, 4) : text;
                            text = text.length() >= 4 ? text.substring(4) : text;
                            if (str.equals("【停播】")) showBlockingDialog(text);
                            if (str.equals("【警告】")) showBlockingDialog(text);
                            // For this tag, the local push is stopped and the live end reported
                            // when an RtmpAc instance exists; handleAccountBanned then tears down
                            // the whole session.
                            if (str.equals("【封号】")) {
                                if (RtmpAc.instance != null) {
                                    RtmpAc.instance.stopPush();
                                    RtmpAc.instance.reportLiveEnd(true);
                                }
                                handleAccountBanned(text);
                            }                 //用户被封号，强制退出
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Subtype checks run even when the user data was empty or failed to decode,
                    // and each matching subtype becomes an app-wide broadcast.
                    if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == ((TIMGroupSystemElem) elem).getSubtype()) {
                        context.sendBroadcast(new Intent("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE"));
                    }
                    if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE == ((TIMGroupSystemElem) elem).getSubtype()) {
                        context.sendBroadcast(new Intent("TIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE"));
                    }
                    if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE == ((TIMGroupSystemElem) elem).getSubtype()) {
                        context.sendBroadcast(new Intent("TIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE"));
                    }

                }
                // This is a separate if, but one element has a single type, so at most one branch
                // runs per element.
                if (type == TIMElemType.Custom) {//自定义消息：如点赞、礼物消息

                    // With a sender profile, its identifier, nickname and face URL are used;
                    // without one, the sender id stands in for both id and name and the head
                    // picture is empty.
                    if (msg.getSenderProfile() != null) {
                        id = msg.getSenderProfile().getIdentifier();
                        name = msg.getSenderProfile().getNickName();
                        String headPic = msg.getSenderProfile().getFaceUrl();
                        handleCustomMessage(elem, id, name,headPic);
                    } else {
                        handleCustomMessage(elem, id, name,"");
                    }

                } else if (type == TIMElemType.Text) {//文本消息
                    // Own messages are labelled with the cached nickname. Other messages are shown
                    // only when the sender profile has a non-empty nickname; otherwise the text is
                    // dropped.
                    if(msg.isSelf()) {
                        showTextMessage(elem, UserCache.getUserBean().getNickname());
                    } else {
                        if (msg.getSenderProfile() != null && !msg.getSenderProfile().getNickName().equals("")) {
                            showTextMessage(elem, msg.getSenderProfile().getNickName());
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理被封号操作
     */
    private void handleAccountBanned(String  error){

        // Stores an empty string through LiveUtils before the notice screen is started.
        LiveUtils.saveValue(context, "");

        Intent intent = new Intent(context, Activity.class);
        intent.putExtra("fh","封号");
        intent.putExtra("fh_context",error);
        // NEW_TASK is needed when starting an activity from a context that may not be an Activity;
        // EXCLUDE_FROM_RECENTS keeps this screen out of the recent list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }

        // The teardown runs whether or not the screen started: IM logout, then the cached user,
        // all tracked activities, chat events and chat cache are cleared, then share accounts.
        TIMManager.getInstance().logout();
        UserCache.setUserBean(null);
        ActivityTracker.getInstance().finishAll();
        ChatEventCenter.getInstance().clear();
        ChatCacheManager.getInstance().clear();
        this.clearShareAccounts();
    }

    /**
     * 清除第三方分享相关的帐号信息
     */
    private void clearShareAccounts() {

        // Each of the three platforms is cleared only when it holds a valid authorization, and the
        // SDK is stopped after all three checks.
        Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
        if (qq.isValid()){
            qq.removeAccount();
        }

        Platform sinaWeibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        if (sinaWeibo.isValid()){
            sinaWeibo.removeAccount();
        }

        Platform weChat = ShareSDK.getPlatform(context, Wechat.NAME);
        if (weChat.isValid()){
            weChat.removeAccount();
        }

        ShareSDK.stopSDK();
    }

    /**
     * 弹出提示对话框，只能通过确定按钮关闭
     */
    private void showBlockingDialog(String error) {

        // The dialog can close only through the confirm button, because outside touches are
        // ignored and the key listener consumes every key, including Back.
        final  Dialog dialog = new Dialog(context, R.style.BackDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // The content must be set before findViewById; otherwise the button and title lookups
        // return null.
        dialog.setContentView(R.layout.dialog_fenghao);

        TextView btnSure = (TextView) dialog.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(error);

        dialog.show();
    }

    /**
     * 显示文本消息 *
     */
    private void showTextMessage(TIMElem elem, String name) {
        // Casts unconditionally, so callers must pass a text element.
        TIMTextElem te = (TIMTextElem)elem;
        liveView.onTextMessage(te.getText(), name);
    }

    /**
     * 显示聊天文本消息
     */
    private void showChatText(TIMElem elem, String name) {
        // Does the same as showTextMessage; used by the success path of sendLikeMessage.
        TIMTextElem te = (TIMTextElem)elem;
        liveView.onTextMessage(te.getText(), name);
    }

    PlayToolsBean liveModel = null;
    /**
     * Last id passed to setJoinedGroupId; starts empty.
     */
    public String joinedGroupId = "";

    /**
     * 处理自定义Im消息（如点赞、送礼、入群、退群等）
     */
    private void handleCustomMessage(TIMElem elem, String id ,String name ,String headPic) {

        try {
            // The data is decoded as UTF-8 and parsed as JSON. A missing userAction or other
            // required key ends in the empty JSONException catch below with no effect.
            String text = new String(((TIMCustomElem) elem).getData(),"UTF-8");
            JSONTokener parser = new JSONTokener(text);
            JSONObject cmd = (JSONObject) parser.nextValue();
            // userAction selects the handler; unknown values reach default and are ignored.
            int e = cmd.getInt("userAction");
            switch (e) {
                case 1: //进入直播间
                    liveView.onMemberEnter(id, name);
                    break;
                case 2: //退出直播间
                    liveView.onMemberExit(id, name);
                    break;
                case 3: //点赞
                    liveView.onPraise(name);
                    break;
                case 5: //使用道具
                    Log.e("AVIMCMD_SendTools",cmd.toString());

                    // actionParam, toolUrl, ToolsCount and Toolseffecttype are required, since
                    // getString throws when they are absent. ToolsItemValue is optional and
                    // becomes an empty string.
                    String groupName = cmd.getString("actionParam");
                    String toolUrl = cmd.getString("toolUrl");
                    String toolsCount = cmd.getString("ToolsCount");
                    String toolsItemValue = cmd.optString("ToolsItemValue");
                    effectType = cmd.getString("Toolseffecttype");
                    String LIVETOOL_BAR_COUNT = countView.getText().toString();

                    // A tool is shown only when both the name and the effect type are non-empty.
                    if(!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(effectType)){
                        liveView.onToolReceived(groupName, name);

                        try {
                            // Adds the item value to the number shown in countView, so a display
                            // of 120 with ToolsItemValue 30 becomes 150. If either side is not an
                            // integer, such as an empty ToolsItemValue, the count stays unchanged
                            // but the panel is still posted.
                            countView.setText(Integer.parseInt(LIVETOOL_BAR_COUNT) + Integer.parseInt(toolsItemValue) +"");
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                        toolEventListener.postMessage(id, name, headPic, groupName, toolUrl, toolsCount, effectType);
                    }
                    break;
                case 6: //禁言
                    // sendMuteCommand also feeds its own sent element through this case.
                    liveView.onMute(cmd.getString("actionParam"));
                    break;
                case 7:
                    // Broadcasts only when ToolsCount holds the current user's id; actionParam
                    // supplies the name extra.
                    if (cmd.getString("ToolsCount").equals(UserCache.getUserBean().getUserId())) {
                        Intent intent = new Intent("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_GUZNHU");
                        intent.putExtra("name",cmd.getString("actionParam"));
                        context.sendBroadcast(intent);
                    }
                    break;
                case 1000:
                    // Matches the command built by sendCustomCommand; actionParam goes to the
                    // listener along with the sender name and head picture.
                    liveView.onHostCommand(cmd.getString("actionParam"),name,headPic);
                    break;
                case 2049:
                    liveView.onExitLivePlay();
                    break;
                case 2050: {
                    String userId = cmd.getString("actionParam");
                    // Only the user named in actionParam cancels its own interaction through
                    // ViewerManager, while every client still updates its views.
                    if (userId.equals(UserCache.getUser().userid)) {
                        ViewerManager.getInstance().cancelInteract(userId);
                    }
                    liveView.onCancelInteract();
                    liveView.onMemberCancelInteract(userId);
                    break;
                }
                case 2051:
                    Log.i(TAG, "handleCustomMsg " + id);
                    liveView.onInteractClosed(id);
                    break;
                case 2052:
                    liveView.onInteractClosed(id);
                    // The toast shows the sender id, not the nickname.
                    Toast.makeText(context, id + " refuse !", Toast.LENGTH_SHORT).show();
                    break;
                case 2057:
                    liveView.onCancelInteract();
                    break;
                default:
                    break;
            }

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (JSONException e1) {
        }
    }

    /***************************
     *  发送群消息模块
    **************************/
    /**
     * 发送消息
     */
    public void sendMessage(TIMMessage msg) {

        // Without an entered group, nothing is sent and neither callback runs.
        if(conversation != null) {
            conversation.sendMessage(msg, new TIMValueCallBack() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    if (code == 85) {
                        // Codes 85, 6011 and 10017 each get a toast; every failure is logged with
                        // its code and description.
                        Toast.makeText(context, "字数太长", Toast.LENGTH_SHORT).show();
                    } else if (code == 6011) {
                        Toast.makeText(context, "群主不存在", Toast.LENGTH_SHORT).show();
                    } else if (code == 10017) {
                        Toast.makeText(context, "您现在被管理员禁言", Toast.LENGTH_SHORT).show();
                    }
                    SxbLog.error("测试", "send message failed. code: " + code + " errmsg: " + desc);

                }

                @Override
                public void onSuccess(Object arg0) {//发送消息成功
                    // handleSent casts every element to text, so this path suits text-only
                    // messages.
                    handleSent((TIMMessage) arg0);
                }

                public void handleSent(TIMMessage msg) {
                    for (int i = 0; i < msg.getElementCount(); ++i) {
                        TIMElem elem = msg.getElement(i);
                        TIMTextElem te = (TIMTextElem) elem;
                        // The echo uses the cached nickname for own messages, otherwise the
                        // profile nickname or the raw sender id.
                        if(msg.isSelf()) {
                            showTextMessage(elem, UserCache.getUserBean().getNickname());
                        } else {
                            TIMUserProfile userProfile = msg.getSenderProfile(); //取得消息的发送者资料
                            String sender = userProfile != null ? userProfile.getNickName() : msg.getSender();
                            showTextMessage(elem, sender);//显示文本消息
                        }
                    }
                }
            });
        }
    }

    public void exitRoom() { //退出房间
        // The listener is removed first, so no messages are handled while the group is being left.
        TIMManager.getInstance().removeMessageListener(messageListener);

        // A cached local push session marks this client as the host, whose exit deletes the group;
        // otherwise the viewer quits it.
        if (UserCache.getLocalPushLive() != null) { //主播推流方
            deleteGroup2();
        } else { //观看方
            quitGroup2();
        }
    }

    /**
     * 退出聊天室操作
     */
    public void quitGroup2() {

        // Quits the group id from the cached play session, not groupId, and does nothing when no
        // play session is cached.
        if (UserCache.getLivePlay() != null) {

            TIMGroupManager.getInstance().quitGroup(UserCache.getLivePlay().getChatRoomGroupId(), new TIMCallBack() {//退出IM群组
                @Override
                public void onError(int code, String desc) {
                    SxbLog.error(TAG, "onError i: " + code + "  " + desc);
                }

                @Override
                public void onSuccess() {

                    SxbLog.trace(TAG, "onSuccess ");
                    // Announces the exit with userAction 2 only after the quit succeeds.
                    sendActionCommand(2);
                }
            });
        }
    }

    /**
     * 解散聊天室操作
     */
    public void deleteGroup2() {

        if (UserCache.getLocalPushLive() != null) {

            // Delete results are ignored in both callbacks.
            TIMGroupManager.getInstance().deleteGroup(UserCache.getLocalPushLive().getLiveBean().getGroupId(), new TIMCallBack() {
                @Override
                public void onError(int code, String s) {
                }

                @Override
                public void onSuccess() {
                }
            });

            // The local conversation is deleted right away, without waiting for the group delete
            // to finish.
            TIMManager.getInstance().deleteConversation(TIMConversationType.Group,
                    ""+ UserCache.getLocalPushLive().getLiveBean().getGroupId());

        }

    }

    /**
     * 申请加入群组，成功后进入房间并通知群内成员
     */
    public void applyJoinGroup2(final String groupId, final ErrorCallback error) {

        // The join request carries a fixed reason string.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

                // On failure only onReset is called, and the room is not entered.
                error.onReset();
            }

            @Override
            public void onSuccess() {
                // The conversation is bound first, so that the userAction 1 command sent after
                // onError2 has a conversation to go through.
                enterGroup(groupId);

                error.onError2(groupId);
                sendActionCommand(1);    //通知进入直播
            }
        });
    }

    /**
     * 获取群成员列表
     */
    public void loadGroupMembers(final GroupMemberCallback callback, String groupId) {

        TIMValueCallBack<List<TIMGroupMemberInfo>> getMemberListSuccList = new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                callback.onRefresh();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                // The full list goes to onMembersLoaded; errors only trigger onRefresh.
                handleMembers(timGroupMemberInfos);
            }

            public void handleMembers(List<TIMGroupMemberInfo> profiles) {

                callback.onMembersLoaded(profiles);

                for (TIMGroupMemberInfo profile : profiles) {
                }

            }
        };
        TIMGroupManager.getInstance().getGroupMembers(groupId, getMemberListSuccList);//获取群成员
    }

    /**
     * 发送禁言命令
     */
    public void sendMuteCommand(String action_param) {

        // A JSONException from put is only printed, so the message is still sent with whatever
        // keys were added.
        JSONObject cmdObj = new JSONObject();
        try {
            cmdObj.put("userAction", 6);
            cmdObj.put("actionParam", action_param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String cmd = cmdObj.toString();

        TIMMessage Nmsg = new TIMMessage();
        final TIMCustomElem elem = new TIMCustomElem();
        // getBytes uses the platform default charset, which is UTF-8 on Android and matches the
        // decoder in handleCustomMessage.
        elem.setData(cmd.getBytes());//自定义消息内容
        elem.setDesc("");
        Nmsg.addElement(elem);

        if(conversation != null) {
            conversation.sendMessage(Nmsg, new TIMValueCallBack() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败

                    // A failure only shows a toast.
                    Toast.makeText(context, "禁言失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object arg0) {//发送消息成功

                    TIMMessage msg = (TIMMessage) arg0;
                    handleMuted(msg);
                }

                public void handleMuted(TIMMessage msg) {
                    Toast.makeText(context, "禁言成功", Toast.LENGTH_SHORT).show();

                    // After a successful send, the same command is applied on this client by
                    // feeding its element into handleCustomMessage with empty id, name and head
                    // picture.
                    handleCustomMessage(elem, "", "","");
                }
            });
        }
    }

    /**
     * 发送道具命令
     */
    public void sendToolCommand(String count, String actionParam, int type) {

        JSONObject cmdObj = new JSONObject();
        try {
            // type becomes userAction; for 7, the receiver compares ToolsCount to its own user id,
            // so count carries a user id in that case.
            cmdObj.put("userAction", type);
            cmdObj.put("actionParam", actionParam);
            cmdObj.put("ToolsCount", count);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String cmd = cmdObj.toString();

        TIMMessage Nmsg = new TIMMessage();
        final TIMCustomElem elem = new TIMCustomElem();
        elem.setData(cmd.getBytes());//自定义消息内容
        elem.setDesc("");
        Nmsg.addElement(elem);

        if(conversation != null) {
            conversation.sendMessage(Nmsg, new TIMValueCallBack() {//发送消息回调
                // Both the failure and the success result are ignored.
                @Override
                public void onError(int code, String desc) {//发送消息失败
                }

                @Override
                public void onSuccess(Object arg0) {//发送消息成功
                    TIMMessage msg = (TIMMessage) arg0;
                    handleSent(msg);
                }

                public void handleSent(TIMMessage msg) {
                }
            });
        }
    }

    /**
     * 发送群主操作命令
     */
    public void sendActionCommand(int type) {

        JSONObject cmdObj = new JSONObject();
        try {
            // Every tool key is written as an empty string, so getString on the receiver finds it
            // present. For type 5, the empty actionParam and effect type make handleCustomMessage
            // skip the tool.
            cmdObj.put("userAction", type);
            cmdObj.put("actionParam", "");
            cmdObj.put("ToolsCount", "");
            cmdObj.put("Toolseffecttype","");
            cmdObj.put("ToolsItemValue", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String cmd = cmdObj.toString();
        SxbLog.trace(TAG, "send cmd : " + type + "|" + cmd);

        TIMMessage Nmsg = new TIMMessage();
        final TIMCustomElem elem = new TIMCustomElem();
        elem.setData(cmd.getBytes());//自定义消息内容
        elem.setDesc("");
        Nmsg.addElement(elem);

        if(conversation != null) {
            conversation.sendMessage(Nmsg, new TIMValueCallBack() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败

                    // Codes 85 and 6011 get a toast; all failures are logged.
                    if (code == 85) {
                        Toast.makeText(context, "Text too long ", Toast.LENGTH_SHORT).show();
                    } else if (code == 6011) {
                        Toast.makeText(context, "Host don't exit ", Toast.LENGTH_SHORT).show();
                    }
                    SxbLog.error(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess(Object arg0) {//发送消息成功

                    TIMMessage msg = (TIMMessage) arg0;
                    handleSent(msg);
                }

                public void handleSent(TIMMessage msg) {
                }
            });
        }
    }

    /**
     * 发送赞
     */
    public void sendActionWithDesc(int type, String desc) {

        JSONObject cmdObj = new JSONObject();
        try {
            // Only userAction and actionParam are set, which suits actions such as 3, whose
            // handler reads no other key.
            cmdObj.put("userAction", type);
            cmdObj.put("actionParam", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String cmd = cmdObj.toString();
        SxbLog.trace(TAG, "send cmd : " + type + "|" + cmd);

        TIMMessage Nmsg = new TIMMessage();
        final TIMCustomElem elem = new TIMCustomElem();
        elem.setData(cmd.getBytes());//自定义消息内容
        elem.setDesc("msg");
        Nmsg.addElement(elem);

        if(conversation != null) {
            conversation.sendMessage(Nmsg, new TIMValueCallBack() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败

                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    SxbLog.error(TAG, "enter error" + code + ": " + desc);
                }

                @Override
                public void onSuccess(Object arg0) {//发送消息成功

                    TIMMessage msg = (TIMMessage) arg0;
                    handleSent(msg);
                }

                public void handleSent(TIMMessage msg) {
                    SxbLog.trace(TAG, "send praise succ !");
                    // This requires AudienceLiveActivity.instance to be set. When its autoPlay
                    // flag is on, a text message follows the praise command.
                    if (AudienceLiveActivity.instance.autoPlay) {
                        sendLikeMessage();
                    }
                }
            });
        }
    }

    /**
     * 给主播点赞
     */
    public void sendLikeMessage() {

        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText("给主播点了赞");

        // A non-zero result means the element was not added, so nothing is sent.
        if(msg.addElement(elem) != 0) return;

        if (conversation != null) {
            conversation.sendMessage(msg, new TIMValueCallBack() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    if (code == 85) {
                        Toast.makeText(context, "字数太长", Toast.LENGTH_SHORT).show();
                    } else if (code == 6011) {
                        Toast.makeText(context, "群主不存在", Toast.LENGTH_SHORT).show();
                    } else if (code == 10017) {
                        Toast.makeText(context, "您现在被管理员禁言", Toast.LENGTH_SHORT).show();
                    }
                    SxbLog.error("测试", "send message failed. code: " + code + " errmsg: " + desc);

                }

                @Override
                public void onSuccess(Object arg0) {//发送消息成功
                    handleSent((TIMMessage) arg0);
                }

                public void handleSent(TIMMessage msg) {
                    // Clears autoPlay after the text is sent, so later praise sends skip the text
                    // until the flag is set again.
                    AudienceLiveActivity.instance.autoPlay = false;
                    for (int i = 0; i < msg.getElementCount(); ++i) {
                        // The loop reads element 0 each time; the sent like message holds one text
                        // element, so it shows that text once.
                        TIMElem elem = msg.getElement(0);
                        TIMTextElem te = (TIMTextElem) elem;
                        if(msg.isSelf()) {
                            showChatText(elem, UserCache.getUserBean().getNickname());
                        } else {
                            TIMUserProfile userProfile = msg.getSenderProfile(); //取得消息的发送者资料
                            String sender = userProfile != null ? userProfile.getNickName() : msg.getSender();
                            showChatText(elem, sender);//显示文本消息
                        }
                    }
                }
            });
        }
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomCommand( String actionParam, TIMValueCallBack<TIMMessage> listener) {

        JSONObject cmdObj = new JSONObject();
        try {
            // 1000 matches the handler case that forwards actionParam to onHostCommand. The
            // caller's listener receives the send result directly and is never called when no
            // group is entered.
            cmdObj.put("userAction", 1000);
            cmdObj.put("actionParam", actionParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String cmd = cmdObj.toString();

        TIMMessage Nmsg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(cmd.getBytes());//自定义消息内容
        elem.setDesc("msg");
        Nmsg.addElement(elem);

        if (conversation != null) {
            conversation.sendMessage(Nmsg, listener);
        }
    }

    /**
     * 发送点击道具信息
     */
    public void sendToolUse(String groupName, String toolsCount, String toolUrl, String effecttype,String itemValue) {

        final TIMMessage Nmsg = new TIMMessage();
        JSONObject cmdObj = new JSONObject();
        try {
            cmdObj.put("userAction", 5);
            cmdObj.put("actionParam", groupName);
            cmdObj.put("toolUrl", toolUrl);
            cmdObj.put("ToolsCount", toolsCount);
            cmdObj.put("Toolseffecttype", effecttype);
            cmdObj.put("ToolsItemValue",itemValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String cmd = cmdObj.toString();
        // Logs the full command JSON before sending.
        Log.e("===cmds====","===cmds===="+cmd);

        final TIMCustomElem elem = new TIMCustomElem();
        elem.setData(cmd.getBytes());//自定义消息内容
        elem.setDesc("测试");

        // If adding the element fails, the method returns before both the send and the local echo.
        if(Nmsg.addElement(elem) != 0) return;

        conversation.sendMessage(Nmsg, new TIMValueCallBack() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
            }

            @Override
            public void onSuccess(Object arg0) {//发送消息成功
                handleSent((TIMMessage) arg0);
            }

            public void handleSent(TIMMessage msg) {
            }
        });
        // The tool is applied locally as soon as the send is started, without waiting for its
        // result, with the cached user's id, nickname and head URL as the sender.
        handleCustomMessage(elem, "" + UserCache.getUserBean().getUserId(), UserCache.getUserBean().getNickname(),UserCache.getUserBean().getHeadUrl());
    }

    public void setJoinedGroupId(String id) {

        // Stores the id and then re-enters, which rebinds conversation and groupId and
        // re-registers the listener.
        joinedGroupId = id;
        enterGroup(joinedGroupId);
    }

}
