/*
 * Connects PhoneNumberSetActivity to its layout with ButterKnife. The constructor looks up each
 * bound view by id and stores it in the activity's field. The code-request and confirm views also
 * get click listeners that forward to onViewClicked. unbind reverses all of this and may be called
 * only once per binding.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class PhoneNumberSetActivity_ViewBinding implements Unbinder {
    private PhoneNumberSetActivity target;

    /**
     * The two clickable views are kept here so that unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View tvRequestVerifyCodeView;
    private View tvConfirmView;

    public PhoneNumberSetActivity_ViewBinding(final PhoneNumberSetActivity target, View source) {
        this.target = target;

        View view;
        // The string arguments only name the field or method in the error raised when the layout
        // lacks that id or the view has a different type.
        target.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_request_verify_code, "field 'tvRequestVerifyCode' and method 'onViewClicked'");
        target.tvRequestVerifyCode = Utils.castView(view, R.id.tv_request_verify_code, "field 'tvRequestVerifyCode'", TextView.class);
        tvRequestVerifyCodeView = view;
        // Debounced listeners drop a repeat click that arrives before the previous one has been
        // handled. A fast double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBindPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_number, "field 'tvBindPhoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneNumberSetActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // clearing again.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etInputPhoneNumber = null;
        target.etVerifyCode = null;
        target.tvRequestVerifyCode = null;
        target.tvBindPhoneNumber = null;
        target.tvConfirm = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        tvRequestVerifyCodeView.setOnClickListener(null);
        tvRequestVerifyCodeView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
