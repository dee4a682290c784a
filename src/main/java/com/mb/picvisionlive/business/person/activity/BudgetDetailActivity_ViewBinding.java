/*
 * ButterKnife view binding for BudgetDetailActivity: the constructor finds the tab bar and pager
 * by id and stores them in the activity's fields, and unbind nulls them.
 */
package com.mb.picvisionlive.business.person.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class BudgetDetailActivity_ViewBinding implements Unbinder {
  private BudgetDetailActivity target;

  public BudgetDetailActivity_ViewBinding(BudgetDetailActivity target, View source) {
    this.target = target;

    // Throws when either id is missing or has another view type.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BudgetDetailActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.viewPager = null;
  }
}
