/*
 * Changes the password given the current one. The new-password field is restricted while typing,
 * and Done checks both fields and sends them to CommunityPresenter under the tag
 * "modifyPwdByOldPwd"; onResult closes the screen for that tag. The forgot-password link opens
 * PhoneNumberSetActivity in its forget-password mode instead.
 */
package com.mb.picvisionlive.business.person.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.PhoneUtils;

public class UpdatePasswordActivity extends BaseHeaderActivity {

    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.et_origin_password)
    EditText etOriginPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    private CommunityPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new CommunityPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("\u8bbe\u7f6e\u5bc6\u7801");
        setRightText("\u5b8c\u6210");
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Puts the cursor after any text already in the field.
        etSetPassword.setSelection(etSetPassword.getText().length());
        // setFilters replaces the field's existing filters, so any length limit set in the layout
        // no longer applies. The two filters run in order, with the 18-character cap first.
        etSetPassword.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(18),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Rejects the whole inserted chunk if any one character fails
                        // PhoneUtils.isAllowedInput, so pasting six characters of which one is
                        // refused inserts none of them. Returning null keeps the input as typed.
                        for (int i = start; i < end; i++) {
                            String s = Character.toString(source.charAt(i));
                            if (!PhoneUtils.isAllowedInput(s, true)) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // The old-password field has no input filter, so only its length is checked: after
        // trimming, fewer than 6 characters is refused (5 fails, 6 passes).
        String s = etOriginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(s) || s.length()<6){
            ToastUtils.showToast("\u539f\u59cb\u5bc6\u7801\u5e94\u8be5\u5927\u4e8e6\u4f4d\u6570\u5c0f\u4e8e16\u4f4d\u6570");
            return;
        }

        String newPassword = etSetPassword.getText().toString().trim();
        // Same minimum for the new password; its maximum of 18 comes from the length filter.
        if (TextUtils.isEmpty(newPassword) || newPassword.length()<6){
            ToastUtils.showToast("\u5bc6\u7801\u9700\u8981\u5927\u4e8e6\u4f4d\u6570\u5c0f\u4e8e16\u4f4d\u6570");
            return;
        }

        presenter.modifyPasswordByOldPassword("modifyPwdByOldPwd", s, newPassword);
    }

    @Override
    public void onResult(String tag,Object result) {
        super.onResult(tag,result);
        if ("modifyPwdByOldPwd".equals(tag)){
            finish();
        }
    }

    @OnClick(R.id.tv_forget_password)
    public void onViewClicked() {
        // Starts the phone-number screen for a result, in forget-password mode.
        PhoneNumberSetActivity.launchForResult(UpdatePasswordActivity.this,PhoneNumberSetActivity.TYPE_FORGET_PASSWORD);
    }
}
