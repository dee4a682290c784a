/*
 * Builds a full-width bottom share sheet for one piece of content. It sends a title, text,
 * thumbnail and a page link, built from the content id and share type, to Sina Weibo, WeChat,
 * WeChat Moments or QQ through ShareSDK, and it also offers report, favourite and withdrawal rows.
 * Each constructor inflates the layout, sizes the window, builds the link, then runs setupPopup
 * and bindViews. Every row click goes to onClick, which closes the popup before acting. Share
 * results come back through the PlatformActionListener callbacks, are wrapped in Messages and
 * turned into toasts by handleMessage, while the host activity stays dimmed until onDismiss.
 */
package com.mb.picvisionlive.frame.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.activity.PhoneNumberSetActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * Acts as its own click listener, dismiss listener, ShareSDK result listener and Handler callback,
 * so all share state lives in these fields.
 */
public class SharePopupWindow extends PopupWindow implements Handler.Callback, View.OnClickListener, PopupWindow.OnDismissListener, PlatformActionListener {

    private Context context;
    /**
     * shareUrl keeps its initial empty value when the share type matches none of the constructor
     * branches; imageUrl is replaced by the constructor argument.
     */
    private String shareUrl = "", imageUrl = "";
    private final View contentView;
    /**
     * Created on the first withdrawal click made without a bound phone number, then reused on
     * later clicks.
     */
    private TipDialog confirmDialog;

    private LinearLayout jubaoLayout;//举报
    private LinearLayout shoucangLayout;//收藏
    private LinearLayout jubaoShoucangLayout;
    private LinearLayout withdrawalLayout;//提现
    private LinearLayout emptyLayout;//空view
    private ImageView shoucangIcon;
    private TextView cancelText;

    private String shareTitle = "", shareText = "";

    /**
     * May be null, in which case the report and favourite rows do nothing beyond closing the
     * popup.
     */
    private ShareActionListener actionListener;
    private String shareType;

    /**
     * Called for the report and favourite rows; by then the popup has already been dismissed.
     */
    public interface ShareActionListener {
        void onJubao();
        void onShoucang();
    }

    /**
     * Maps shareType to a page link carrying info_id as its id parameter. "info", "sup", "live"
     * and "vote" each pick a page, and any other value, null included, leaves shareUrl empty. The
     * context must be an Activity because setupPopup dims its window.
     */
    public SharePopupWindow(Context context, ShareActionListener actionListener, View anchor, String info_id, String shareTitle, String shareText, String thumb_image_url, String shareType) {
        super(context);
        this.context = context;
        this.actionListener = actionListener;
        //获取layoutInflater实例
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = mInflater.inflate(R.layout.pop_share_window, null);
        configureWindow(anchor);
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.imageUrl = thumb_image_url;
        this.shareType = shareType;
        if ("info".equals(shareType)) {
            shareUrl = "http://h5.example/app/front/h5/share.html?id=" + info_id;
        } else if ("sup".equals(shareType)) {
            shareUrl = "http://h5.example/app/front/h5/share_support.html?id=" + info_id;
        } else if ("live".equals(shareType)) {
            shareUrl = "http://h5.example/app/front/h5/share_live.html?id=" + info_id;
        } else if ("vote".equals(shareType)) {
            shareUrl = "http://h5.example/app/front/h5/share_vote.html?id=" + info_id;
        }
        setupPopup();
        bindViews();
    }

    /**
     * Works like the other constructor, except that the live link carries info_id as the user id
     * together with anchorUserId. This constructor has no "vote" branch, so that type leaves
     * shareUrl empty here.
     */
    public SharePopupWindow(Context context, ShareActionListener actionListener, View anchor, String info_id, String shareTitle, String shareText, String thumb_image_url, String shareType, String anchorUserId) {
        super(context);
        this.context = context;
        this.actionListener = actionListener;
        //获取layoutInflater实例
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = mInflater.inflate(R.layout.pop_share_window, null);
        configureWindow(anchor);
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.imageUrl = thumb_image_url;
        this.shareType = shareType;
        if ("info".equals(shareType)) {
            shareUrl = "http://h5.example/app/front/h5/share.html?id=" + info_id;
        } else if ("sup".equals(shareType)) {
            shareUrl = "http://h5.example/app/front/h5/share_support.html?id=" + info_id;
        } else if ("live".equals(shareType)) {
            shareUrl = "http://h5.example/app/front/h5/share_h5.html?userid=" + info_id + "&channelId=0&anchorUserId=" + anchorUserId;
        }
        setupPopup();
        bindViews();
    }

