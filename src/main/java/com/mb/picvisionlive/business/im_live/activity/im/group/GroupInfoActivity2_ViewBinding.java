/*
 * Butter Knife binding for GroupInfoActivity2. The constructor looks up each bound view in source,
 * assigns it to the activity's field, and routes clicks on five ids to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners, and works only once.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupInfoActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private GroupInfoActivity2 target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; ivGroupMemberView has
   * no matching field in the activity.
   */
  private View llGroupInfoView;

  private View rlGroupAnnounceView;

  private View llGroupManagerView;

  private View llClearImMsgView;

  private View ivGroupMemberView;

  public GroupInfoActivity2_ViewBinding(final GroupInfoActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of a
    // different type; the quoted string names the field in that error.
    target.cirGroupAvatar = Utils.findRequiredViewAsType(source, R.id.cir_group_avatar, "field 'cirGroupAvatar'", CircleImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupProfile = Utils.findRequiredViewAsType(source, R.id.tv_group_profile, "field 'tvGroupProfile'", TextView.class);
    target.tvGroupManager = Utils.findRequiredViewAsType(source, R.id.tv_group_manager, "field 'tvGroupManager'", TextView.class);
    target.cirGrouper = Utils.findRequiredViewAsType(source, R.id.cir_grouper, "field 'cirGrouper'", CircleImageView.class);
    target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
    target.rvGroupMember = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_group_info, "field 'llGroupInfo' and method 'onViewClicked'");
    target.llGroupInfo = Utils.castView(view, R.id.ll_group_info, "field 'llGroupInfo'", LinearLayout.class);
    llGroupInfoView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupAnnounce = Utils.findRequiredViewAsType(source, R.id.tv_group_announce, "field 'tvGroupAnnounce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_announce, "field 'rlGroupAnnounce' and method 'onViewClicked'");
    target.rlGroupAnnounce = Utils.castView(view, R.id.rl_group_announce, "field 'rlGroupAnnounce'", RelativeLayout.class);
    rlGroupAnnounceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_manager, "field 'llGroupManager' and method 'onViewClicked'");
    target.llGroupManager = Utils.castView(view, R.id.ll_group_manager, "field 'llGroupManager'", LinearLayout.class);
    llGroupManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'switchTop'", SwitchCompat.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.switchShield = Utils.findRequiredViewAsType(source, R.id.switch_shield, "field 'switchShield'", SwitchCompat.class);
    target.llShield = Utils.findRequiredViewAsType(source, R.id.ll_shield, "field 'llShield'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_im_msg, "field 'llClearImMsg' and method 'onViewClicked'");
    target.llClearImMsg = Utils.castView(view, R.id.ll_clear_im_msg, "field 'llClearImMsg'", LinearLayout.class);
    llClearImMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_group_member is bound only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_group_member, "method 'onViewClicked'");
    ivGroupMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupInfoActivity2 target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views from the old layout.
    target.cirGroupAvatar = null;
    target.tvGroupName = null;
    target.tvGroupProfile = null;
    target.tvGroupManager = null;
    target.cirGrouper = null;
    target.tvGroupMemberCount = null;
    target.rvGroupMember = null;
    target.llGroupInfo = null;
    target.tvGroupAnnounce = null;
    target.rlGroupAnnounce = null;
    target.llGroupManager = null;
    target.switchTop = null;
    target.llTop = null;
    target.switchShield = null;
    target.llShield = null;
    target.llClearImMsg = null;

    // Listeners are removed because each one holds the target activity.
    llGroupInfoView.setOnClickListener(null);
    llGroupInfoView = null;
    rlGroupAnnounceView.setOnClickListener(null);
    rlGroupAnnounceView = null;
    llGroupManagerView.setOnClickListener(null);
    llGroupManagerView = null;
    llClearImMsgView.setOnClickListener(null);
    llClearImMsgView = null;
    ivGroupMemberView.setOnClickListener(null);
    ivGroupMemberView = null;
  }
}
