/*
 * Lists exchange options and shows the user's gold balance. Tapping an option asks the server to
 * perform that exchange; the answer updates the balance label and then requests fresh user
 * details, which replace the cached user. Every request and its answer are matched by string tag
 * in onResult.
 */
package com.mb.picvisionlive.business.common.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ExchangeBean;
import com.mb.picvisionlive.business.biz.bean.ExchangeSauceBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.adapter.ExchangeAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.ExchangeViewHolder;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.UserPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseHeaderActivity implements ExchangeViewHolder.OnExchangeClickListener{
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_exchange_list)
    RecyclerView rvExchangeList;

    private ExchangeAdapter adapter;
    private UserPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    /**
     * The options request is sent here, and its answer is handled under the "exchangeList" tag in
     * onResult.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        presenter = new UserPresenter(this);
        presenter.getExchangeOptions("exchangeList");
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("兑换");
        setRightVisible(false);

        // The balance label is filled only for a logged-in user; otherwise it keeps the layout's
        // text until an exchange answer arrives.
        if (UserCache.hasLoggedIn()) {
            tvBalance.setText(UserCache.getUserBean().getGold() + "");
        }

        rvExchangeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExchangeAdapter(this, new ArrayList<ExchangeBean>(), this);
        rvExchangeList.setAdapter(adapter);
    }

    /**
     * Answers arrive as a chain: "selaExchangeSauce" leads to a "getUserDetail" request, and that
     * answer refreshes UserCache so other screens read the new balance.
     */
    @Override
    public void onResult(String tag, Object arg) {
        if ("exchangeList".equals(tag)) {
            List<ExchangeBean> list = (List<ExchangeBean>) arg;
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
        } else if ("selaExchangeSauce".equals(tag)) {
            ExchangeSauceBean bean = (ExchangeSauceBean) arg;
            tvBalance.setText(bean.getGold() + "");
            presenter.getUserDetail("getUserDetail");
        } else if ("getUserDetail".equals(tag)) {
            UserBean user = (UserBean) arg;

            // A null answer leaves the cached user as it was.
            if (user != null) {
                UserCache.setUserBean(user);
            }
        }
    }

    /**
     * Sends the tapped option's id; the adapter position is not used.
     */
    @Override
    public void onExchangeClick(int position, ExchangeBean bean) {
        presenter.getExchangeSauce("selaExchangeSauce", bean.getId() + "");
    }
}
