/*
 * Wires the identification activity's view fields to views found by id in the source view, and
 * hooks five clickable views to its onViewClicked handler. Each clickable view is looked up once,
 * cast into its field, remembered in a private field and given a debouncing click listener. unbind
 * reverses this: it nulls every bound field on the activity, then removes the five listeners
 * through the remembered views.
 */
package com.mb.picvisionlive.business.im_live.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class AnchorIdentificationActivity_ViewBinding implements Unbinder {
  private AnchorIdentificationActivity target;

  /**
   * The five remembered clickable views are kept so that unbind can detach their listeners after
   * the activity's fields are cleared.
   */
  private View sendIdentifyCodeView;

  private View idCardFrontView;

  private View idCardBackView;

  private View handIdCardFrontView;

  private View areaSelectView;

  public AnchorIdentificationActivity_ViewBinding(final AnchorIdentificationActivity target, View source) {
    this.target = target;

    // Holds each clickable view across its lookup, cast and listener setup.
    View view;
    target.tvWeiboLink = Utils.findRequiredViewAsType(source, R.id.tv_weibo_link, "field 'tvWeiboLink'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    // A clickable view is fetched with findRequiredView and then cast with castView, so one View
    // object both fills the field and carries the listener; a missing id or a wrong type makes
    // binding fail.
    view = Utils.findRequiredView(source, R.id.tv_area_select, "field 'tvAreaSelect' and method 'onViewClicked'");
    target.tvAreaSelect = Utils.castView(view, R.id.tv_area_select, "field 'tvAreaSelect'", TextView.class);
    areaSelectView = view;
    // The debouncing listener filters rapid repeat clicks and forwards the clicked view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onViewClicked'");
    target.ivIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    idCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onViewClicked'");
    target.ivIdCardBack = Utils.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    idCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_id_card_front, "field 'ivHandIdCardFront' and method 'onViewClicked'");
    target.ivHandIdCardFront = Utils.castView(view, R.id.iv_hand_id_card_front, "field 'ivHandIdCardFront'", ImageView.class);
    handIdCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields with no click handler are fetched and typed in a single call.
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
    target.etInputIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_input_identify_code, "field 'etInputIdentifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_identify_code, "field 'tvSendIdentifyCode' and method 'onViewClicked'");
    target.tvSendIdentifyCode = Utils.castView(view, R.id.tv_send_identify_code, "field 'tvSendIdentifyCode'", TextView.class);
    sendIdentifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etBlogLink = Utils.findRequiredViewAsType(source, R.id.et_blog_link, "field 'etBlogLink'", EditText.class);
  }

  @Override
  public void unbind() {
    AnchorIdentificationActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeiboLink = null;
    target.tvIdCard = null;
    target.tvAreaSelect = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivHandIdCardFront = null;
    target.etIdCard = null;
    target.etInputPhoneNumber = null;
    target.etInputIdentifyCode = null;
    target.tvSendIdentifyCode = null;
    target.etRealName = null;
    target.etBlogLink = null;

    // Listeners are removed through the remembered views rather than the activity fields, because
    // those fields were just set to null.
    areaSelectView.setOnClickListener(null);
    areaSelectView = null;
    idCardFrontView.setOnClickListener(null);
    idCardFrontView = null;
    idCardBackView.setOnClickListener(null);
    idCardBackView = null;
    handIdCardFrontView.setOnClickListener(null);
    handIdCardFrontView = null;
    sendIdentifyCodeView.setOnClickListener(null);
    sendIdentifyCodeView = null;
  }
}
