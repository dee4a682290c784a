/*
 * Binds the views of StarUserHomeActivity's layout into the activity's fields, wires click
 * handling, and undoes both on unbind. The constructor looks up each required view by resource id
 * under the given source view and casts it to the field's type. Four views (iv_attention,
 * iv_guard, iv_billboard, iv_back) also get a debouncing click listener that forwards to
 * target.onViewClicked. Those four views are kept in this object's own fields so that unbind can
 * detach their listeners after it has cleared every bound field on the target. The constructor
 * runs once, and unbind may succeed only once after it.
 */
package com.mb.picvisionlive.business.person.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StarUserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private StarUserHomeActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners, since the target's
   * own fields for the same views are nulled first and could no longer be reached.
   */
  private View attentionView;
  private View guardView;
  private View billboardView;
  private View backView;

  /**
   * Each lookup goes through ButterKnife's Utils, which throws IllegalStateException naming the
   * field when the id is absent under source or the view has the wrong class. A layout missing any
   * of these ids therefore fails here rather than later with a null field.
   */
  public StarUserHomeActivity_ViewBinding(final StarUserHomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llDegreeOfIntimacy = Utils.findRequiredViewAsType(source, R.id.ll_degree_of_intimacy, "field 'llDegreeOfIntimacy'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvGuardTime = Utils.findRequiredViewAsType(source, R.id.tv_guard_time, "field 'tvGuardTime'", TextView.class);
    target.tvGuard = Utils.findRequiredViewAsType(source, R.id.tv_guard, "field 'tvGuard'", TextView.class);
    target.llGuardTime = Utils.findRequiredViewAsType(source, R.id.ll_guard_time, "field 'llGuardTime'", LinearLayout.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field and
    // also kept for the listener; the description string names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'onViewClicked'");
    target.ivAttention = Utils.castView(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    attentionView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after the last accepted one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click bindings forward to this same method with the clicked view, so the target
        // has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guard, "field 'ivGuard' and method 'onViewClicked'");
    target.ivGuard = Utils.castView(view, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    guardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuardStatus = Utils.findRequiredViewAsType(source, R.id.tv_guard_status, "field 'tvGuardStatus'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvIntimacy = Utils.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'tvIntimacy'", TextView.class);
    // divider and divider2 are bound as plain View with no cast, so any view class under these ids
    // is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvWeekRanking = Utils.findRequiredViewAsType(source, R.id.tv_week_ranking, "field 'tvWeekRanking'", TextView.class);
    target.tvBillboardValue = Utils.findRequiredViewAsType(source, R.id.tv_billboard_value, "field 'tvBillboardValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_billboard, "field 'ivBillboard' and method 'onViewClicked'");
    target.ivBillboard = Utils.castView(view, R.id.iv_billboard, "field 'ivBillboard'", ImageView.class);
    billboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBillboard = Utils.findRequiredViewAsType(source, R.id.rl_billboard, "field 'rlBillboard'", RelativeLayout.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.rvStarGroup = Utils.findRequiredViewAsType(source, R.id.rv_star_group, "field 'rvStarGroup'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.cirBigAvatar = Utils.findRequiredViewAsType(source, R.id.cir_big_avatar, "field 'cirBigAvatar'", CircleImageView.class);
    target.tvBigNickname = Utils.findRequiredViewAsType(source, R.id.tv_big_nickname, "field 'tvBigNickname'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.arcMenu = Utils.findRequiredViewAsType(source, R.id.arc_menu, "field 'arcMenu'", ArcMenu.class);
    target.rlV = Utils.findRequiredViewAsType(source, R.id.rl_v, "field 'rlV'", RelativeLayout.class);
    target.llStarGroup = Utils.findRequiredViewAsType(source, R.id.ll_star_group, "field 'llStarGroup'", LinearLayout.class);
    target.ivBigV = Utils.findRequiredViewAsType(source, R.id.iv_big_v, "field 'ivBigV'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's views and listeners; valid only after the constructor has run.
   */
  @Override
  public void unbind() {
    StarUserHomeActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the view fields are cleared, so from this point the binding
    // already counts as cleared.
    this.target = null;

    target.ivBg = null;
    target.ivFinish = null;
    target.cirAvatar = null;
    target.tvNickname = null;
    target.toolbar = null;
    target.llDegreeOfIntimacy = null;
    target.progressBar = null;
    target.tvGuardTime = null;
    target.tvGuard = null;
    target.llGuardTime = null;
    target.ivAttention = null;
    target.ivGuard = null;
    target.tvGuardStatus = null;
    target.tvSignature = null;
    target.tvIntimacy = null;
    target.divider = null;
    target.iv = null;
    target.tvWeekRanking = null;
    target.tvBillboardValue = null;
    target.ivBillboard = null;
    target.rlBillboard = null;
    target.divider2 = null;
    target.rvStarGroup = null;
    target.rlTitle = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.cirBigAvatar = null;
    target.tvBigNickname = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.arcMenu = null;
    target.rlV = null;
    target.llStarGroup = null;
    target.ivBigV = null;
    target.coordinatorLayout = null;
    target.tvFansCount = null;
    target.ivBack = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // target; then the saved view itself is released.
    attentionView.setOnClickListener(null);
    attentionView = null;
    guardView.setOnClickListener(null);
    guardView = null;
    billboardView.setOnClickListener(null);
    billboardView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
