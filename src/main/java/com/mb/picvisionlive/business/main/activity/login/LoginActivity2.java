/*
 * Password login. The phone field is prefilled from the "phoneNumber" extra. A tap on tvLogin
 * checks the phone and password locally, then sends them with the device id through
 * CommunityPresenter. The "login" result stores the user and closes the screen.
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

/**
 * 密码登录. LoginActivity1 starts it for result (10101) with the extra "phoneNumber"; a successful
 * login stores the user and returns RESULT_OK, and LoginActivity1 goes on from there.
 */
public class LoginActivity2 extends BaseHeaderActivity {
    EditText etPhoneNumber;
    EditText etPassword;
    TextView tvLogin;
    private CommunityPresenter loginPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        loginPresenter = new CommunityPresenter(this);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("密码登录");
        // A missing extra gives null, which TextView shows as empty text.
        etPhoneNumber.setText(getIntent().getStringExtra("phoneNumber"));
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Both inputs are trimmed, so a password made only of spaces counts as empty and edge
        // spaces never reach the server.
        String phone = etPhoneNumber.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The phone is checked first, so when both inputs are wrong only the phone toast appears.
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast("您输入的手机号不正确，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        // login/4 reaches POST app/user/login (phoneNumber, password, imei).
        loginPresenter.login("login", phone, password, DeviceUtils.getDeviceUniqueId(this));
    }

    @Override
    public void onResult(String method, Object target) {
        super.onResult(method, target);
        if ("login".equals(method)) {
            UserBean userBean = (UserBean) target;
            // With a null result no user is stored, but the screen still returns RESULT_OK and
            // closes.
            if (userBean != null) {
                UserCache.setUserBean(userBean);
            }
            setResult(RESULT_OK);
            finish();
        }
    }
}
