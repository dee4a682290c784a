/*
 * Connects StationMasterHomeActivity's fields to the views in its layout and sends clicks on five
 * of those views to the activity's onViewClicked. The constructor looks up each id in source,
 * casts the view to the field's type and assigns it, throwing at once if a view is missing or of
 * the wrong class; the label strings appear only in those error messages. Views that have click
 * handlers are also kept in this object's own fields, so that unbind can detach their listeners.
 * unbind nulls every field it set and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.mb.picvisionlive.business.person.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class StationMasterHomeActivity_ViewBinding implements Unbinder {
  private StationMasterHomeActivity target;

  /**
   * Kept only for unbind, which needs the view whose listener it must clear even after the
   * target's matching field has been nulled.
   */
  private View ivAttentionView;

  private View tvAttentionView;

  private View tvPersonalLetterView;

  private View tvGroupChatView;

  /**
   * The back button has no field on the activity, so this reference is the only handle unbind has
   * to it.
   */
  private View ivBackView;

  public StationMasterHomeActivity_ViewBinding(final StationMasterHomeActivity target,
                                               View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup, which is then cast into the target
    // field and saved for unbind.
    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView
        .class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method because this view serves both.
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'onViewClicked'");
    target.ivAttention = Utils.castView(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    ivAttentionView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call. The tapped
    // view is passed through so that the single shared handler can tell the five views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // divider is bound as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'",
        CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.cirBigAvatar = Utils.findRequiredViewAsType(source, R.id.cir_big_avatar, "field 'cirBigAvatar'", CircleImageView
        .class);
    target.tvBigNickname = Utils.findRequiredViewAsType(source, R.id.tv_big_nickname, "field 'tvBigNickname'",
        TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'",
        CoordinatorLayout.class);
    // Same lookup, cast, save and listener sequence as the attention icon; it recurs for the
    // letter and group-chat views below.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_letter, "field 'tvPersonalLetter' and method 'onViewClicked'");
    target.tvPersonalLetter = Utils.castView(view, R.id.tv_personal_letter, "field 'tvPersonalLetter'", TextView.class);
    tvPersonalLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_chat, "field 'tvGroupChat' and method 'onViewClicked'");
    target.tvGroupChat = Utils.castView(view, R.id.tv_group_chat, "field 'tvGroupChat'", TextView.class);
    tvGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'",
        SwipeRefreshLayout.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.ivBigV = Utils.findRequiredViewAsType(source, R.id.iv_big_v, "field 'ivBigV'", ImageView.class);
    target.rlV = Utils.findRequiredViewAsType(source, R.id.rl_v, "field 'rlV'", RelativeLayout.class);
    // Bound only for its click; the description names no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StationMasterHomeActivity target = this.target;
    // Guards against a second unbind; target is cleared before anything else, so any repeat call
    // trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any access to these activity fields finds null.
    target.ivBg = null;
    target.ivFinish = null;
    target.cirAvatar = null;
    target.tvNickname = null;
    target.toolbar = null;
    target.ivAttention = null;
    target.tvSignature = null;
    target.divider = null;
    target.rlTitle = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.cirBigAvatar = null;
    target.tvBigNickname = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.tvAttention = null;
    target.tvPersonalLetter = null;
    target.tvGroupChat = null;
    target.swipeRefreshLayout = null;
    target.tvFansCount = null;
    target.tvIdCard = null;
    target.ivBigV = null;
    target.rlV = null;

    // Listeners are removed before the saved references are dropped, because each anonymous
    // listener captures target and would keep the activity reachable through its view.
    ivAttentionView.setOnClickListener(null);
    ivAttentionView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvPersonalLetterView.setOnClickListener(null);
    tvPersonalLetterView = null;
    tvGroupChatView.setOnClickListener(null);
    tvGroupChatView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
