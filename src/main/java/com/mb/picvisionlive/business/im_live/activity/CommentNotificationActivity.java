/*
 * Shows a titled screen whose tab bar switches between two comment-notification lists. Each list
 * is a CommentNotificationFragment told its kind through setCommentType, 0 or 1. onExtraCreate
 * uses the bound tlTab and viewPager directly, so they must already be bound when it runs. It puts
 * the fragments in a pager adapter and then ties the tabs to the pager.
 */
package com.mb.picvisionlive.business.im_live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.fragment.CommentNotificationFragment;
import com.mb.picvisionlive.frame.base.adapter.FragmentListPagerAdapter;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论通知
 */

public class CommentNotificationActivity extends BaseHeaderActivity {

    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getContentLayoutId() {
        // This layout is shared with another screen, and it must contain tl_tab and view_pager
        // because the generated binding requires both.
        return R.layout.activity_my_collection;
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, CommentNotificationActivity.class);
        context.startActivity(starter);
    }

    /**
     * 设置界面
     */
    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("评论通知");
        // List order fixes the tab order: type 0 is page and tab 0 ("图文评论"), and type 1 is page
        // and tab 1 ("应援评论").
        List<Fragment> fragments = new ArrayList<>();
        CommentNotificationFragment commentNotificationFragment = new CommentNotificationFragment();
        commentNotificationFragment.setCommentType(0);
        fragments.add(commentNotificationFragment);
        CommentNotificationFragment commentNotificationFragment2 = new CommentNotificationFragment();
        commentNotificationFragment2.setCommentType(1);
        fragments.add(commentNotificationFragment2);
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListPagerAdapter);
        // Tabs are created from the adapter's two pages here, so getTabAt(0) and getTabAt(1) are
        // non-null only after this call. The labels set next replace any titles the adapter gives.
        tlTab.setupWithViewPager(viewPager);
        tlTab.getTabAt(0).setText("图文评论");
        tlTab.getTabAt(1).setText("应援评论");
    }


}
