/*
 * Binds PhoneNumberBindActivity's two input fields and three text views to its fields. Only the
 * request-code and confirm views get click listeners, both forwarding to onViewClicked. unbind
 * clears the fields, removes those two listeners and may run only once.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class PhoneNumberBindActivity_ViewBinding implements Unbinder {
  private PhoneNumberBindActivity target;

  /**
   * Kept so unbind can detach the listeners; the activity's own fields are already null by then.
   */
  private View requestVerifyCodeView;

  private View confirmView;

  public PhoneNumberBindActivity_ViewBinding(final PhoneNumberBindActivity target, View source) {
    this.target = target;

    View view;
    target.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_request_verify_code, "field 'tvRequestVerifyCode' and method 'onViewClicked'");
    target.tvRequestVerifyCode = Utils.castView(view, R.id.tv_request_verify_code, "field 'tvRequestVerifyCode'", TextView.class);
    requestVerifyCodeView = view;
    // Debouncing keeps a fast double tap from starting the countdown and sending the SMS request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; this view has no click handler.
    target.tvBindPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_number, "field 'tvBindPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumberBindActivity target = this.target;
    // A second unbind throws instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPhoneNumber = null;
    target.etVerifyCode = null;
    target.tvRequestVerifyCode = null;
    target.tvBindPhoneNumber = null;
    target.tvConfirm = null;

    requestVerifyCodeView.setOnClickListener(null);
    requestVerifyCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
