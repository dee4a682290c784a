/*
 * Login with an SMS code. The phone field is prefilled from the extra. tvRequestVerifyCode checks
 * the number, starts the countdown and asks for a login code. tvLogin checks the phone and a code
 * of 4 to 6 characters, then sends both with the device id. The "fastLogin" result stores the user
 * and closes the screen with RESULT_OK. onDestroy cancels any running countdown.
 */
package com.mb.picvisionlive.business.main.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.PhoneUtils;
import com.mb.picvisionlive.frame.widget.VerifyCodeCountDownTimer;

/**
 * 验证码快速登录. LoginActivity1 starts it for result (10101) with the extra "phoneNumber"; a
 * successful login stores the user and returns RESULT_OK, and LoginActivity1 goes on from there.
 */
public class LoginActivity3 extends BaseHeaderActivity {
    EditText etPhoneNumber;
    EditText etVerifyCode;
    TextView tvRequestVerifyCode;
    TextView tvLogin;
    private CommunityPresenter loginPresenter;
    /**
     * At most one at a time: replaced on each code request and cancelled in onDestroy, so it stops
     * updating the views once the screen is gone.
     */
    private VerifyCodeCountDownTimer countDownTimer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login3;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        tvRequestVerifyCode = (TextView) findViewById(R.id.tv_request_verify_code);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        loginPresenter = new CommunityPresenter(this);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("验证码登录");
        etPhoneNumber.setText(getIntent().getStringExtra("phoneNumber"));
        tvRequestVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCaptcha();
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void sendCaptcha() {
        String phone = etPhoneNumber.getText().toString().trim();
        // An invalid number starts no countdown and sends no request.
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast("您输入的手机号不正确，请重新输入");
            return;
        }
        // 60 s countdown at 1 s steps, started before the request like PhoneNumberSetActivity.
        if (countDownTimer != null) {
            // The running timer is cancelled before it is replaced; otherwise two countdowns would
            // update the same text view.
            countDownTimer.cancel();
        }
        countDownTimer = new VerifyCodeCountDownTimer(60 * 1000, 1000, tvRequestVerifyCode, etVerifyCode, this);
        countDownTimer.start();
        // sendSmsCaptcha/2 reaches POST smsCaptcha/sendCaptcha; "1" is the login code type.
        loginPresenter.sendSmsCaptcha("sendCaptcha", phone, "1");
    }

    private void login() {
        String phone = etPhoneNumber.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast("手机号码格式错误，请重新输入");
            return;
        }
        // Only the length of the trimmed code is checked: "123" fails, "1234" and "123456" pass,
        // "1234567" fails, and " 1234 " passes as "1234".
        if (TextUtils.isEmpty(code) || code.length() < 4 || code.length() > 6) {
            ToastUtils.showToast("验证码输入错误");
            return;
        }
        // fastLogin/4 reaches POST app/user/fastLogin (phoneNumber, smsCaptcha, imei).
        loginPresenter.fastLogin("fastLogin", phone, code, DeviceUtils.getDeviceUniqueId(this));
    }

    @Override
    public void onResult(String method, Object target) {
        super.onResult(method, target);
        if ("fastLogin".equals(method)) {
            UserBean userBean = (UserBean) target;
            // A null result stores no user, yet the screen still returns RESULT_OK.
            if (userBean != null) {
                UserCache.setUserBean(userBean);
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting it to null also drops the timer's hold on the views passed to it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
