/*
 * Runs the phone-binding screen. It makes the status bar transparent over full-screen content,
 * builds a policy line with a tappable coloured part, and starts a verify-code countdown from the
 * request button. Views and click handling are injected through ButterKnife's BindView and
 * OnClick. The policy text is built in onAfterCreate. Each code request replaces the running
 * countdown, and onDestroy cancels whichever countdown is current.
 */
package com.mb.picvisionlive.business.main.activity.login;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.frame.widget.VerifyCodeCountDownTimer;

/**
 * 绑定手机号页面
 */
public class BindPhoneNumberActivity extends BaseActivity {
    private static final String TAG = BindPhoneNumberActivity.class.getSimpleName();
    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.tv_normal_left_txt)
    TextView tvNormalLeftTxt;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.et_phone_number)
    TextView etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_request_verify_code)
    TextView tvRequestVerifyCode;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_salad_policy)
    TextView tvSaladPolicy;
    @BindView(R.id.iv_login_go)
    ImageView ivLoginGo;
    /**
     * Null until the first code request. onViewClicked replaces it on each request, and onDestroy
     * cancels it.
     */
    private VerifyCodeCountDownTimer countDownTimer;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_phone_number;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    /**
     * 沉浸状态栏，此处仅为状态栏设置
     */
    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // Only on API 23 and up: the layout flags let the content extend under the status bar, and
        // the transparent colour lets the background show through it.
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
        setPolicyText();
    }

    /**
     * Builds the policy line. The part from the opening quote mark to the end of the text is made
     * tappable, showing a toast, and coloured.
     */
    private void setPolicyText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String s = "已同意阅读“服务条款与隐私政策”";
        String color = "#fdbee9";
        spannableStringBuilder.append(s);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtils.showToast("点击了服务条款");
            }
        }, s.indexOf("“"), tvSaladPolicy.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set before the colour span is added because the span's end is read from the
        // view's text length, which after this call equals the length of the full string.
        tvSaladPolicy.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), s.indexOf("“"), tvSaladPolicy.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span
        // never receives clicks.
        tvSaladPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the view shows the builder with the colour span added after the first
        // setText.
        tvSaladPolicy.setText(spannableStringBuilder);
    }

    @OnClick({R.id.iv_normal_left_img, R.id.tv_request_verify_code, R.id.iv_login_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
            case R.id.tv_request_verify_code:
                // Any running countdown is cancelled before a new one is created, so two timers
                // never drive the same button and code field at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new VerifyCodeCountDownTimer(60000,1000,tvRequestVerifyCode,etPassword, this);
                countDownTimer.start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops ticking once the activity and its views are being
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
