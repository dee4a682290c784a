/*
 * Global search screen: onExtraCreate builds one SearchResultFragment per type, pages them in a
 * ViewPager with tabs labelled from TITLES, and hooks up the keyboard search key, the search text
 * and the back arrow. search() trims the input, shows a toast and stops when it is empty, and
 * otherwise passes the keyword to each result fragment it can find. TYPES and TITLES are matched
 * by index.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.fragment.SearchResultFragment;
import com.mb.picvisionlive.frame.base.adapter.FragmentListPagerAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索: a search box over one SearchResultFragment per category. The keyword is handed to
 * every fragment through search(); a fragment whose view is not created yet sends it later.
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /** Fragment types in tab order, with the labels below. */
    private static final String[] TYPES = {"comprehensive", "star", "image_text", "support", "images", "user_info", "live_room"};
    /**
     * TITLES[i] labels the tab for TYPES[i]; TITLES must not be longer than TYPES, since getTabAt
     * returns null past the last tab.
     */
    private static final String[] TITLES = {"综合", "明星", "图文", "应援", "图集", "用户", "直播"};

    EditText etSearch;
    TextView tvSearch;
    ImageView ivBack;
    TabLayout tlTab;
    ViewPager viewPager;
    /**
     * fragments holds the instances made in onExtraCreate; search() starts from this list.
     */
    private List<SearchResultFragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tlTab = (TabLayout) findViewById(R.id.tl_tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        // Each fragment gets its type before it is added, and the same instance goes both into the
        // pager list and into fragments.
        List<Fragment> pages = new ArrayList<Fragment>();
        for (String type : TYPES) {
            SearchResultFragment fragment = new SearchResultFragment();
            fragment.setType(type);
            fragments.add(fragment);
            pages.add(fragment);
        }
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), pages));
        // setupWithViewPager creates the tabs, so the labels are set afterwards.
        tlTab.setupWithViewPager(viewPager);
        for (int i = 0; i < TITLES.length; i++) {
            // Tab i gets TITLES[i]; for example tab 3, the support type, shows 应援.
            tlTab.getTabAt(i).setText(TITLES[i]);
        }

        etSearch.setOnEditorActionListener(this);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** 监听软键盘上的搜索键 */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed; returning false lets the editor handle other
        // actions itself.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        // Input of only spaces trims to empty and gets the toast, so search() passes no empty
        // keyword to the fragments.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }
        // Pages restored by the fragment manager replace the ones created in onExtraCreate.
        List<SearchResultFragment> targets = new ArrayList<>(fragments);
        // The null check covers a manager that reports no fragment list.
        List<Fragment> added = getSupportFragmentManager().getFragments();
        if (added != null) {
            for (Fragment f : added) {
                // The contains check keeps a fragment already in the list from being searched
                // twice.
                if (f instanceof SearchResultFragment && !targets.contains(f)) {
                    targets.add((SearchResultFragment) f);
                }
            }
        }
        for (SearchResultFragment fragment : targets) {
            // Each collected fragment gets the keyword whether or not it is visible; with seven
            // fresh pages, all seven are searched with the same trimmed text.
            fragment.search(keyword);
        }
    }
}
