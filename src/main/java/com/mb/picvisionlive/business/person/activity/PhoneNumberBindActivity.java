/*
 * Screen that binds a phone number to the cached user. Requesting a code checks the number,
 * restarts a 60-second countdown tied to the request button and code field, and asks the presenter
 * to send an SMS with type "5". Confirm checks the number and a code of 4 to 6 characters, then
 * sends the bind request. On success, the cached user gets the submitted number and the screen
 * finishes itself. The back button and the header's left icon do nothing.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.PhoneUtils;
import com.mb.picvisionlive.frame.widget.VerifyCodeCountDownTimer;

public class PhoneNumberBindActivity extends BaseHeaderActivity {

  public static String EXTRA_TYPE = "type";
  public static int TYPE_FIRST = 1;
  public static int TYPE_SECOND = 2;
  public static int TYPE_THIRD = 3;
  public static int TYPE_FOURTH = 4;
  public static int TYPE_FIFTH = 5;
  @BindView(R.id.et_input_phone_number)
  EditText etInputPhoneNumber;
  @BindView(R.id.et_verify_code)
  EditText etVerifyCode;
  @BindView(R.id.tv_request_verify_code)
  TextView tvRequestVerifyCode;
  @BindView(R.id.tv_bind_phone_number)
  TextView tvBindPhoneNumber;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;
  /**
   * Created in initViews with this activity as its callback target.
   */
  private CommunityPresenter presenter;
  private VerifyCodeCountDownTimer verifyCodeTimer;
  /**
   * Holds the number actually submitted, so that onResult stores that number even if the field has
   * been edited since.
   */
  private String bindPhone;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_phone_number_set;
  }


  public static void start(Context c) {
    // Starts the screen with no extras.
    Intent intent = new Intent(c, PhoneNumberBindActivity.class);
    c.startActivity(intent);
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    presenter = new CommunityPresenter(this);
  }

  @Override
  protected void setupWindow(Bundle savedInstanceState) {
    super.setupWindow(savedInstanceState);
    setLeftVisible(false);
  }


  @Override protected void onExtraCreate(Bundle savedInstanceState) {
    super.onExtraCreate(savedInstanceState);

  }


  @OnClick({ R.id.tv_request_verify_code, R.id.tv_confirm }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_request_verify_code://验证码
        String phone = etInputPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !PhoneUtils.isPhoneNumber(phone)) {
          ToastUtils.showToast("\u60a8\u8f93\u5165\u7684\u624b\u673a\u53f7\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
          return;
        }
        //倒计时
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        // 60000 ms in 1000 ms steps gives sixty ticks.
        verifyCodeTimer = new VerifyCodeCountDownTimer(60000L, 1000L, tvRequestVerifyCode,
            etVerifyCode, this);
        verifyCodeTimer.start();
        //获取验证码
        presenter.sendSmsCaptcha("sendCaptcha", phone, "5");
        break;
      case R.id.tv_confirm://提交
        String number = etInputPhoneNumber.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        if (!PhoneUtils.isPhoneNumber(number)) {
          ToastUtils.showToast("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
          return;
        }
        // Length is measured after trimming: "1234" and "123456" pass, while "123" and "1234567"
        // fail.
        if (TextUtils.isEmpty(code)
            || code.length() < 4
            || code.length() > 6) {
          ToastUtils.showToast("\u9a8c\u8bc1\u7801\u8f93\u5165\u9519\u8bef");
          return;
        }

        bindPhone = number;
        presenter.bindPhoneNumber("bindPhoneNumber", number, code);
        break;
    }
  }

  /**
   * The base handler runs first, and then only the bind reply is handled here.
   */
  @Override public void onResult(String tag, Object o) {
    super.onResult(tag, o);
    if ("bindPhoneNumber".equals(tag)) {
      //绑定成功--修改本地信息--关闭当前界面
      UserBean userBean = UserCache.getUserBean();
      userBean.setPhoneNumber(bindPhone);
      UserCache.setUserBean(userBean);
      finish();
    }
  }

  /**
   * Empty overrides: the hidden left icon and the back key both do nothing.
   */
  @Override protected void onLeftIconClick(View view) {
  }

  @Override
  public void onBackPressed() {
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (verifyCodeTimer != null) {
      verifyCodeTimer.cancel();
      // CountDownTimer.cancel does not call onFinish, so it is called here directly before the
      // timer is released.
      verifyCodeTimer.onFinish();
      verifyCodeTimer = null;
    }
  }
}
