/*
 * Shows income and expense details as three swipeable pages with a tab bar. Each page is a
 * BudgetDetailFragment with a type string: "whole", "income" or "output". The fragments feed a
 * list pager adapter, the TabLayout is linked to the ViewPager, and the tabs are relabelled.
 */
package com.mb.picvisionlive.business.person.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.fragment.BudgetDetailFragment;
import com.mb.picvisionlive.frame.base.adapter.FragmentListPagerAdapter;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 收支明细
 */
public class BudgetDetailActivity extends BaseHeaderActivity{

    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_budget_detail;
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("收支明细");
        // List order fixes page order: index 0 whole, 1 income, 2 output, matching the tab labels
        // set below.
        List<Fragment> fragments = new ArrayList<>();

        BudgetDetailFragment detailFragment0 = new BudgetDetailFragment();
        detailFragment0.setType("whole");
        fragments.add(detailFragment0);
        BudgetDetailFragment detailFragment1 = new BudgetDetailFragment();
        detailFragment1.setType("income");
        BudgetDetailFragment detailFragment2 = new BudgetDetailFragment();
        detailFragment2.setType("output");
        fragments.add(detailFragment1);
        fragments.add(detailFragment2);
        FragmentListPagerAdapter fragmentAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // setupWithViewPager builds one tab per adapter page, so the three getTabAt calls find
        // tabs; the labels are set afterwards so they stay as written.
        tlTab.setupWithViewPager(viewPager);
        tlTab.getTabAt(0).setText("全部");
        tlTab.getTabAt(1).setText("收入");
        tlTab.getTabAt(2).setText("支出");

    }

}
