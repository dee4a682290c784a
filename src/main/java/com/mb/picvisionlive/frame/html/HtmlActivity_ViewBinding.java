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
  private HtmlActivity target;

  private View leftImgView;

  private View titleView;

  public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
    this.target = target;

    View view;
    view = butterknife.a.b.a(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = butterknife.a.b.b(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    // Kept so that unbind can remove this click listener.
    leftImgView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        // Both listeners call onViewClicked, which acts only on the left image, so title clicks
        // fall to its default branch.
        target.onViewClicked(clicked);
      }
    });
    target.tvNormalLeftTxt = butterknife.a.b.a(source, R.id.tv_normal_left_txt, "field 'tvNormalLeftTxt'", TextView.class);
    target.rlLeft = butterknife.a.b.a(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    view = butterknife.a.b.a(source, R.id.tv_normal_title, "field 'tvNormalTitle' and method 'onViewClicked'");
    target.tvNormalTitle = butterknife.a.b.b(view, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    // Kept so that unbind can remove this click listener.
    titleView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivNormalRightImg = butterknife.a.b.a(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
    target.tvNormalRightTxt = butterknife.a.b.a(source, R.id.tv_normal_right_txt, "field 'tvNormalRightTxt'", TextView.class);
    target.rlRight = butterknife.a.b.a(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.rlNormalToolbar = butterknife.a.b.a(source, R.id.rl_normal_toolbar, "field 'rlNormalToolbar'", RelativeLayout.class);
    target.rlHeader = butterknife.a.b.a(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.web = butterknife.a.b.a(source, R.id.web, "field 'web'", CommonWebView.class);
    target.springView = butterknife.a.b.a(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.webviewContent = butterknife.a.b.a(source, R.id.webview_content, "field 'webviewContent'", FrameLayout.class);
    target.linHtmlActivityFooter = butterknife.a.b.a(source, R.id.lin_html_activity_footer, "field 'linHtmlActivityFooter'", LinearLayout.class);
    target.rlContent = butterknife.a.b.a(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners stops the anonymous classes from keeping target reachable through
    // these views.
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