    /**
     * window设置
     */
    void setupPopup() {
        // The host activity is dimmed as soon as the popup is built rather than when it is shown,
        // so construct it just before displaying it; onDismiss restores full opacity.
        setContentView(contentView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        setWindowAlpha(0.5f);
        // Gives the window a background; PopupWindow relies on one for outside-touch dismissal on
        // older Android releases.
        this.setBackgroundDrawable(new BitmapDrawable());
        // Sends every dismissal, outside touches included, through onDismiss so the dim is undone.
        this.setOnDismissListener(this);
    }

    /**
     * Full width and content height, sliding in with the bottomDialog animation style.
     */
    private void configureWindow(View anchor) {

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.bottomDialog);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The four platform rows are only wired to onClick here. The report, favourite, withdrawal and
     * combined rows are kept in fields for the visibility setters.
     */
    private void bindViews() {
        LinearLayout weiboLayout = contentView.findViewById(R.id.ll_weibo);//微博
        LinearLayout weixinLayout = contentView.findViewById(R.id.ll_weixin);//微信
        LinearLayout friendsLayout = contentView.findViewById(R.id.ll_pengyouquan);//朋友圈
        LinearLayout qqLayout = contentView.findViewById(R.id.ll_qq);//QQ
        jubaoLayout = contentView.findViewById(R.id.ll_jubao);//举报
        shoucangLayout = contentView.findViewById(R.id.ll_shoucang);//收藏
        shoucangIcon = contentView.findViewById(R.id.iv_shoucang);//收藏
        withdrawalLayout = contentView.findViewById(R.id.ll_withdrawal);//提现
        emptyLayout = contentView.findViewById(R.id.ll_empty);//空view
        jubaoShoucangLayout = contentView.findViewById(R.id.ll_jubao_shoucang);
        cancelText = contentView.findViewById(R.id.tv_cancel);


        withdrawalLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        jubaoLayout.setOnClickListener(this);
        shoucangLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    /**
     * 为true时隐藏收藏（INVISIBLE），否则显示
     *
     * @param visible
     */
    public void setShoucangVisible(boolean visible) {
        // The row is also made non-clickable whichever way the flag goes.
        shoucangLayout.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        shoucangLayout.setClickable(false);
    }

    /**
     * 收藏按钮是否选中
     *
     * @param isCollect
     */
    public void setShoucangSelected(boolean isCollect) {
        shoucangIcon.setSelected(isCollect);
    }

    /**
     * 为true时隐藏举报收藏（GONE），否则显示
     *
     * @param visible
     */
    public void setJubaoShoucangVisible(boolean visible) {
        // GONE removes the combined report and favourite row from the layout, unlike the INVISIBLE
        // used for the favourite row alone, which keeps its space; clickability is cleared here
        // too.
        jubaoShoucangLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        jubaoShoucangLayout.setClickable(false);
    }

    /**
     * 是否显示提现按钮
     *
     * @param visible
     */
    public void setWithdrawalVisible(boolean visible) {
        // Hidden means INVISIBLE, so the withdrawal row still takes up its space.
        withdrawalLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means every action, including a failed client check, runs with the
        // popup closed and the dim undone.
        dismiss();
        switch (view.getId()) {
            case R.id.ll_weibo:
                Platform.ShareParams sp = new Platform.ShareParams();
                if (!TextUtils.isEmpty(shareText)) {
                    // Weibo gets the link appended to the text itself; when shareText is null or
                    // empty, a fixed live-stream line is used in its place.
                    sp.setText(shareText + shareUrl);
                } else {
                    sp.setText("我在新浪微博上发布了直播，快去围观吧" + shareUrl);
                }
                sp.setUrl(shareUrl);
                sp.setImageUrl(imageUrl);

                Platform weixin = ShareSDK.getPlatform(SinaWeibo.NAME);

                weixin.setPlatformActionListener(this);
                weixin.SSOSetting(true);
                // 使用直接分享
                weixin.share(sp);

                break;
            case R.id.ll_weixin:
                Platform.ShareParams wxsp = new Platform.ShareParams();
                wxsp.setShareType(4);
                // WeChat falls back to the fixed text when either the title or the text is empty,
                // and the title is set from shareTitle in both cases.
                if (shareTitle.equals("") || shareText.equals("")) {
                    wxsp.setText("我在微信上发布了直播，快去围观吧");
                    wxsp.setTitle(shareTitle);
                } else {
                    wxsp.setText(shareText);
                    wxsp.setTitle(shareTitle);
                }
                wxsp.setImageUrl(imageUrl);
                wxsp.setUrl(shareUrl);

                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                // Without a usable WeChat client the user sees a toast and nothing is shared;
                // returning here also skips the listener setup.
                if (!wx.isClientValid()) {
                    ToastUtils.showToast(context.getString(R.string.ssdk_wechat_client_inavailable));
                    return;
                }

                wx.setPlatformActionListener(this);
                // 使用直接分享
                wx.share(wxsp);
                break;
            case R.id.ll_pengyouquan:
                Log.i("asd", "朋友圈");
                Platform.ShareParams fsp = new Platform.ShareParams();
                fsp.setShareType(4);
                // Unlike the WeChat branch, Moments checks only shareText when choosing the
                // fallback text.
                if (!TextUtils.isEmpty(shareText)) {
                    fsp.setText(shareText);
                    fsp.setTitle(shareTitle);
                } else {
                    fsp.setText("我在微信上发布了直播，快去围观吧");
                    fsp.setTitle(shareTitle);
                }
                fsp.setImageUrl(imageUrl);
                fsp.setUrl(shareUrl);

                Platform friends = ShareSDK.getPlatform(WechatMoments.NAME);

                // If the Moments client is not valid, the click ends here without a toast.
                if (friends.isClientValid()) {
                    friends.setPlatformActionListener(this);
                    // 使用直接分享
                    friends.share(fsp);
                }
                break;
            case R.id.ll_qq:
                // QQ uses the same fallback rule as Moments, keyed on shareText alone, and links
                // the page through the title URL.
                Platform.ShareParams qp = new Platform.ShareParams();
                if (!TextUtils.isEmpty(shareText)) {
                    qp.setText(shareText);
                    qp.setTitle(shareTitle);
                } else {
                    qp.setText("我在QQ上发布了直播，快去围观吧");
                    qp.setTitle(shareTitle);
                }
                qp.setSite("示例应用");
                qp.setTitleUrl(shareUrl); // 标题的超链接
                qp.setImageUrl(imageUrl);

                Platform qzone = ShareSDK.getPlatform(QQ.NAME);
                qzone.setPlatformActionListener(this);

                qzone.share(qp);
                break;
            case R.id.ll_jubao:
                if (actionListener != null) {
                    actionListener.onJubao();
                }
                break;
            case R.id.ll_shoucang:
                if (actionListener != null) {
                    actionListener.onShoucang();
                }
                break;
            case R.id.ll_withdrawal: //提现
                // Withdrawal depends on the cached user's phone number. Without one, a confirm
                // dialog offers to bind a phone; with one, PhoneNumberSetActivity opens in its
                // default mode.
                if (TextUtils.isEmpty(UserCache.getUserBean().getPhoneNumber())) {
                    if (confirmDialog == null) {
                        // Built on first use and kept in confirmDialog, so later clicks reshow the
                        // same instance with the same listener.
                        confirmDialog = TipDialog.showWithButtons(context, "需要绑定手机号，方可提现", "", new TipDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(boolean confirm) {
                                if (confirm) {
                                    // Only the confirm choice (true) starts binding, launched for
                                    // a result with the bind-phone type.
                                    PhoneNumberSetActivity.launchForResult(context, PhoneNumberSetActivity.TYPE_BIND_PHONE);
                                }
                            }
                        }, "取消", "去绑定");
                    } else {
                        confirmDialog.show();
                    }
                } else {
                    PhoneNumberSetActivity.launch(context);
                }
                break;
            case R.id.tv_cancel: //取消
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        reportShareComplete();
        // Code 1 in arg1 marks success; UIHandler hands the Message to handleMessage on this
        // Callback, so the share callback itself never shows the toast.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        // Code 2 marks failure, with the Throwable in obj so handleMessage can choose a text from
        // its class.
        Message msg = new Message();
        msg.arg1 = 2;
        msg.obj = arg2;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {

    }

    private void reportShareComplete() {
        HashMap<String, Object> hashMap = new HashMap<>();

    }

    /**
     * Turns a result code into a long toast: 1 shows a fixed success text, 2 picks a string
     * resource from the Throwable's simple class name, and 3 shows a cancel text.
     */
    @Override
    public boolean handleMessage(Message msg) {
        String message = "";
        switch (msg.arg1) {
            case 1: { // 成功
                message = "分享成功";
                Platform platform = (Platform) msg.obj;

                break;
            }
            case 2: { // 失败
                // Class names are compared as text. For example, a WechatClientNotExistException
                // or WechatTimelineNotSupportedException shows the WeChat-client string, a
                // NullPointerException shows the QQ-client string, and any other class shows the
                // generic share-failed string.
                if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
                    message = context.getString(R.string.ssdk_wechat_client_inavailable);
                } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                    message = context.getString(R.string.ssdk_wechat_client_inavailable);
                } else if ("NullPointerException".equals(msg.obj.getClass().getSimpleName())) {
                    message = context.getString(R.string.ssdk_qq_client_inavailable);
                } else {
                    message = context.getString(R.string.ssdk_oks_share_failed);
                    break;
                }
                break;
            }
            case 3: { // 取消
                message = "取消";
                Platform platform = (Platform) msg.obj;
                break;
            }
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        // Returning false tells the dispatching Handler that this callback did not fully consume
        // the message, as Handler.Callback defines.
        return false;
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 alpha applied in setupPopup.
        setWindowAlpha(1f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setWindowAlpha(float bgAlpha) {
        // Casts the context to Activity, so a popup built from any other Context throws
        // ClassCastException here. The alpha applies to the whole activity window, not just the
        // area behind the popup.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
