/*
 * Account and security screen. It shows whether the user has a password and a phone number, lets
 * them set or change both through other activities, and binds or unbinds Weibo, WeChat and QQ
 * logins. On start a UserPresenter asks for the current third-party binding state. Every presenter
 * reply comes back through onResult keyed by a string tag, which updates the cached
 * BindThirdAccountBean and the status labels. Binding goes through ShareSDK: the platform is asked
 * for the user's profile, its callbacks are forwarded through UIHandler to handleMessage, and that
 * sends the platform user id to the presenter. Unbinding calls the presenter directly.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BindThirdAccountBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.widget.TipDialog;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class AccountSafeActivity extends BaseHeaderActivity implements Handler.Callback,
        PlatformActionListener {

    /**
     * Created in initViews and used for every binding-state, bind and unbind request; its replies
     * arrive in onResult.
     */
    private UserPresenter presenter;

    /**
     * Latest known binding state. It stays null until the "bindState" reply arrives, and while it
     * is null bindOrUnbind ignores every bind or unbind click.
     */
    private BindThirdAccountBean bindThirdAccount;


    @BindView(R.id.tv_request_verify_code)
    TextView tvRequestVerifyCode;//设置密码
    @BindView(R.id.ll_update_password)
    LinearLayout llUpdatePassword;//设置密码的布局

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;//电话号码
    @BindView(R.id.ll_phone_number)
    LinearLayout llPhoneNumber;//修改电话号码的布局

    @BindView(R.id.tv_bind_weibo)
    TextView tvBindWeibo;//微博绑定
    @BindView(R.id.tv_bind_weixin)
    TextView tvBindWeixin;//微信绑定
    @BindView(R.id.tv_bind_qq)
    TextView tvBindQq;//QQ绑定

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle2("账号与安全");

        // This tag must equal the one onResult checks, or this class ignores the reply.
        presenter = new UserPresenter(this);
        presenter.getThirdAccountBindingState("bindState");
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        // Labels are adjusted only for a logged-in user; otherwise the layout's texts stay as they
        // are.
        if (UserCache.hasLoggedIn()) {
            if (!UserCache.getUserBean().isHasPassword()) {
                tvRequestVerifyCode.setText("创建密码");
            }
            if (!TextUtils.isEmpty(UserCache.getUserBean().getPhoneNumber())) {
                tvPhoneNumber.setText(UserCache.getUserBean().getPhoneNumber());
            }
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        // Every branch below reads UserCache.getUserBean(), so a logged-out user is stopped before
        // any of them runs.
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("账号未登录");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_update_password://设置或修改密码
                // Users with a password go straight to the change screen. Users without one are
                // sent to create it, and the result is awaited under UPDATE_PASSWORD so
                // onActivityResult can update the label and the cache.
                if (UserCache.getUserBean().isHasPassword()) {
                    startActivity(new Intent(AccountSafeActivity.this, UpdatePasswordActivity.class));
                } else {
                    startActivityForResult(new Intent(AccountSafeActivity.this, SettingPasswordActivity.class), RequestCode.UPDATE_PASSWORD.requestCode);
                }

                break;
            case R.id.ll_phone_number://绑定或更改手机号
                // No phone on record means binding a new one. Otherwise the user must first
                // confirm in a dialog that shows the current number, and only a confirmed dialog
                // starts the change flow.
                if (TextUtils.isEmpty(UserCache.getUserBean().getPhoneNumber())) {
                    PhoneNumberSetActivity.launchForResult(AccountSafeActivity.this, PhoneNumberSetActivity.TYPE_BIND_PHONE);
                } else {
                    TipDialog.show(AccountSafeActivity.this, "你确定更改手机号吗？", UserCache.getUserBean().getPhoneNumber(), new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(boolean confirm) {
                            if (confirm) {
                                PhoneNumberSetActivity.launchForResult(AccountSafeActivity.this, PhoneNumberSetActivity.TYPE_UNBIND_PHONE);
                            }
                        }
                    });

                }
                break;

            case R.id.tv_bind_weibo://绑定微博
                // The second argument is the account type key: it goes with unbind requests and
                // matches the key handleMessage uses when binding.
                bindOrUnbind(SinaWeibo.NAME, "weibo");
                break;

            case R.id.tv_bind_weixin://绑定微信
                bindOrUnbind(Wechat.NAME, "weixin");
                break;

            case R.id.tv_bind_qq://绑定QQ
                bindOrUnbind(QQ.NAME, "qq");
                break;
        }
    }

    /**
     * 绑定和解绑
     */
    void bindOrUnbind(String name, String id) {
        // Nothing happens until the binding state has loaded. At most one of the three name checks
        // matches, and the cached flag picks the branch. For example, SinaWeibo.NAME with
        // isWeibo() false starts authorization, while true sends an "unBindWeibo" request whose
        // reply later clears the flag.
        if (bindThirdAccount != null) {
            if (name.equals(SinaWeibo.NAME)) {
                if (!bindThirdAccount.isWeibo()) {//如果未绑定
                    authorizePlatform(name);
                } else {//如果已绑定
                    presenter.unbindThirdAccount("unBindWeibo", id);
                }
            }
            if (name.equals(Wechat.NAME)) {
                if (!bindThirdAccount.isWeixin()) {//如果未绑定
                    authorizePlatform(name);
                } else {//如果已绑定
                    presenter.unbindThirdAccount("unBindWeixin", id);
                }
            }
            if (name.equals(QQ.NAME)) {
                if (!bindThirdAccount.isQq()) {
                    authorizePlatform(name);
                } else {
                    presenter.unbindThirdAccount("unBindQQ", id);
                }
            }
        }
    }

    /**
     * Only successful results count, so a cancelled child activity leaves the cache and labels
     * untouched. In both branches the cached UserBean is read, changed and written back through
     * UserCache.setUserBean.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Once a password exists, later clicks on the password row go to
            // UpdatePasswordActivity instead.
            if (requestCode == RequestCode.UPDATE_PASSWORD.requestCode) {
                UserBean userBean = UserCache.getUserBean();
                userBean.setHasPassword(true);
                tvRequestVerifyCode.setText("修改密码");
                UserCache.setUserBean(userBean);
            } else if (requestCode == RequestCode.BIND_PHONE.requestCode) {
                // An empty or missing phone extra leaves both the displayed and the cached number
                // unchanged.
                String phoneNum = data.getStringExtra("phone");
                if (!TextUtils.isEmpty(phoneNum)) {
                    tvPhoneNumber.setText(phoneNum);
                    UserBean userBean = UserCache.getUserBean();
                    userBean.setPhoneNumber(phoneNum);
                    UserCache.setUserBean(userBean);

                }

            }

        }
    }

    /**
     * A null platform for any of the three names ends the flow with a toast naming that platform,
     * before any loading indicator is shown.
     */
    private void authorizePlatform(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        // 平台未开通时提示
        if (Wechat.NAME.equals(name) && platform == null) {
            ToastUtils.showToast("未开通微信");
            return;
        }
        if (SinaWeibo.NAME.equals(name) && platform == null) {
            ToastUtils.showToast("未开通新浪");
            return;
        }
        if (QQ.NAME.equals(name) && platform == null) {
            ToastUtils.showToast("未开通QQ");
            return;
        }
        requestUserInfo(platform);
    }

    /**
     * 请求获取用户信息
     */
    private void requestUserInfo(Platform platform) {
        // The loading indicator shown here is hidden again in onComplete, onError or onCancel,
        // whichever the platform calls.
        showLoading();
        // Registers this activity so the outcome of the profile request arrives in its
        // PlatformActionListener methods.
        platform.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        platform.SSOSetting(false);
        // 获取用户资料
        platform.showUser(null);
    }

    /**
     * 授权成功
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // Only the user-info action continues the flow; the platform name and the returned profile
        // map are packed into message 1 for handleMessage.
        hideLoading();
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = new Object[]{platform.getName(), stringObjectHashMap};
            UIHandler.sendMessage(msg, this);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // A failed user-info action is sent as message 2 carrying the platform itself, so
        // handleMessage can act on that same object.
        hideLoading();
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = new Object[]{platform};
            UIHandler.sendMessage(msg, this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancelling only hides the loading indicator; the binding state and labels stay as they
        // were.
        hideLoading();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        // Message codes come from onComplete (1) and onError (2), and any other code is ignored.
        // Returning false reports the message as not consumed.
        switch (msg.what) {
            case 1: {//获取信息
                // 解析数据
                Object[] objs = (Object[]) msg.obj;
                String platformName = (String) objs[0];
                HashMap<String, Object> usersInfo = (HashMap<String, Object>) objs[1];
                // The platform is looked up again by name and its PlatformDb is read. Only the
                // user id reaches the bind request, as openid, together with the tag that onResult
                // will later match.
                Platform platform = ShareSDK.getPlatform(platformName);
                PlatformDb db = platform.getDb();
                String headimgurl = db.getUserIcon();
                String nickName = db.getUserName();
                String openid = db.getUserId();
                String gender = db.getUserGender();
                String name = platform.getName();
                if (name.equals(QQ.NAME)) {
                    //qq
                    presenter.bindThirdAccount("bindQQ", "qq", openid);
                } else if (name.equals(SinaWeibo.NAME)) {
                    //微博
                    presenter.bindThirdAccount("bindWeibo", "weibo", openid);
                } else if (name.equals(Wechat.NAME)) {
                    //微信

                    presenter.bindThirdAccount("bindWeixin", "weixin", openid);
                }
            }
            break;
            case 2: {
                Object[] objs = (Object[]) msg.obj;
                Platform platform = (Platform) objs[0];
                // Drops the platform's stored account after the failed user-info request.
                platform.removeAccount(true);
            }
            break;
        }
        return false;
    }

    @Override
    public void onResult(String tag, Object obj) {
        // super.onResult runs first for every tag; the branches below then keep bindThirdAccount
        // and the three labels in step.
        super.onResult(tag, obj);
        if ("bindState".equals(tag)) {
            //绑定状态，第三方绑定信息
            bindThirdAccount = (BindThirdAccountBean) obj;
            // All three labels come from the same bean. Later bind and unbind replies each flip
            // one flag and one label, and they can only follow a click that found this bean
            // non-null, so their setters always have a state object to update.
            tvBindWeibo.setText(bindThirdAccount.isWeibo() ? "已绑定" : "未绑定");
            tvBindWeixin.setText(bindThirdAccount.isWeixin() ? "已绑定" : "未绑定");
            tvBindQq.setText(bindThirdAccount.isQq() ? "已绑定" : "未绑定");
        } else if ("unBindWeibo".equals(tag)) {
            //解绑微博

            bindThirdAccount.setWeibo(false);
            tvBindWeibo.setText("未绑定");
        } else if ("unBindWeixin".equals(tag)) {
            //解绑微信

            bindThirdAccount.setWeixin(false);
            tvBindWeixin.setText("未绑定");
        } else if ("unBindQQ".equals(tag)) {
            //解绑QQ

            bindThirdAccount.setQq(false);
            tvBindQq.setText("未绑定");
        } else if ("bindWeibo".equals(tag)) {
            //绑定微博

            bindThirdAccount.setWeibo(true);
            tvBindWeibo.setText("已绑定");
        } else if ("bindWeixin".equals(tag)) {
            //绑定微信

            bindThirdAccount.setWeixin(true);
            tvBindWeixin.setText("已绑定");
        } else if ("bindQQ".equals(tag)) {
            //绑定QQ

            bindThirdAccount.setQq(true);
            tvBindQq.setText("已绑定");
        }
    }
}
