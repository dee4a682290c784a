/*
 * Shows the user's follow lists as three swipeable tabs, each a MyAttentionFragment given type 0,
 * 1 or 2. onExtraCreate sets the title and builds the fragments in order. It hands them to a pager
 * adapter, links the tab bar to the pager and then replaces the default tab labels.
 */
package com.mb.picvisionlive.business.person.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.fragment.MyAttentionFragment;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.base.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseHeaderActivity {

    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Only delegates to the base class; nothing extra is set up here.
     */
    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("我的关注");
        // List order fixes page order: index i holds the fragment of type i, and the labels below
        // are assigned by the same index, so both must change together.
        List<Fragment> fragments = new ArrayList<Fragment>();
        MyAttentionFragment fragment1 = new MyAttentionFragment();
        fragment1.setType(0);
        fragments.add(fragment1);
        MyAttentionFragment fragment2 = new MyAttentionFragment();
        fragment2.setType(1);
        MyAttentionFragment fragment3 = new MyAttentionFragment();
        fragment3.setType(2);
        fragments.add(fragment2);
        fragments.add(fragment3);

        FragmentListPagerAdapter paperAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(paperAdapter);
        // setupWithViewPager creates one tab per adapter page. getTabAt(0..2) therefore returns
        // tabs only after this call and only while the adapter holds three fragments.
        tlTab.setupWithViewPager(viewPager);
        //替换默认文字
        tlTab.getTabAt(0).setText("明星/IP");
        tlTab.getTabAt(1).setText("站长");
        tlTab.getTabAt(2).setText("用户");
    }
}
