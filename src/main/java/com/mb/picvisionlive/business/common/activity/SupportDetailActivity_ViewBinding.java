/*
 * Connects SupportDetailActivity's annotated fields to views in the inflated layout and wires five
 * of those views to its onViewClicked handler. The constructor looks up each required id, casts it
 * to the field's type, and keeps the clickable views in its own fields. unbind later uses those
 * fields to detach the click listeners. unbind clears the activity's view fields and listeners and
 * may run only once.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

/**
 * Implements Unbinder so that the owner can release every view reference with one call.
 */
public class SupportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private SupportDetailActivity target;

  /**
   * The clickable views are kept here because unbind nulls the activity's fields first but still
   * has to remove their click listeners.
   */
  private View viewIvNormalLeftImg;

  private View viewIvNormalRightImg;

  private View viewTv2;

  private View viewTv1;

  private View viewTvIWantSupport;

  public SupportDetailActivity_ViewBinding(final SupportDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or has
    // the wrong type, so layout changes show up at bind time.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    View view;
    // Each clickable view is looked up once as a plain View, cast for the field, and given a
    // DebouncingOnClickListener that forwards to onViewClicked and drops a click that follows
    // another too closely.
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    viewIvNormalLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
    target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
    viewIvNormalRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_i_want_support, "field 'tvIWantSupport' and method 'onViewClicked'");
    target.tvIWantSupport = Utils.castView(view, R.id.tv_i_want_support, "field 'tvIWantSupport'", TextView.class);
    viewTvIWantSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottomContain = Utils.findRequiredViewAsType(source, R.id.rl_bottom_contain, "field 'rlBottomContain'", RelativeLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.rlBottomContain2 = Utils.findRequiredViewAsType(source, R.id.rl_bottom_contain2, "field 'rlBottomContain2'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SupportDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.springView = null;
    target.ivNormalLeftImg = null;
    target.tvNormalTitle = null;
    target.ivNormalRightImg = null;
    target.rlTitle = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvIWantSupport = null;
    target.rlBottomContain = null;
    target.etComment = null;
    target.rlBottomContain2 = null;
    target.rlContainer = null;

    // The listeners are removed from the stored views so that those views no longer hold a
    // reference to the activity.
    viewIvNormalLeftImg.setOnClickListener(null);
    viewIvNormalLeftImg = null;
    viewIvNormalRightImg.setOnClickListener(null);
    viewIvNormalRightImg = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTvIWantSupport.setOnClickListener(null);
    viewTvIWantSupport = null;
  }
}
