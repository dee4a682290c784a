/*
 * Wires PublishSupportActivity to its layout: the constructor looks up each view by id, stores it
 * in the activity's field, and gives six views a debounced click listener that forwards to
 * onViewClicked; unbind reverses all of this. Views that only need a listener (iv_tag, iv_pic) get
 * no activity field, only a private reference here, so their listener can be removed later. unbind
 * may run once; a second call throws.
 */
package com.mb.picvisionlive.business.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.widget.CustomRichEditor;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the activity's views and click handlers to the layout by id. unbind releases them.
 */
public class PublishSupportActivity_ViewBinding implements Unbinder {
  /**
   * target is the bound activity; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PublishSupportActivity target;

  /**
   * Each view field keeps the view whose click listener was set, because unbind needs it to clear
   * that listener after the activity's own fields are nulled.
   */
  private View viewIvTag;

  private View viewLlStartTime;

  private View viewLlEndTime;

  private View viewIvAddSupport;

  private View viewIvAddImage;

  private View viewIvPic;

  /**
   * source is the view tree searched for each id; a missing id makes the lookup throw, and the
   * description string names the field or method in that error.
   */
  public PublishSupportActivity_ViewBinding(final PublishSupportActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so the same object can be cast into a field and
    // also kept for unbind.
    View view;
    // findRequiredViewAsType also casts, so a view of the wrong class fails here rather than
    // later.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.etTargetBalance = Utils.findRequiredViewAsType(source, R.id.et_targetBalance, "field 'etTargetBalance'", EditText.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.ivBackStartTime = Utils.findRequiredViewAsType(source, R.id.iv_back_start_time, "field 'ivBackStartTime'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivBackEndTime = Utils.findRequiredViewAsType(source, R.id.iv_back_end_time, "field 'ivBackEndTime'", ImageView.class);
    target.tvTargetBalance = Utils.findRequiredViewAsType(source, R.id.tv_target_balance, "field 'tvTargetBalance'", TextView.class);
    target.ivBackTargetBalance = Utils.findRequiredViewAsType(source, R.id.iv_back_target_balance, "field 'ivBackTargetBalance'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // dividerView3 is bound as a plain View, so no cast is done.
    target.dividerView3 = Utils.findRequiredView(source, R.id.divider_view3, "field 'dividerView3'");
    target.etRichContent = Utils.findRequiredViewAsType(source, R.id.et_rich_content, "field 'etRichContent'", CustomRichEditor.class);
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    // For views with both a field and a click handler, the raw view is found first, cast into the
    // field, kept for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    viewLlStartTime = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked, which has to tell them apart by the
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    viewLlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSupport = Utils.findRequiredViewAsType(source, R.id.llSupport, "field 'llSupport'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_support, "field 'ivAddSupport' and method 'onViewClicked'");
    target.ivAddSupport = Utils.castView(view, R.id.iv_add_support, "field 'ivAddSupport'", ImageView.class);
    viewIvAddSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onViewClicked'");
    target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    viewIvAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    // iv_tag and iv_pic are looked up only for their click handler; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_tag, "method 'onViewClicked'");
    viewIvTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onViewClicked'");
    viewIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishSupportActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of on the
    // cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; using them after unbind
    // gives a NullPointerException.
    target.radioGroup = null;
    target.endTime = null;
    target.etTargetBalance = null;
    target.startTime = null;
    target.tvStartTime = null;
    target.ivBackStartTime = null;
    target.tvEndTime = null;
    target.ivBackEndTime = null;
    target.tvTargetBalance = null;
    target.ivBackTargetBalance = null;
    target.etTitle = null;
    target.dividerView3 = null;
    target.etRichContent = null;
    target.cirAvatar = null;
    target.llStartTime = null;
    target.llEndTime = null;
    target.llSupport = null;
    target.ivAddSupport = null;
    target.ivAddImage = null;
    target.rlContainer = null;
    target.llBottom = null;
    target.rbNo = null;
    target.rbYes = null;

    // Listeners are removed from the kept views so that no click can call onViewClicked on the
    // unbound activity.
    viewIvTag.setOnClickListener(null);
    viewIvTag = null;
    viewLlStartTime.setOnClickListener(null);
    viewLlStartTime = null;
    viewLlEndTime.setOnClickListener(null);
    viewLlEndTime = null;
    viewIvAddSupport.setOnClickListener(null);
    viewIvAddSupport = null;
    viewIvAddImage.setOnClickListener(null);
    viewIvAddImage = null;
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
  }
}
