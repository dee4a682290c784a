/*
 * Binds PersonalInfoActivity's layout views to the activity's fields and sends clicks on the
 * avatar and on the nickname, gender, birthday and signature rows to target.onViewClicked. The
 * constructor must run on an already inflated view tree, since every lookup is required and fails
 * at once with the given description if an id is absent or has the wrong type. unbind undoes the
 * work in reverse: it clears the fields, then detaches the five listeners. unbind may run only
 * once per binding.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set to null on unbind, and that null is what marks the
   * binding as spent.
   */
  private PersonalInfoActivity target;

  /**
   * Views that got a click listener are kept here so that unbind can remove those listeners after
   * the activity's own fields are cleared.
   */
  private View avatarView;

  private View nicknameView;

  private View genderView;

  private View birthdayView;

  private View signatureView;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a listener is looked up once and then cast. The
    // description names both the field and the method, so a failure points at the right binding.
    view = Utils.findRequiredView(source, R.id.cir_avatar, "field 'cirAvatar' and method 'onViewClicked'");
    target.cirAvatar = Utils.castView(view, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    avatarView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap calls onViewClicked once. All five listeners share that single handler,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound as fields only; no listener is attached to them.
    target.ivBackAvatar = Utils.findRequiredViewAsType(source, R.id.iv_back_avatar, "field 'ivBackAvatar'", ImageView.class);
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llUserId = Utils.findRequiredViewAsType(source, R.id.ll_user_id, "field 'llUserId'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivBackProfile = Utils.findRequiredViewAsType(source, R.id.iv_back_profile, "field 'ivBackProfile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onViewClicked'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'onViewClicked'");
    target.llGender = Utils.castView(view, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_signature, "field 'llSignature' and method 'onViewClicked'");
    target.llSignature = Utils.castView(view, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is taken into a local and the field cleared first, so the binding counts as
    // cleared even while the rest of this method runs.
    this.target = null;

    target.cirAvatar = null;
    target.ivBackAvatar = null;
    target.llAvatar = null;
    target.tvName = null;
    target.llUserId = null;
    target.tvNickname = null;
    target.ivBackProfile = null;
    target.llNickname = null;
    target.tvGender = null;
    target.llGender = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvSignature = null;
    target.llSignature = null;

    // Each anonymous listener captures target. Removing the listeners stops these views from
    // keeping the activity reachable after unbind.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
  }
}
