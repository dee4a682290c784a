/*
 * Binds the views of an ImagesDetailActivity layout, including a list, a pull-to-refresh
 * container, title bar icons, a comment box, a pager and dot indicators, into fields of the
 * activity. Five of these views also get a click listener that forwards to the activity's single
 * onViewClicked method. The constructor keeps each clickable view in a private field. unbind then
 * nulls every target field, removes those five listeners through the saved references and drops
 * the references. The binding holds the activity only until unbind runs, and a second unbind
 * throws.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class ImagesDetailActivity_ViewBinding implements Unbinder {
  private ImagesDetailActivity target;

  /**
   * Saved click targets: one for each view whose listener must be removed in unbind, five in all.
   */
  private View normalLeftImgView;

  private View normalRightImgView;

  private View tv1View;

  private View tv2View;

  private View etCommentView;

  /**
   * Views are looked up in the order they are declared, and any missing id makes findRequiredView
   * throw before later fields are bound.
   */
  public ImagesDetailActivity_ViewBinding(final ImagesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    // For clickable views the untyped view is found first so the same reference can be cast for
    // the field, saved for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    normalLeftImgView = view;
    // Every listener here forwards to one onViewClicked(View), so the activity must branch on the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
    target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
    normalRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText is clickable too, so a tap on the comment field reaches onViewClicked in the
    // same way as the icons and text views.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", EditText.class);
    etCommentView = view;
    // Debounced, so a burst of taps on the comment field is reduced to a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views from here on are bound by type alone, with no listener, so unbind only has to null
    // their fields.
    target.rlBottomContain = Utils.findRequiredViewAsType(source, R.id.rl_bottom_contain, "field 'rlBottomContain'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.vpWelcomePic = Utils.findRequiredViewAsType(source, R.id.vp_welcome_pic, "field 'vpWelcomePic'", ViewPager.class);
    target.llDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'llDots'", LinearLayout.class);
    target.rlShowBigPic = Utils.findRequiredViewAsType(source, R.id.rl_show_big_pic, "field 'rlShowBigPic'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImagesDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind always hits this check and
    // throws.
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
    target.etComment = null;
    target.rlBottomContain = null;
    target.rlContainer = null;
    target.vpWelcomePic = null;
    target.llDots = null;
    target.rlShowBigPic = null;

    // Each saved view gets a null listener before its reference is dropped, so the anonymous
    // listener no longer holds the activity.
    normalLeftImgView.setOnClickListener(null);
    normalLeftImgView = null;
    normalRightImgView.setOnClickListener(null);
    normalRightImgView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
  }
}
