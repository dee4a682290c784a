/*
 * Binds MyWalletChargeFragment's rvContent and tvBalance fields to the views with ids rv_content
 * and tv_balance in the given root, and clears them on unbind. The root must contain both ids, and
 * unbind may be called only once; a second call throws IllegalStateException.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class MyWalletChargeFragment_ViewBinding implements Unbinder {
  private MyWalletChargeFragment target;

  public MyWalletChargeFragment_ViewBinding(MyWalletChargeFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvBalance = null;
  }
}
