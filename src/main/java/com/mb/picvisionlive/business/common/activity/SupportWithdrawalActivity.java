/*
 * Lays out a withdrawal form with amount, account and remark inputs, a text counter and a confirm
 * label, and sets the header title in initViews. The views are assigned by
 * SupportWithdrawalActivity_ViewBinding, which also routes clicks on the confirm label to
 * onViewClicked.
 */
package com.mb.picvisionlive.business.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;

/**
 * @ClassName: SupportWithdrawalActivity
 * @Description: 应援提现
 */
public class SupportWithdrawalActivity extends BaseHeaderActivity {
    @BindView(R.id.et_withdrawal_money)
    EditText etWithdrawalMoney;
    @BindView(R.id.tv_support_money)
    TextView tvSupportMoney;
    @BindView(R.id.et_ali_account)
    EditText etAliAccount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_support_withdrawal;
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle2("应援提现");
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        // Only tv_confirm is wired to this method, so the default branch is reached only if
        // another view is routed here.
        switch (view.getId()) {
            case R.id.tv_confirm:
                break;
            default:
                break;
        }
    }
}
