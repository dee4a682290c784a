/*
 * Shows the user's collections in three swipeable tabs backed by MyCollectionFragment instances of
 * type 0, 1 and 2. All setup happens in onExtraCreate: it sets the title and builds the fragments
 * in order. It places them in a pager adapter and ties the tab bar to the pager before replacing
 * the tab labels.
 */
package com.mb.picvisionlive.business.person.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.fragment.MyCollectionFragment;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.base.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseHeaderActivity {

    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("我的收藏");
        // Page index equals fragment type, and the tab labels below are assigned by that same
        // index, so reordering one without the other mislabels the pages.
        List<Fragment> fragments = new ArrayList<Fragment>();
        MyCollectionFragment fragment1 = new MyCollectionFragment();
        fragment1.setType(0);
        fragments.add(fragment1);
        MyCollectionFragment fragment2 = new MyCollectionFragment();
        fragment2.setType(1);
        MyCollectionFragment fragment3 = new MyCollectionFragment();
        fragment3.setType(2);
        fragments.add(fragment2);
        fragments.add(fragment3);

        FragmentListPagerAdapter paperAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(paperAdapter);
        // Tabs exist only after this call, one per page; getTabAt returns null for an index past
        // the last page.
        tlTab.setupWithViewPager(viewPager);
        //替换默认文字
        tlTab.getTabAt(0).setText("资讯/图文");
        tlTab.getTabAt(1).setText("应援");
        tlTab.getTabAt(2).setText("图集");
    }
}
