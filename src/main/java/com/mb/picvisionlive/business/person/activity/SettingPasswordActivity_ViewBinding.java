/*
 * Looks up SettingPasswordActivity's password field and show/hide icon from the source view and
 * assigns them to its fields. Clicks on the icon reach onViewClicked through a
 * DebouncingOnClickListener. unbind undoes this once: it clears the target reference, nulls both
 * fields and removes the listener.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  private View showHidePasswordView;

  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_hide_password, "field 'ivShowHidePassword' and method 'onViewClicked'");
    target.ivShowHidePassword = Utils.castView(view, R.id.iv_show_hide_password, "field 'ivShowHidePassword'", ImageView.class);
    // Kept in its own field so unbind can still detach the listener after the target reference is
    // gone.
    showHidePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSetPassword = null;
    target.ivShowHidePassword = null;

    showHidePasswordView.setOnClickListener(null);
    showHidePasswordView = null;
  }
}
