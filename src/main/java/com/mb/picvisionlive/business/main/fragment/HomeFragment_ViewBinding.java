/*
 * Binds HomeFragment's layout views into its package-visible fields and routes clicks on the left
 * icon, the title and the right icon to onViewClicked. The constructor must run on the inflated
 * root before the fragment reads a bound field. unbind nulls every bound field, detaches the three
 * click listeners and clears target. unbind can succeed only once, because a second call throws
 * IllegalStateException.
 */
package com.mb.picvisionlive.business.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which lets a repeated unbind be detected.
   */
  private HomeFragment target;

  private View leftImgView;

  /**
   * Held only so unbind can detach the title's click listener; the title is clickable here, unlike
   * on the find screen.
   */
  private View titleView;

  private View rightImgView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with this description if the id is missing or the view has
    // another type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    leftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same local variable is reused for each clickable view; the View fields keep each one for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_normal_title, "field 'tvNormalTitle' and method 'onViewClicked'");
    target.tvNormalTitle = Utils.castView(view, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    titleView = view;
    // A debounced listener forwards title clicks to onViewClicked, which opens the login screen
    // for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
    target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The swipe layout is bound here because HomeFragment toggles and drives it directly from its
    // scroll and response handlers.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.springView = null;
    target.ivNormalLeftImg = null;
    target.tvNormalTitle = null;
    target.ivNormalRightImg = null;
    target.rlTitle = null;
    target.swipeRefresh = null;
    target.ivRedDot = null;

    // Detaching the listeners drops the anonymous objects that hold target, so the views no longer
    // keep the fragment reachable.
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
  }
}
