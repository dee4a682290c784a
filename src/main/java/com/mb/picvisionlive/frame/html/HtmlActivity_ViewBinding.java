/*
 * Binds HtmlActivity's view fields to views found under a source view and routes clicks on the
 * back arrow and the title to onViewClicked. The constructor looks up each id and throws if a
 * required view is missing or has the wrong type. It keeps the two clickable views so that their
 * listeners can be removed later. unbind can run only once: it nulls every field on the activity,
 * which is why HtmlActivity null-checks web and webviewContent.
 */
package com.mb.picvisionlive.frame.html;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.widget.CommonWebView;

public class HtmlActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private HtmlActivity target;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View leftImgView;

  private View titleView;

  public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown if the id is missing.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = butterknife.internal.Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    leftImgView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tvNormalLeftTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_normal_left_txt, "field 'tvNormalLeftTxt'", TextView.class);
    target.rlLeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_normal_title, "field 'tvNormalTitle' and method 'onViewClicked'");
    target.tvNormalTitle = butterknife.internal.Utils.castView(view, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivNormalRightImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
    target.tvNormalRightTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_normal_right_txt, "field 'tvNormalRightTxt'", TextView.class);
    target.rlRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.rlNormalToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_normal_toolbar, "field 'rlNormalToolbar'", RelativeLayout.class);
    target.rlHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.web = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", CommonWebView.class);
    target.springView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.webviewContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", FrameLayout.class);
    target.linHtmlActivityFooter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_html_activity_footer, "field 'linHtmlActivityFooter'", LinearLayout.class);
    target.rlContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so later calls fail at the check above.
    this.target = null;

    target.ivNormalLeftImg = null;
    target.tvNormalLeftTxt = null;
    target.rlLeft = null;
    target.tvNormalTitle = null;
    target.ivNormalRightImg = null;
    target.tvNormalRightTxt = null;
    target.rlRight = null;
    target.rlNormalToolbar = null;
    target.rlHeader = null;
    target.web = null;
    target.springView = null;
    target.webviewContent = null;
    target.linHtmlActivityFooter = null;
    target.rlContent = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // classes.
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
