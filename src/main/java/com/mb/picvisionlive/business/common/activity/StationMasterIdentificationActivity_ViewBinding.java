/*
 * Wires the activity's views to its fields and routes clicks on five of them to onViewClicked,
 * then undoes this in unbind. Each view is looked up in source and cast to its field's type, and a
 * missing view or wrong type raises an error naming the field. The constructor also keeps the five
 * clickable views in its own fields, so unbind can remove their listeners. unbind works once; a
 * second call throws because the first clears target.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

/**
 * Holds the target and the five clickable views between binding and unbinding.
 */
public class StationMasterIdentificationActivity_ViewBinding implements Unbinder {
  private StationMasterIdentificationActivity target;

  private View areaSelectView;

  private View idCardFrontView;

  private View idCardBackView;

  private View handIdCardFrontView;

  private View sendIdentifyCodeView;

  public StationMasterIdentificationActivity_ViewBinding(
      final StationMasterIdentificationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast for its field, remembered, and given a
    // click listener.
    View view;
    // Plain fields use a single find-and-cast. The string names the field in the error raised when
    // the view is missing or of the wrong type.
    target.tvWeiboLink = Utils.findRequiredViewAsType(source, R.id.tv_weibo_link, "field 'tvWeiboLink'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_area_select, "field 'tvAreaSelect' and method 'onViewClicked'");
    target.tvAreaSelect = Utils.castView(view, R.id.tv_area_select, "field 'tvAreaSelect'", TextView.class);
    areaSelectView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onViewClicked'");
    target.ivIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    idCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onViewClicked'");
    target.ivIdCardBack = Utils.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    idCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_id_card_front, "field 'ivHandIdCardFront' and method 'onViewClicked'");
    target.ivHandIdCardFront = Utils.castView(view, R.id.iv_hand_id_card_front, "field 'ivHandIdCardFront'", ImageView.class);
    handIdCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
    target.etInputIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_input_identify_code, "field 'etInputIdentifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_identify_code, "field 'tvSendIdentifyCode' and method 'onViewClicked'");
    target.tvSendIdentifyCode = Utils.castView(view, R.id.tv_send_identify_code, "field 'tvSendIdentifyCode'", TextView.class);
    sendIdentifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etBlogLink = Utils.findRequiredViewAsType(source, R.id.et_blog_link, "field 'etBlogLink'", EditText.class);
    target.rvAttachStar = Utils.findRequiredViewAsType(source, R.id.rv_attach_star, "field 'rvAttachStar'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StationMasterIdentificationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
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
    target.rvAttachStar = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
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
