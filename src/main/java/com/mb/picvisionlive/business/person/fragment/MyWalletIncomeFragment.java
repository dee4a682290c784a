/*
 * Shows the user's gold balance from the cached user each time the fragment resumes, and handles
 * two buttons: exchange opens ExchangeActivity and withdraw opens PhoneNumberSetActivity. Clicks
 * reach onViewClicked through the view binding.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.ExchangeActivity;
import com.mb.picvisionlive.business.person.activity.PhoneNumberSetActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;

public class MyWalletIncomeFragment extends BaseFragment {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_withdraw_cash)
    TextView tvWithdrawCash;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wallet_income;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (UserCache.hasLoggedIn()) {
            // Skipped when the user is logged out, which leaves whatever text the layout shows.
            tvBalance.setText("" + UserCache.getUserBean().getGold());
        }
    }

    @OnClick({R.id.tv_exchange, R.id.tv_withdraw_cash})
    public void onViewClicked(View view) {
        // Both button ids share this handler; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_exchange:
                Intent intent = new Intent(getContext(), ExchangeActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_withdraw_cash:
                PhoneNumberSetActivity.launch(getContext());
                break;
        }
    }
}
