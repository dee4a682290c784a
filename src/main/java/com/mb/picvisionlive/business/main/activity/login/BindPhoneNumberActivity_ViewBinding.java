/*
 * Wires BindPhoneNumberActivity's views by id. The constructor looks up each required view under
 * the source and casts it into the matching activity field. For the back image, the request-code
 * text and the login-go image, it also installs a debouncing listener that forwards to
 * onViewClicked. Those three clickable views and the target are kept so unbind can clear the
 * fields, detach the listeners and drop its own references. unbind may run only once: a second
 * call finds the target null and throws.
 */
package com.mb.picvisionlive.business.main.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private BindPhoneNumberActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners; the activity's own
   * fields are nulled separately.
   */
  private View viewIvNormalLeftImg;

  private View viewTvRequestVerifyCode;

  private View viewIvLoginGo;

  public BindPhoneNumberActivity_ViewBinding(final BindPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is missing from
    // the layout, and castView fails the same way when the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    viewIvNormalLeftImg = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are only looked up and cast into the activity's fields.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    target.tvNormalLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_normal_left_txt, "field 'tvNormalLeftTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_request_verify_code, "field 'tvRequestVerifyCode' and method 'onViewClicked'");
    target.tvRequestVerifyCode = Utils.castView(view, R.id.tv_request_verify_code, "field 'tvRequestVerifyCode'", TextView.class);
    viewTvRequestVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvSaladPolicy = Utils.findRequiredViewAsType(source, R.id.tv_salad_policy, "field 'tvSaladPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_login_go, "field 'ivLoginGo' and method 'onViewClicked'");
    target.ivLoginGo = Utils.castView(view, R.id.iv_login_go, "field 'ivLoginGo'", ImageView.class);
    viewIvLoginGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneNumberActivity target = this.target;
    // The target is read and nulled first, so a repeated unbind throws here instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNormalLeftImg = null;
    target.tvNormalTitle = null;
    target.tvNormalLeftTxt = null;
    target.rlTitle = null;
    target.ivBg = null;
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.tvRequestVerifyCode = null;
    target.checkBox = null;
    target.tvSaladPolicy = null;
    target.ivLoginGo = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener that calls onViewClicked.
    viewIvNormalLeftImg.setOnClickListener(null);
    viewIvNormalLeftImg = null;
    viewTvRequestVerifyCode.setOnClickListener(null);
    viewTvRequestVerifyCode = null;
    viewIvLoginGo.setOnClickListener(null);
    viewIvLoginGo = null;
  }
}
