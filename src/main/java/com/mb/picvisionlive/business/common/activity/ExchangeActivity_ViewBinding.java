/*
 * Binds the balance label and the option list into ExchangeActivity and clears both on unbind,
 * which throws when called a second time.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
    private ExchangeActivity target;

    public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
        this.target = target;

        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.rvExchangeList = Utils.findRequiredViewAsType(source, R.id.rv_exchange_list, "field 'rvExchangeList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExchangeActivity target = this.target;
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvBalance = null;
            target.rvExchangeList = null;
        }
    }
}
