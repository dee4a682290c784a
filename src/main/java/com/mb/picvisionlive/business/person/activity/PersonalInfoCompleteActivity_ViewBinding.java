/*
 * Binds the views of PersonalInfoCompleteActivity's layout to its fields. It attaches click
 * listeners only to the take-photo, next-step, girl and boy views, which are the four ids the
 * activity's onViewClicked handles. Every lookup is required, so the constructor needs a fully
 * inflated layout. unbind clears the fields and then removes those four listeners, and it may be
 * called only once.
 */
package com.mb.picvisionlive.business.person.activity;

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
import com.mb.picvisionlive.frame.widget.DatePicker;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoCompleteActivity_ViewBinding implements Unbinder {
  private PersonalInfoCompleteActivity target;

  /**
   * References to the four clickable views, kept so that unbind can detach their listeners after
   * the activity's fields are nulled.
   */
  private View takePhotoView;

  private View nextStepView;

  private View girlView;

  private View boyView;

  public PersonalInfoCompleteActivity_ViewBinding(final PersonalInfoCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    // The take-photo view is looked up once, cast for the field and reused for the listener, so
    // both refer to the same object.
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    takePhotoView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // The divider fields are declared as plain View, so no cast is needed.
    target.divideView1 = Utils.findRequiredView(source, R.id.divide_view1, "field 'divideView1'");
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.divideView2 = Utils.findRequiredView(source, R.id.divide_view2, "field 'divideView2'");
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", DatePicker.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    target.divideView3 = Utils.findRequiredView(source, R.id.divide_view3, "field 'divideView3'");
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
    // A burst of taps on next step reaches onViewClicked once, which keeps a double tap from
    // sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tvGirl' and method 'onViewClicked'");
    target.tvGirl = Utils.castView(view, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tvBoy' and method 'onViewClicked'");
    target.tvBoy = Utils.castView(view, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    boyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoCompleteActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cirAvatar = null;
    target.ivTakePhoto = null;
    target.rlAvatar = null;
    target.etNickname = null;
    target.divideView1 = null;
    target.llSex = null;
    target.divideView2 = null;
    target.datePicker = null;
    target.llAge = null;
    target.divideView3 = null;
    target.tvNextStep = null;
    target.tvGirl = null;
    target.tvBoy = null;

    // The listeners capture target, so they are removed to release the activity from these views.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    boyView.setOnClickListener(null);
    boyView = null;
  }
}
