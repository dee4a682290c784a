/*
 * Lets the user choose a new password and submits it through CommunityPresenter in one of two
 * ways, chosen by whether a verifyCode extra came with the launching intent. The password field
 * starts masked, and the eye icon toggles it between masked and plain. Typing is limited to 18
 * characters, each of which must pass PhoneUtils.isAllowedInput. Tapping the header's right text
 * checks the minimum length and sends the request. onResult finishes the screen when the presenter
 * reports back under the method name used for that request.
 */
package com.mb.picvisionlive.business.person.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.PhoneUtils;

public class SettingPasswordActivity extends BaseHeaderActivity {


    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.iv_show_hide_password)
    ImageView ivShowHidePassword;

    private CommunityPresenter presenter;
    /**
     * Read once from the intent in initViews. Null or empty selects the old-password request; any
     * other value is sent as the SMS code with the cached user's phone number.
     */
    private String verifyCode;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new CommunityPresenter(this);
        verifyCode = getIntent().getStringExtra("verifyCode");
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("设置密码");
        setRightText("完成");
        // The field starts masked; onViewClicked switches it between this and plain display and
        // keeps the icon's selected state in step.
        etSetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Puts the cursor after any text already in the field.
        etSetPassword.setSelection(etSetPassword.getText().length());
        // If any character in the inserted range fails the check, the whole insertion is dropped
        // by returning an empty string. Returning null keeps the source as typed. Pasting three
        // characters of which one is disallowed inserts none of them.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!PhoneUtils.isAllowedInput(Character.toString(source.charAt(i)), true)) {
                        return "";
                    }
                }
                return null;
            }
        };
        // Filters run in array order, so the custom check only sees text the 18-character cap has
        // already cut down to fit.
        etSetPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), filter});
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Trimmed before the check, so spaces at the ends don't count; "  abc  " becomes "abc",
        // length 3, and is rejected.
        String newPassword = etSetPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword) || newPassword.length() < 6) {
            ToastUtils.showToast("密码需要大于6位数小于16位数");
            return;
        }
        // The old-password argument is passed as null here.
        if (TextUtils.isEmpty(verifyCode)) {
            presenter.modifyPasswordByOldPassword("modifyPwdByOldPwd", null, newPassword);
        } else {
            // The phone number is read from UserCache, so a user bean must be cached when this
            // path runs.
            presenter.resetPasswordBySms("modifyPwdBySms", UserCache.getUserBean().getPhoneNumber(), verifyCode, newPassword);
        }
    }

    @Override
    public void onResult(String method, Object result) {
        super.onResult(method, result);
        // Only the old-password request sets RESULT_OK for the caller; the SMS request just
        // finishes.
        if ("modifyPwdByOldPwd".equals(method)) {
            setResult(RESULT_OK);
            finish();
        } else if ("modifyPwdBySms".equals(method)) {
            finish();
        }
    }

    @OnClick(R.id.iv_show_hide_password)
    public void onViewClicked() {
        if (ivShowHidePassword.isSelected()) {
            ivShowHidePassword.setSelected(false);
            etSetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ivShowHidePassword.setSelected(true);
            etSetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
