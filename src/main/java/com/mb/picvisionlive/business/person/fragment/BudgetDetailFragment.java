/*
 * Lists payment records for one filter ("whole", "income" or "output"), paging through the
 * "balanceOfPayMents" service with footer load-more. initView reads the filter and requests the
 * first page, initListener creates the adapter, and initData sets up the SpringView.
 * onResultWithPage appends items and advances pageNo, while onFailure only ends the loading
 * animation and checks for an empty list.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.person.adapter.BudgetDetailAdapter;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;

import java.util.ArrayList;
import java.util.List;

public class BudgetDetailFragment extends BaseFragment {
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private UserPresenter requestLoader;
    private BudgetDetailAdapter listAdapter;
    private int pageNo = 1;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_budget_detail;
    }

    /**
     * The filter is kept in the fragment arguments, which the framework restores when it recreates
     * the fragment. Call this before the view is initialised, because initView reads the
     * arguments; each call replaces any earlier arguments.
     */
    public void setType(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    protected void initView(Bundle arg) {
        super.initView(arg);
        // This is skipped once listAdapter exists, so recreating the view neither re-reads the
        // filter nor requests the first page again.
        if (listAdapter == null) {
            type = getArguments().getString("type");
            requestLoader = new UserPresenter(this);
            // The second argument is null for "whole", "income" for "income" and "expenditure" for
            // "output". Any other string sends no request, and a null type throws from the string
            // switch.
            switch (type) {
                case "whole":
                    requestLoader.getPaymentDetails("balanceOfPayMents", null, pageNo + "");
                    break;
                case "income":
                    requestLoader.getPaymentDetails("balanceOfPayMents", "income", pageNo + "");
                    break;
                case "output":
                    requestLoader.getPaymentDetails("balanceOfPayMents", "expenditure", pageNo + "");
                    break;
            }
        }
    }

    @Override
    protected void initListener(Bundle arg) {
        super.initListener(arg);
        if (listAdapter == null) {
            listAdapter = new BudgetDetailAdapter(getContext(), new ArrayList<>());
            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            rvContent.setAdapter(listAdapter);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setFooter(new GifFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // Load-more repeats the same mapping with the current pageNo, which the last
                // result has already moved one past its page.
                switch (type) {
                    case "whole":
                        requestLoader.getPaymentDetails("balanceOfPayMents", null, pageNo + "");
                        break;
                    case "income":
                        requestLoader.getPaymentDetails("balanceOfPayMents", "income", pageNo + "");
                        break;
                    case "output":
                        requestLoader.getPaymentDetails("balanceOfPayMents", "expenditure", pageNo + "");
                        break;
                }
            }
        });
    }

    @Override
    public void onResultWithPage(String serviceId, Object data, Page page) {
        super.onResult(serviceId, data);
        if ("balanceOfPayMents".equals(serviceId)) {
            springView.onFinishFreshAndLoad();
            // The footer is disabled when the returned page equals the total, e.g. page 3 of 3.
            // pageNo becomes page.pageNo + 1 either way, so after page 2 the next request asks for
            // page 3.
            if (page.pageNo == page.totalPage) {
                springView.setEnableFooter(false);
            }
            pageNo = page.pageNo + 1;
            List balanceOfPayments = (List) data;
            // Null or empty data appends nothing, and the empty-state check below runs for every
            // service id.
            if (balanceOfPayments != null && balanceOfPayments.size() != 0) {
                listAdapter.getItems().addAll(balanceOfPayments);
                listAdapter.notifyDataSetChanged();
            }
        }
        listAdapter.showNoContentIfEmpty();
    }

    @Override
    public void onFailure(String serviceId, Throwable t) {
        super.onFailure(serviceId, t);
        springView.onFinishFreshAndLoad();
        listAdapter.showNoContentIfEmpty();
    }

}
