/*
 * Runs one phone-number verification screen in six modes chosen by the EXTRA_TYPE extra: bind,
 * change, unbind, withdraw code, select a number, and forgotten password. initViews reads the mode
 * and any passed data, and onExtraCreate sets the title and button text for that mode.
 * onViewClicked either requests an SMS code or confirms, and both go through CommunityPresenter.
 * Presenter replies return to onResult by tag: the bind and change replies set a RESULT_OK intent
 * carrying "phone" and finish. Unbind mode chains into a second instance in change mode, and
 * onActivityResult passes that instance's result up to this screen's caller.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.WithdrawalsActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.PhoneUtils;
import com.mb.picvisionlive.frame.widget.VerifyCodeCountDownTimer;

public class
PhoneNumberSetActivity extends BaseHeaderActivity {
    /**
     * Intent key for the mode. The TYPE_ values below are what launchers store under it and what
     * bindType is compared against.
     */
    public static String EXTRA_TYPE = "type";
    public static int TYPE_BIND_PHONE = 1;//绑定手机号
    public static int TYPE_CHANGE_PHONE = 2;//修改绑定手机号
    public static int TYPE_UNBIND_PHONE = 3;//解绑旧手机
    public static int TYPE_WITHDRAW = 4;//仅提现获取验证码使用
    public static int TYPE_SELECT_PHONE = 5;//仅选择需要绑定的手机号
    public static int TYPE_FORGET_PASSWORD = 6;//忘记密码
    @BindView(R.id.et_input_phone_number)
    EditText etInputPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_request_verify_code)
    TextView tvRequestVerifyCode;
    @BindView(R.id.tv_bind_phone_number)
    TextView tvBindPhoneNumber;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * The mode is read from the intent in initViews and is -1 when the extra is missing. In that
     * case no mode branch runs, so no title is set and confirm does nothing after validation.
     */
    private int bindType;
    private CommunityPresenter presenter;
    /**
     * Set only in change mode, from the launching intent. These are the number and code already
     * verified in unbind mode, and editPhoneNumber sends them with the new number.
     */
    private String oldPhone, smsCaptcha;
    /**
     * Kept so that a second code request can cancel the running countdown and onDestroy can stop
     * it.
     */
    private VerifyCodeCountDownTimer countDownTimer;
    //成功 绑定/修改 手机号使用
    private String pendingPhone;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_phone_number_set;
    }

    /**
     * Starts the screen for a result in the given mode under the BIND_PHONE request code. context
     * must be a BaseActivity, or the cast throws ClassCastException.
     */
    public static void launchForResult(Context context, int type) {
        Intent intent = new Intent(context, PhoneNumberSetActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        ((BaseActivity) context).startActivityForResult(intent, RequestCode.BIND_PHONE.requestCode);
    }

    /**
     * Opens withdraw mode without expecting a result, because that mode hands off to
     * WithdrawalsActivity instead of returning.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PhoneNumberSetActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_WITHDRAW);
        context.startActivity(intent);
    }

    /**
     * Unbind mode uses this to reopen the screen in change mode, passing the verified number and
     * code under the keys initViews reads back.
     */
    public static void launchForResultWithCaptcha(Context context, int type, String pnumber, String captcha) {
        Intent intent = new Intent(context, PhoneNumberSetActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra("oldPhone", pnumber);
        intent.putExtra("smsCaptcha", captcha);
        ((BaseActivity) context).startActivityForResult(intent, RequestCode.BIND_PHONE.requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        bindType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        if (TYPE_CHANGE_PHONE == bindType) {
            //更换绑定手机
            oldPhone = getIntent().getStringExtra("oldPhone");
            smsCaptcha = getIntent().getStringExtra("smsCaptcha");
        } else if (TYPE_UNBIND_PHONE == bindType) {
            // Unbind mode pre-fills the cached current number, which the user then verifies with a
            // code.
            etInputPhoneNumber.setText(UserCache.getUserBean().getPhoneNumber());
        }
        presenter = new CommunityPresenter(this);
    }


    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        if (TYPE_BIND_PHONE == bindType || TYPE_SELECT_PHONE == bindType) {//绑定手机号
            setTitle2("账号与安全");
            //立即绑定手机号提示语
            tvBindPhoneNumber.setVisibility(View.VISIBLE);
            tvConfirm.setText("确定");
        } else if (TYPE_CHANGE_PHONE == bindType) {//更换绑定手机号
            setTitle2("更换手机号");
            tvConfirm.setText("确定");
            tvBindPhoneNumber.setVisibility(View.GONE);
        } else if (TYPE_UNBIND_PHONE == bindType) {//解绑手机号
            setTitle2("解绑手机号");
            tvBindPhoneNumber.setVisibility(View.GONE);
            tvConfirm.setText("确定解绑");
        } else if (TYPE_WITHDRAW == bindType) {
            setTitle2("获取验证码");
            tvBindPhoneNumber.setVisibility(View.GONE);
            // In withdraw mode, a logged-in user's cached number is filled in and the field is
            // made non-focusable, so codes can be requested only for that number.
            if (UserCache.hasLoggedIn()) {
                etInputPhoneNumber.setText(UserCache.getUserBean().getPhoneNumber());
                etInputPhoneNumber.setCursorVisible(false);
                etInputPhoneNumber.setFocusable(false);
                etInputPhoneNumber.setFocusableInTouchMode(false);
            }
            tvConfirm.setText("继续提现");
        } else if (TYPE_FORGET_PASSWORD == bindType) {
            setTitle2("忘记密码");
            tvBindPhoneNumber.setVisibility(View.GONE);
            tvConfirm.setText("确定");
        }
        if (TYPE_SELECT_PHONE == bindType) {
            //显示按钮，用来退出登录，判断为登录页面跳过来的功能
            setLeftVisible(true);
        }
    }

    @OnClick({R.id.tv_request_verify_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_request_verify_code:
                // The number is trimmed and checked first. An empty or malformed number stops
                // here, before any timer starts or any request is sent.
                String phoneNum = etInputPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum) || !PhoneUtils.isPhoneNumber(phoneNum)) {
                    ToastUtils.showToast("您输入的手机号不正确，请重新输入");
                    return;
                }
                // Cancelling the old timer before replacing it stops two countdowns from driving
                // the same button when the user asks for a code again.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 60 * 1000 ms in total with 1000 ms ticks gives a 60-second countdown of 60
                // one-second steps.
                countDownTimer = new VerifyCodeCountDownTimer(60 * 1000, 1000, tvRequestVerifyCode, etVerifyCode, this);
                countDownTimer.start();
                // The last argument differs per mode, and bind and select share one value. With a
                // mode of -1 the timer still starts, but no request is sent.
                if (TYPE_FORGET_PASSWORD == bindType) {
                    presenter.sendSmsCaptcha("sendCaptcha", phoneNum, "2");
                } else if (TYPE_BIND_PHONE == bindType || TYPE_SELECT_PHONE == bindType) {
                    presenter.sendSmsCaptcha("sendCaptcha", phoneNum, "5");
                } else if (TYPE_CHANGE_PHONE == bindType) {
                    presenter.sendSmsCaptcha("sendCaptcha", phoneNum, "7");
                } else if (TYPE_UNBIND_PHONE == bindType) {
                    presenter.sendSmsCaptcha("sendCaptcha", phoneNum, "6");
                } else if (TYPE_WITHDRAW == bindType) {
                    presenter.sendSmsCaptcha("sendCaptcha", phoneNum, "8");
                }
                break;
            case R.id.tv_confirm://确认
                String number = etInputPhoneNumber.getText().toString().trim();
                String code = etVerifyCode.getText().toString().trim();
                if (!PhoneUtils.isPhoneNumber(number)) {
                    ToastUtils.showToast("手机号码格式错误，请重新输入");
                    return;
                }
                // After trimming, the code must be 4 to 6 characters. "1234" and "123456" pass,
                // while "", "123" or "1234567" get the error toast.
                if (!TextUtils.isEmpty(code) && code.length() >= 4 && code.length() <= 6) {
                    if (TYPE_FORGET_PASSWORD == bindType) {//忘记密码,跳转设置密码页面
                        presenter.verifySmsCaptcha("forgetPassword", number, code, TYPE_FORGET_PASSWORD + "");
                    } else if (TYPE_BIND_PHONE == bindType) {
                        // The submitted number is kept so that onResult returns the number that
                        // was sent, not whatever the field holds when the reply arrives.
                        pendingPhone = number;
                        presenter.bindPhoneNumber("bindPhoneNumber", number, code);
                    } else if (TYPE_CHANGE_PHONE == bindType) {
                        pendingPhone = number;
                        // Sends the old number and its code from the unbind step together with the
                        // new number and its code.
                        presenter.editPhoneNumber("editPhoneNumber", oldPhone, smsCaptcha, number, code);
                    } else if (TYPE_UNBIND_PHONE == bindType) {//成功后直接跳转绑定手机页面
                        // Makes no server call here. It opens a change-mode instance with this
                        // number and code, and that instance's result comes back through
                        // onActivityResult.
                        launchForResultWithCaptcha(this, TYPE_CHANGE_PHONE, number, code);
                    } else if (TYPE_WITHDRAW == bindType) {
                        WithdrawalsActivity.start(this, number, code);
                        finish();
                    } else if (TYPE_SELECT_PHONE == bindType) {//选择手机号码返回，只需要选择，无需绑定操作
                        // Returns the number and code to the caller without any server call from
                        // this screen.
                        Intent intent = new Intent();
                        intent.putExtra("phone", number);
                        intent.putExtra("smsCaptcha", code);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    ToastUtils.showToast("验证码输入错误");
                }
                break;
        }
    }

    @Override
    protected void onLeftIconClick(View v) {
        // In select mode, leaving through the header's left icon logs the user out before the base
        // class handles the click.
        if (TYPE_SELECT_PHONE == bindType) {
            //是登录操作去绑定手机号码的功能点击返回，需要退出登录
            initLeftActions();
        }
        super.onLeftIconClick(v);
    }

    @Override
    public void onBackPressed() {
        //跟上面代码同意，系统返回键清除登录状态
        if (TYPE_SELECT_PHONE == bindType) {
            initLeftActions();
        }
        super.onBackPressed();
    }

    @Override
    public void onResult(String tag, Object obj) {
        // Replies are matched by the tag passed to the presenter. Base handling runs first, and
        // tags not listed here are ignored.
        super.onResult(tag, obj);
        if ("editPhoneNumber".equals(tag)) {
            Intent intent = new Intent();
            intent.putExtra("phone", pendingPhone);
            setResult(RESULT_OK, intent);
            finish();
        } else if ("bindPhoneNumber".equals(tag)) {
            Intent intent = new Intent();
            intent.putExtra("phone", pendingPhone);
            setResult(RESULT_OK, intent);
            finish();
        } else if ("forgetPassword".equals(tag)) {
            // The code is read from the field again when the reply arrives and is handed to
            // SettingPasswordActivity. This screen then closes.
            String verifyCode = etVerifyCode.getText().toString().trim();
            Intent intent = new Intent(this, SettingPasswordActivity.class);
            intent.putExtra("verifyCode", verifyCode);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful BIND_PHONE result, such as the one from the change-mode instance
        // opened by unbind mode, is passed on. If data is null, an empty number is passed on.
        if (resultCode == RESULT_OK && requestCode == RequestCode.BIND_PHONE.requestCode) {
            String phoneNumber = "";
            if (data != null) {
                phoneNumber = data.getStringExtra("phone");
            }
            Intent intent = new Intent();
            intent.putExtra("phone", phoneNumber);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 处理左侧点击事件
     */
    public void initLeftActions() {
        //清除登录状态
        UserCache.logout2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops the ticks, and onFinish is then called directly so the timer's finishing
        // work runs before the reference is dropped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }
}
