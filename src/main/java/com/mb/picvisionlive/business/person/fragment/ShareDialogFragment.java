/*
 * Shows a bottom-anchored, full-width dialog whose four buttons share preset content through
 * ShareSDK to WeChat chat, WeChat Moments, QQ or Sina Weibo, and whose fifth button only closes
 * it. The caller must pass the link, title, text, image and source through setShareContent before
 * a button is pressed, because onClick reads those fields directly. ShareSDK reports back through
 * the PlatformActionListener methods. When a share from the "billboard" source completes,
 * onComplete asks CommunityPresenter to record it, and that request's result sets a flag that
 * stops later shares in the same dialog from sending it again.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;

import java.util.HashMap;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener, PlatformActionListener {
    private Window window;
    private View contentView;
    private TextView weixinButton, momentsButton, qqButton, weiboButton, cancelButton;

    private String shareUrl;
    private String shareTitle;
    private String shareText;
    private String shareImageUrl;
    private String shareSource;

    private CommunityPresenter apiPresenter;
    /**
     * Becomes true only when the "shareBillboardList" result arrives, not when the request is
     * sent, so every completion reported before that result sends another request.
     */
    private boolean billboardShared = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated without a parent, so size and position come from the window
        // attributes set in onStart.
        contentView = inflater.inflate(R.layout.dialog_invite_friends, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        weixinButton = contentView.findViewById(R.id.tv_weixin);
        momentsButton = contentView.findViewById(R.id.tv_pengyouquan);
        qqButton = contentView.findViewById(R.id.tv_qq);
        weiboButton = contentView.findViewById(R.id.tv_weibo);
        cancelButton = contentView.findViewById(R.id.tv_invite_cancel);

        // The presenter's view ignores every result except "shareBillboardList", which is the
        // request code that onComplete uses.
        apiPresenter = new CommunityPresenter(new NoOpResultView() {
            @Override
            public void onResult(String requestCode, Object t) {
                super.onResult(requestCode, t);
                if ("shareBillboardList".equals(requestCode)) {
                    billboardShared = true;
                }
            }
        });

        bindClickListeners();
    }

    private void bindClickListeners() {
        weixinButton.setOnClickListener(this);
        momentsButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom edge at the full screen width in pixels, over a
        // transparent background, with the bottomDialog window animation.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    /**
     * Stores the content that every share branch reads. Call it before the dialog can be clicked.
     * Values are stored exactly as given, nulls included.
     */
    public void setShareContent(String shareUrl, String shareTitle, String shareText, String shareImageUrl, String shareSource) {
        this.shareSource = shareSource;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog for every button, including cancel, which has no case
        // below and does nothing else.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_weixin:
                Platform.ShareParams wechatParams = new Platform.ShareParams();
                wechatParams.setShareType(Platform.SHARE_WEBPAGE);
                // The given text is used only when neither title nor text is the empty string.
                // Otherwise a fixed default text is sent, still with the given title.
                if (!"".equals(shareTitle) && !"".equals(shareText)) {
                    wechatParams.setText(shareText);
                    wechatParams.setTitle(shareTitle);
                } else {
                    wechatParams.setText("我在微信上发布了直播，快去围观吧");
                    wechatParams.setTitle(shareTitle);
                }
                wechatParams.setImageUrl(shareImageUrl);
                wechatParams.setUrl(shareUrl);

                // When the WeChat client is not usable, a toast is shown and nothing is shared.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (!wechat.isClientValid()) {
                    ToastUtils.showToast(getActivity().getString(R.string.ssdk_wechat_client_inavailable));
                } else {
                    wechat.setPlatformActionListener(this);
                    wechat.share(wechatParams);
                }
                break;
            case R.id.tv_pengyouquan:
                Platform.ShareParams wechatMomentsParams = new Platform.ShareParams();
                wechatMomentsParams.setShareType(Platform.SHARE_WEBPAGE);
                // Moments, QQ and Weibo test only the text with TextUtils.isEmpty, so a null or
                // empty text selects the default message.
                if (!TextUtils.isEmpty(shareText)) {
                    wechatMomentsParams.setText(shareText);
                    wechatMomentsParams.setTitle(shareTitle);
                } else {
                    wechatMomentsParams.setText("我在微信上发布了直播，快去围观吧");
                    wechatMomentsParams.setTitle(shareTitle);
                }
                wechatMomentsParams.setImageUrl(shareImageUrl);
                wechatMomentsParams.setUrl(shareUrl);

                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                // When there is no usable client, this branch shares nothing and shows no message.
                if (wechatMoments.isClientValid()) {
                    wechatMoments.setPlatformActionListener(this);
                    wechatMoments.share(wechatMomentsParams);
                }
                break;
            case R.id.tv_qq:
                Platform.ShareParams qqParams = new Platform.ShareParams();
                if (!TextUtils.isEmpty(shareText)) {
                    qqParams.setText(shareText);
                    qqParams.setTitle(shareTitle);
                } else {
                    qqParams.setText("我在QQ上发布了直播，快去围观吧");
                    qqParams.setTitle(shareTitle);
                }
                // QQ gets the link as the title's hyperlink through setTitleUrl, plus a fixed site
                // name.
                qqParams.setSite("示例空间");
                qqParams.setTitleUrl(shareUrl); // 标题的超链接
                qqParams.setImageUrl(shareImageUrl);

                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this); // 设置分享事件回调
                qq.share(qqParams);
                break;
            case R.id.tv_weibo:
                Platform.ShareParams sinaParams = new Platform.ShareParams();
                if (!TextUtils.isEmpty(shareText)) {
                    // The link is appended straight after the text with no separator. For example,
                    // text "Watch" and url "U" give "WatchU".
                    sinaParams.setText(shareText + shareUrl);
                } else {
                    sinaParams.setText("我在新浪微博上发布了直播，快去围观吧" + shareUrl);
                }
                sinaParams.setUrl(shareUrl);
                sinaParams.setImageUrl(shareImageUrl);

                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(this);
                sina.SSOSetting(true);
                sina.share(sinaParams);
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A report is sent only for shares whose source is "billboard", and only while no earlier
        // report has returned its result.
        if (!billboardShared && "billboard".equals(shareSource)) {
            // new Handler() binds to the Looper of the thread calling onComplete, so the request
            // runs later on that thread instead of inside the ShareSDK callback.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Uses the device's unique id and the application context. The application
                    // context stays valid after the dialog, dismissed in onClick, is gone.
                    apiPresenter.getHitListRanking("shareBillboardList", DeviceUtils.getDeviceUniqueId(AppContext.getInstance()), AppContext.getInstance());
                }
            });
        }
    }

    /**
     * Failures and cancellations are ignored: they show no message and send no billboard report.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
