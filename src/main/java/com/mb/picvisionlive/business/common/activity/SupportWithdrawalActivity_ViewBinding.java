/*
 * Assigns SupportWithdrawalActivity's five input and text views and its confirm label from source,
 * and sends clicks on the confirm label to onViewClicked. The confirm view is also kept in its own
 * field so that unbind can remove its listener. The other views are only set on the activity and
 * cleared again on unbind. A second unbind throws.
 */
package com.mb.picvisionlive.business.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class SupportWithdrawalActivity_ViewBinding implements Unbinder {
    private SupportWithdrawalActivity target;

    private View confirmView;

    public SupportWithdrawalActivity_ViewBinding(final SupportWithdrawalActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view has another
        // type, so the layout and these fields must stay in step.
        target.etWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_money, "field 'etWithdrawalMoney'", EditText.class);
        target.tvSupportMoney = Utils.findRequiredViewAsType(source, R.id.tv_support_money, "field 'tvSupportMoney'", TextView.class);
        target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onViewClicked(view1);
            }
        });
    }

    @Override
    public void unbind() {
        SupportWithdrawalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes a repeated unbind fail at the check above.
        this.target = null;

        target.etWithdrawalMoney = null;
        target.tvSupportMoney = null;
        target.etAliAccount = null;
        target.etRemark = null;
        target.tvTextCount = null;
        target.tvConfirm = null;

        // Removing the listener drops the anonymous class's reference to the activity before the
        // view reference is cleared.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
