/*
 * Runs the login entry screen. A phone field's length switches between a password/verify-code row
 * and the third-party buttons, and QQ, Weibo and WeChat login go through ShareSDK. Password and
 * code login are delegated to LoginActivity2 and LoginActivity3 with request code 10101. A
 * RESULT_OK from either leads to onLoginSucceeded. Third-party login fetches the platform profile,
 * passes it to handleMessage through UIHandler, keeps it in thirdLoginBean and asks the presenter
 * to log in. A "3" answer in onResult opens phone binding, whose result returns in
 * onActivityResult to bind the account and log in.
 */
package com.mb.picvisionlive.business.main.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.mb.picvisionlive.business.biz.bean.ThirdLoginBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.service.SaladService;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.business.person.activity.AttentionStarActivity;
import com.mb.picvisionlive.business.person.activity.PersonalInfoCompleteActivity;
import com.mb.picvisionlive.business.person.activity.PhoneNumberSetActivity;
import com.mb.picvisionlive.frame.base.app.ActivityTracker;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 登录页面
 */
public class LoginActivity1 extends BaseActivity implements Handler.Callback, TextWatcher, PlatformActionListener {
    private static final String TAG = LoginActivity1.class.getSimpleName();
    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.rl_login_password_verify_code)
    RelativeLayout rlLoginPasswordVerifyCode;
    @BindView(R.id.ll_other_login_style)
    LinearLayout llOtherLoginStyle;
    @BindView(R.id.tv_login_weibo)
    TextView tvLoginWeibo;
    @BindView(R.id.tv_login_weixin)
    TextView tvLoginWeixin;
    @BindView(R.id.tv_login_qq)
    TextView tvLoginQq;
    @BindView(R.id.rl_other_login_style)
    RelativeLayout rlOtherLoginStyle;
    /**
     * Created in initViews; its answers come back through onResult and onFailure, keyed by the
     * method string passed with each call.
     */
    private CommunityPresenter loginPresenter;
    /**
     * Null until handleMessage receives a platform profile. The bind-phone result in
     * onActivityResult is used only when this is set.
     */
    private ThirdLoginBean thirdLoginBean;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login1;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        loginPresenter = new CommunityPresenter(this);
    }

    /**
     * 沉浸状态栏，此处仅为状态栏设置
     */
    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        if(Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);


    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Registers this activity as the watcher, so afterTextChanged runs on every edit of the
        // phone field.
        etPhoneNumber.addTextChangedListener(this);
    }

