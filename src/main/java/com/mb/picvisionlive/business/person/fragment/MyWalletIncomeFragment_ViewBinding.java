/*
 * Binds MyWalletIncomeFragment's balance text and two button fields to views in the given root,
 * and sends clicks on both buttons to onViewClicked. The button views are also kept here so that
 * unbind can remove their listeners. unbind clears every field and listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class MyWalletIncomeFragment_ViewBinding implements Unbinder {
  private MyWalletIncomeFragment target;

  private View exchangeView;
  private View withdrawView;

  public MyWalletIncomeFragment_ViewBinding(final MyWalletIncomeFragment target, View source) {
    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    exchangeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap cannot
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash' and method 'onViewClicked'");
    target.tvWithdrawCash = Utils.castView(view, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvExchange = null;
    target.tvWithdrawCash = null;

    // The listeners are removed so these views no longer reach the fragment after unbind.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
