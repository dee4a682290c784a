/*
 * Connects the activity's annotated view fields to views found by id in the given root and routes
 * clicks on the confirm view to onViewClicked, while unbind reverses all of it. The required-view
 * lookups fail with an error naming the field when an id is missing or has the wrong type, so
 * layout ids and field types must stay in step.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
    private WithdrawalsActivity target;

    private View confirmView;

    public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
        this.target = target;

        View view;
        target.tvSela = Utils.findRequiredViewAsType(source, R.id.tv_sela, "field 'tvSela'", TextView.class);
        target.tvCurrentOwnSela = Utils.findRequiredViewAsType(source, R.id.tv_current_own_sela, "field 'tvCurrentOwnSela'", TextView.class);
        target.tvWithdrawalsRmb = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_rmb, "field 'tvWithdrawalsRmb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdrawals_confirm, "field 'tvWithdrawalsConfirm' and method 'onViewClicked'");
        target.tvWithdrawalsConfirm = Utils.castView(view, R.id.tv_withdrawals_confirm, "field 'tvWithdrawalsConfirm'", TextView.class);
        // Kept separately so unbind can still detach the click listener after the target's fields
        // are cleared.
        confirmView = view;
        // The debouncing listener suppresses rapid repeated taps before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvWithdrawalsIntroduce = Utils.findRequiredViewAsType(source, R.id.rv_withdrawals_introduce, "field 'rvWithdrawalsIntroduce'", RecyclerView.class);
        target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditText.class);
    }

    @Override
    public void unbind() {
        WithdrawalsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind call hit the exception above instead of
        // touching released views.
        this.target = null;

        target.tvSela = null;
        target.tvCurrentOwnSela = null;
        target.tvWithdrawalsRmb = null;
        target.tvWithdrawalsConfirm = null;
        target.rvWithdrawalsIntroduce = null;
        target.etAliAccount = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
