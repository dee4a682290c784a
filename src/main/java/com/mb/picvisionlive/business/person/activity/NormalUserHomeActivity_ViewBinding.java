/*
 * Connects the profile screen's layout to NormalUserHomeActivity: it fills every @BindView field
 * from source and sends taps on the follow label, the private-message label and the back icon to
 * onViewClicked. The constructor runs before the activity reads any of those fields. unbind
 * releases everything once: it nulls the eighteen fields and then removes the three click
 * listeners through views saved in this object.
 */
package com.mb.picvisionlive.business.person.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NormalUserHomeActivity_ViewBinding implements Unbinder {
  private NormalUserHomeActivity target;

  /**
   * The three clickable views are kept here because unbind needs them after the matching target
   * fields are cleared; iv_back has no target field at all.
   */
  private View viewTvAttention;

  private View viewTvPersonalLetter;

  private View viewIvBack;

  public NormalUserHomeActivity_ViewBinding(final NormalUserHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the id exists and that the view is the stated class,
    // so a layout change that breaks either one fails at bind time.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.cirBigAvatar = Utils.findRequiredViewAsType(source, R.id.cir_big_avatar, "field 'cirBigAvatar'", CircleImageView.class);
    target.tvBigNickname = Utils.findRequiredViewAsType(source, R.id.tv_big_nickname, "field 'tvBigNickname'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // tv_attention is both a field and a click source, so it is looked up once, cast for the field
    // and saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    viewTvAttention = view;
    // Each listener forwards to the same onViewClicked, which switches on the view id; the
    // debouncing base class handles the click before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_letter, "field 'tvPersonalLetter' and method 'onViewClicked'");
    target.tvPersonalLetter = Utils.castView(view, R.id.tv_personal_letter, "field 'tvPersonalLetter'", TextView.class);
    viewTvPersonalLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_tv_signature, "field 'tvTvSignature'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    // iv_back is only a click target, with no field in the activity, so viewIvBack is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NormalUserHomeActivity target = this.target;
    // Throws on a second call, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // iv_back has no line here because it was never stored in the activity.
    target.ivFinish = null;
    target.cirAvatar = null;
    target.tvNickname = null;
    target.toolbar = null;
    target.rlTitle = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.cirBigAvatar = null;
    target.tvBigNickname = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvAttention = null;
    target.tvPersonalLetter = null;
    target.ivBg = null;
    target.ivAttention = null;
    target.tvTvSignature = null;
    target.tvFansCount = null;
    target.tvIdCard = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the activity alive.
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewTvPersonalLetter.setOnClickListener(null);
    viewTvPersonalLetter = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