@OnClick({R.id.iv_normal_left_img, R.id.tv_password_login, R.id.tv_verify_code,R.id.tv_login_qq,R.id.tv_login_weibo,R.id.tv_login_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_normal_left_img:
                // When the tracker counts fewer than two, the main screen is started and this one
                // stays open. Otherwise this screen just finishes.
                if (ActivityTracker.getInstance().getCreatedCount() < 2) {
                    startActivity(new Intent(this, MainActivity.class));
                } else{
                    finish();
                }
                break;
            case R.id.tv_password_login:
                Intent passwordIntent = new Intent(this, LoginActivity2.class);
                passwordIntent.putExtra("phoneNumber", etPhoneNumber.getText().toString().trim());
                // Password and code login share request code 10101, so onActivityResult treats
                // success from either the same way.
                startActivityForResult(passwordIntent, 10101);
                break;
            case R.id.tv_verify_code:
                Intent intent = new Intent(this, LoginActivity3.class);
                intent.putExtra("phoneNumber",etPhoneNumber.getText().toString().trim());
                startActivityForResult(intent, 10101);
                break;
            case R.id.tv_login_qq:
                loginWithPlatform(QQ.NAME);
                break;
            case R.id.tv_login_weibo:
                loginWithPlatform(SinaWeibo.NAME);
                break;
            case R.id.tv_login_weixin:
                loginWithPlatform(Wechat.NAME);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10101) {
            if (resultCode == RESULT_OK) {
                onLoginSucceeded();
            }
        } else if (requestCode == RequestCode.BIND_PHONE.requestCode) {
            // Binding needs the profile kept in thirdLoginBean. On cancel, missing data or no
            // profile, the result is ignored.
            if (resultCode == RESULT_OK && data != null && thirdLoginBean != null) {
                String phone = data.getStringExtra("phone");
                String smsCaptcha = data.getStringExtra("smsCaptcha");
                // The "thirdbindingAndLogin" tag is echoed back to onResult, which stores the
                // returned user and completes the login.
                loginPresenter.bindThirdAccountAndLogin("thirdbindingAndLogin", thirdLoginBean.getPlatFormName(), thirdLoginBean.getThirdId(), thirdLoginBean.getGender(), thirdLoginBean.getUserName(),
                        thirdLoginBean.getAvatar(), phone, smsCaptcha, DeviceUtils.getDeviceUniqueId(this));
            }
        }
    }

    /**
     * 登录成功
     */
    private void onLoginSucceeded() {
        // 启动服务
        Intent service = new Intent(this, SaladService.class);
        // The "type" extra tells the service which event started it.
        service.putExtra("type", "login");
        startService(service);

        // 首次登录时，个人资料不完整则跳转到个人资料完善界面
        if (UserCache.isFirstLaunch()) {
            // The profile counts as incomplete when the nickname or avatar URL is empty or the
            // birthday is zero or less; for example, a birthday of 0 opens the completion screen.
            if (TextUtils.isEmpty(UserCache.getUserBean().getNickname())||TextUtils.isEmpty(UserCache.getUserBean().getHeadUrl())||UserCache.getUserBean().getBirthday()<=0) {
                //执行用户基本信息的完善
                Intent profileIntent = new Intent(this, PersonalInfoCompleteActivity.class);
                startActivity(profileIntent);
            }else{
                AttentionStarActivity.start(this,1);
            }
        }else{
            // 栈中的activity不多于两个时跳转到主页面
            int createdCount = ActivityTracker.getInstance().getCreatedCount();
            // The main screen is opened only when at most two activities are counted; otherwise
            // finishing reveals the screen underneath.
            if (createdCount <= 2) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        // Reports success to any caller that started this screen for a result, then closes it in
        // every branch above.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // At 11 or more characters the password/code row shows and the third-party row hides. For
        // example, 10 digits keeps the third-party buttons, and the 11th swaps them. The
        // visibility checks mean views change only when the state actually flips.
        if (editable.toString().length() >= 11) {
            if (rlLoginPasswordVerifyCode.getVisibility() == View.INVISIBLE) {
                rlLoginPasswordVerifyCode.setVisibility(View.VISIBLE);
                rlOtherLoginStyle.setVisibility(View.INVISIBLE);
            }
        } else {
            if (rlLoginPasswordVerifyCode.getVisibility() == View.VISIBLE) {
                rlLoginPasswordVerifyCode.setVisibility(View.INVISIBLE);
                rlOtherLoginStyle.setVisibility(View.VISIBLE);
            }
        }
    }
    //第三方平台的登录
    private void loginWithPlatform(String name) {
        // ShareSDK returns null for a platform that is not configured. The three known names each
        // get their own toast in that case.
        Platform platform = ShareSDK.getPlatform(name);
        if (Wechat.NAME.equals(name) && platform == null) {
            ToastUtils.showToast("未开通微信");
        } else if (SinaWeibo.NAME.equals(name) && platform == null) {
            ToastUtils.showToast("未开通新浪");
        } else if (QQ.NAME.equals(name) && platform == null) {
            ToastUtils.showToast("未开通QQ");
        } else {
            authorizePlatform(platform);
        }
    }

    private void authorizePlatform(Platform platform) {
        // The loading indicator shown here is hidden in onComplete, onError and onCancel.
        showLoading();
        platform.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        platform.SSOSetting(false);
        // 获取用户资料
        platform.showUser(null);
    }

    /**
     * 第三方平台授权登录回调方法
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        hideLoading();
        // 8：获取用户资料
        if (i == 8) {
            // The result is not handled in the callback. The platform name and result map go to
            // handleMessage as what 1 through UIHandler.
            Message message = new Message();
            message.what = 1;
            message.obj = new Object[] {
                    platform.getName(), hashMap
            };
            UIHandler.sendMessage(message, this);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        hideLoading();
        if (i == 8) {
            // A failed profile fetch is sent as what 2 with the platform, so handleMessage can
            // remove its stored account. The stack trace below is printed for any action.
            Message message = new Message();
            message.what = 2;
            message.obj = new Object[] {
                    platform
            };
            UIHandler.sendMessage(message, this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        hideLoading();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Object[] objs = (Object[]) msg.obj;
                String platName = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                // The platform is looked up again by name, and the profile is read from its
                // PlatformDb, not from the result map.
                Platform platform = ShareSDK.getPlatform(platName);

                PlatformDb db = platform.getDb();
                String portraitUrl = db.getUserIcon();
                String name = db.getUserName();
                String thirdId = db.getUserId();
                String gender = db.getUserGender();
                if (gender == null) {
                    // 默认作为男性处理
                    gender = "0";
                } else {
                    // 0 代表男性，1 代表女性
                    gender = gender.equals("m") ? "0" : "1";
                }
                String platFormName = platform.getName();
                // Converts ShareSDK platform names to the names sent to the server; any other name
                // is passed through unchanged.
                if (platFormName.equals(QQ.NAME)) {
                    platFormName = "qq";
                } else if (platFormName.equals(SinaWeibo.NAME)) {
                    platFormName = "weibo";
                } else if (platFormName.equals(Wechat.NAME)) {
                    platFormName = "weixin";
                }
                thirdLoginBean = new ThirdLoginBean(portraitUrl, name, thirdId, gender, platFormName);
                // The "thirdAccountLogin" tag comes back in onResult. A "3" answer there starts
                // phone binding instead.
                loginPresenter.loginThirdAccount("thirdAccountLogin", platFormName, thirdId, DeviceUtils.getDeviceUniqueId(this));
                break;
            case 2:
                Object[] objs1 = (Object[]) msg.obj;
                Platform platform1 = (Platform) objs1[0];
                // Removes the platform's stored account after a failed profile fetch.
                platform1.removeAccount(true);
                break;
        }
        return false;
    }

    @Override
    public void onResult(String method, Object target) {
        super.onResult(method, target);
        if ("thirdAccountLogin".equals(method)) {
            UserBean userBean = (UserBean) target;
            // A null user leaves the cache unchanged, but the login still completes.
            if (userBean != null) {
                UserCache.setUserBean(userBean);
            }
            onLoginSucceeded();
        } else if ("3".equals(method)) {
            // 如果是第三方登录的情况，没有登录账号，那么需要绑定手机号
            PhoneNumberSetActivity.launchForResult(this, PhoneNumberSetActivity.TYPE_SELECT_PHONE);
        } else if ("thirdbindingAndLogin".equals(method)) {
            UserBean userBean = (UserBean) target;
            if (userBean != null) {
                UserCache.setUserBean(userBean);
            }
            onLoginSucceeded();
        }
    }

    @Override
    public void onFailure(String method, Throwable target) {
        // Failures get only the base class's handling; nothing here resets thirdLoginBean.
        super.onFailure(method, target);
    }
}
