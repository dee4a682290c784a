/*
 * Shows the wallet in two tabs: a charge fragment shown at start and an income fragment added the
 * first time its tab is tapped. The header's right text opens BudgetDetailActivity. Tab taps
 * recolor the labels, swap which indicator view is visible and switch the displayed fragment.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.fragment.MyWalletChargeFragment;
import com.mb.picvisionlive.business.person.fragment.MyWalletIncomeFragment;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;

public class MyWalletActivity extends BaseHeaderActivity {

    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    private MyWalletChargeFragment chargeFragment;
    private MyWalletIncomeFragment incomeFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Launches this screen with a plain intent carrying no extras; the activity reads none.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MyWalletActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("我的钱包");
        setRightText("明细");
        // Unlike the publish and support screens, these fragments get no arguments, because each
        // tab is its own fragment class.
        chargeFragment = new MyWalletChargeFragment();
        incomeFragment = new MyWalletIncomeFragment();
        showFragment(R.id.rl_content, chargeFragment, true, false);
    }

    @OnClick({R.id.tv_charge, R.id.tv_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_charge:
                tvCharge.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvIncome.setTextColor(getResources().getColor(R.color.gray_333333));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                switchFragment(chargeFragment, true, false, incomeFragment);
                break;
            case R.id.tv_income:
                // The first tap on the income tab adds its fragment to rl_content; later taps only
                // switch, so it is never added twice.
                if (!incomeFragment.isAdded()) {
                    showFragment(R.id.rl_content, incomeFragment, true, false);
                }
                tvCharge.setTextColor(getResources().getColor(R.color.gray_333333));
                tvIncome.setTextColor(getResources().getColor(R.color.colorPrimary));
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                switchFragment(incomeFragment, true, false, chargeFragment);
                break;
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        // The right text, set to "明细" in onExtraCreate, opens the detail screen and passes nothing
        // to it.
        MyWalletActivity.this.startActivity(new Intent(MyWalletActivity.this, BudgetDetailActivity.class));
    }
}
