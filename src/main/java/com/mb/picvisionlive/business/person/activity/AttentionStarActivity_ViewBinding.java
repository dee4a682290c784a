/*
 * ButterKnife view binding for AttentionStarActivity. The constructor looks each bound id up in
 * the source view and stores it in the matching activity field, and routes clicks on the enter-app
 * text to onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * click listener; the target is cleared so a second unbind throws.
 */
package com.mb.picvisionlive.business.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class AttentionStarActivity_ViewBinding implements Unbinder {
  private AttentionStarActivity target;

  private View enterAppView;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or has another view type;
   * the string names the field for that error.
   */
  public AttentionStarActivity_ViewBinding(final AttentionStarActivity target, View source) {
    this.target = target;

    View view;
    target.rvMyAttention = Utils.findRequiredViewAsType(source, R.id.rv_my_attention, "field 'rvMyAttention'", RecyclerView.class);
    target.llMyAttention = Utils.findRequiredViewAsType(source, R.id.ll_my_attention, "field 'llMyAttention'", LinearLayout.class);
    target.rvAllStar = Utils.findRequiredViewAsType(source, R.id.rv_all_star, "field 'rvAllStar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_app, "field 'tvEnterApp' and method 'onViewClicked'");
    target.tvEnterApp = Utils.castView(view, R.id.tv_enter_app, "field 'tvEnterApp'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    enterAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.llEnterApp = Utils.findRequiredViewAsType(source, R.id.ll_enter_app, "field 'llEnterApp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttentionStarActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyAttention = null;
    target.llMyAttention = null;
    target.rvAllStar = null;
    target.tvEnterApp = null;
    target.springView = null;
    target.llEnterApp = null;

    enterAppView.setOnClickListener(null);
    enterAppView = null;
  }
}
