/*
 * Binds the two password fields and the forgot-password link for UpdatePasswordActivity, and
 * routes debounced taps on the link to onViewClicked. The link's view is also kept here so that
 * unbind can detach its listener after nulling the activity's fields. A second unbind throws
 * IllegalStateException.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View tvForgetPasswordView;

  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
    target.etOriginPassword = Utils.findRequiredViewAsType(source, R.id.et_origin_password, "field 'etOriginPassword'", EditText.class);
    // Looked up once and used for both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSetPassword = null;
    target.etOriginPassword = null;
    target.tvForgetPassword = null;

    // The listener captures the activity, so it is removed before the reference is dropped.
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
