/*
 * Wires LoginActivity1's views by id. The constructor finds each required view under the source
 * and casts it into the matching activity field. The six clickable views are the back image,
 * password login, verify-code login, Weibo, WeChat and QQ. Each also gets a debouncing listener
 * forwarding to onViewClicked, which switches on the view id. Those six views and the target are
 * kept so unbind can clear every field, detach each listener and drop its own references. unbind
 * may run only once, because the cleared target makes a second call throw.
 */
package com.mb.picvisionlive.business.main.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class LoginActivity1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private LoginActivity1 target;

  /**
   * The clickable views are stored only so unbind can detach their listeners later.
   */
  private View viewIvNormalLeftImg;

  private View viewTvPasswordLogin;

  private View viewTvVerifyCode;

  private View viewTvLoginWeibo;

  private View viewTvLoginWeixin;

  private View viewTvLoginQq;

  public LoginActivity1_ViewBinding(final LoginActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is absent from the
    // layout, and castView fails the same way when the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    viewIvNormalLeftImg = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a double tap on a login button starts only one flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only looked up and cast into the activity's fields.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tvPasswordLogin' and method 'onViewClicked'");
    target.tvPasswordLogin = Utils.castView(view, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
    viewTvPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode' and method 'onViewClicked'");
    target.tvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    viewTvVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two layouts the activity switches by phone length are bound here and at the end of the
    // constructor.
    target.rlLoginPasswordVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_login_password_verify_code, "field 'rlLoginPasswordVerifyCode'", RelativeLayout.class);
    target.llOtherLoginStyle = Utils.findRequiredViewAsType(source, R.id.ll_other_login_style, "field 'llOtherLoginStyle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_weibo, "field 'tvLoginWeibo' and method 'onViewClicked'");
    target.tvLoginWeibo = Utils.castView(view, R.id.tv_login_weibo, "field 'tvLoginWeibo'", TextView.class);
    viewTvLoginWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_weixin, "field 'tvLoginWeixin' and method 'onViewClicked'");
    target.tvLoginWeixin = Utils.castView(view, R.id.tv_login_weixin, "field 'tvLoginWeixin'", TextView.class);
    viewTvLoginWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "field 'tvLoginQq' and method 'onViewClicked'");
    target.tvLoginQq = Utils.castView(view, R.id.tv_login_qq, "field 'tvLoginQq'", TextView.class);
    viewTvLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last; afterTextChanged toggles it against rlLoginPasswordVerifyCode, so both must be
    // set before any text change.
    target.rlOtherLoginStyle = Utils.findRequiredViewAsType(source, R.id.rl_other_login_style, "field 'rlOtherLoginStyle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity1 target = this.target;
    // The target is read and nulled first, so a repeated unbind throws here instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so the views can be released with the layout.
    target.ivNormalLeftImg = null;
    target.tvNormalTitle = null;
    target.rlTitle = null;
    target.ivBg = null;
    target.etPhoneNumber = null;
    target.tvPasswordLogin = null;
    target.tvVerifyCode = null;
    target.rlLoginPasswordVerifyCode = null;
    target.llOtherLoginStyle = null;
    target.tvLoginWeibo = null;
    target.tvLoginWeixin = null;
    target.tvLoginQq = null;
    target.rlOtherLoginStyle = null;

    // Listeners are removed so none of the six views keeps the activity reachable through its
    // anonymous listener.
    viewIvNormalLeftImg.setOnClickListener(null);
    viewIvNormalLeftImg = null;
    viewTvPasswordLogin.setOnClickListener(null);
    viewTvPasswordLogin = null;
    viewTvVerifyCode.setOnClickListener(null);
    viewTvVerifyCode = null;
    viewTvLoginWeibo.setOnClickListener(null);
    viewTvLoginWeibo = null;
    viewTvLoginWeixin.setOnClickListener(null);
    viewTvLoginWeixin = null;
    viewTvLoginQq.setOnClickListener(null);
    viewTvLoginQq = null;
  }
}
