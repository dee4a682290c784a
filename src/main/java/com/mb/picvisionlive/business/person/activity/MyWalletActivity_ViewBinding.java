/*
 * Connects the wallet screen's layout to MyWalletActivity by filling its view fields from source
 * and sending taps on the charge and income labels to its onViewClicked. The constructor must run
 * before the activity touches those fields. unbind undoes the work once: it clears the fields and
 * detaches the two click listeners.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Holds the charge view separately so unbind can still reach it and remove its listener after
   * target.tvCharge has been set to null.
   */
  private View viewTvCharge;

  private View viewTvIncome;

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing, so a layout without tv_charge
    // breaks here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    viewTvCharge = view;
    // DebouncingOnClickListener passes the tap on to onViewClicked with the tapped view, so the
    // activity tells charge from income by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    viewTvIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the exception above.
    this.target = null;

    target.tvCharge = null;
    target.view1 = null;
    target.tvIncome = null;
    target.view2 = null;
    target.rlContent = null;

    // Uses the saved views because the matching target fields were nulled just above.
    viewTvCharge.setOnClickListener(null);
    viewTvCharge = null;
    viewTvIncome.setOnClickListener(null);
    viewTvIncome = null;
  }
}
