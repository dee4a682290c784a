/*
 * Binds nine views of EditGroupInfoActivity by id. It also routes clicks on the avatar, name and
 * profile rows to onViewClicked. Each row's view is kept in a field so that unbind can remove its
 * listener. unbind clears every bound field on the activity, detaches the three listeners and
 * drops the target; a second call throws IllegalStateException.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditGroupInfoActivity_ViewBinding implements Unbinder {
  private EditGroupInfoActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the avatar row.
   */
  private View viewGroupAvatar;

  /**
   * Kept only so that unbind can remove the click listener from the name row.
   */
  private View viewGroupName;

  /**
   * Kept only so that unbind can remove the click listener from the profile row.
   */
  private View viewGroupProfile;

  public EditGroupInfoActivity_ViewBinding(final EditGroupInfoActivity target, View source) {
    this.target = target;

    View view;
    target.cirGroupAvatar = Utils.findRequiredViewAsType(source, R.id.cir_group_avatar, "field 'cirGroupAvatar'", CircleImageView.class);
    // If the row is missing, the error message names both the field and the onViewClicked method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_group_avatar, "field 'llGroupAvatar' and method 'onViewClicked'");
    target.llGroupAvatar = Utils.castView(view, R.id.ll_group_avatar, "field 'llGroupAvatar'", LinearLayout.class);
    viewGroupAvatar = view;
    // A debouncing listener ignores extra clicks fired in quick succession, so one tap cannot open
    // the picker or an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_name, "field 'llGroupName' and method 'onViewClicked'");
    target.llGroupName = Utils.castView(view, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
    viewGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupProfile = Utils.findRequiredViewAsType(source, R.id.tv_group_profile, "field 'tvGroupProfile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_profile, "field 'llGroupProfile' and method 'onViewClicked'");
    target.llGroupProfile = Utils.castView(view, R.id.ll_group_profile, "field 'llGroupProfile'", LinearLayout.class);
    viewGroupProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three back icons are plain fields with no click handling; setEditable shows or hides
    // them.
    target.ivBackAvatar = Utils.findRequiredViewAsType(source, R.id.iv_back_avatar, "field 'ivBackAvatar'", ImageView.class);
    target.ivBackName = Utils.findRequiredViewAsType(source, R.id.iv_back_name, "field 'ivBackName'", ImageView.class);
    target.ivBackProfile = Utils.findRequiredViewAsType(source, R.id.iv_back_profile, "field 'ivBackProfile'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditGroupInfoActivity target = this.target;
    // The target is cleared before the fields, so a repeated call fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cirGroupAvatar = null;
    target.llGroupAvatar = null;
    target.tvGroupName = null;
    target.llGroupName = null;
    target.tvGroupProfile = null;
    target.llGroupProfile = null;
    target.ivBackAvatar = null;
    target.ivBackName = null;
    target.ivBackProfile = null;

    // Removing the listeners means a detached row can no longer call into an activity that has
    // been unbound.
    viewGroupAvatar.setOnClickListener(null);
    viewGroupAvatar = null;
    viewGroupName.setOnClickListener(null);
    viewGroupName = null;
    viewGroupProfile.setOnClickListener(null);
    viewGroupProfile = null;
  }
}
