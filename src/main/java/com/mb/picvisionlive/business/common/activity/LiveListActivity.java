/*
 * Paged list of live streams with load-more on pull-up, a search icon, and an arc menu that opens
 * AnchorLiveActivity. The presenter fetches a page under the key "liveList". onResultWithPage
 * appends that page to the adapter and advances nextPage, which the next load-more request then
 * uses.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.common.adapter.LiveListAdapter;
import com.mb.picvisionlive.business.im_live.activity.live.AnchorLiveActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseHeaderActivity {

    /**
     * Filled in by LiveListActivity_ViewBinding from the content layout.
     */
    @BindView(R.id.rv_live_list) RecyclerView rvLiveList;
    @BindView(R.id.spring_view) SpringView springView;
    @BindView(R.id.arc_menu) ArcMenu arcMenu;

    private ApiPresenter presenter;
    private LiveListAdapter adapter;
    /**
     * Page number for the next request; it starts at 1 and becomes the last returned pageNo plus
     * one.
     */
    private int nextPage = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void setupWindow(Bundle savedInstance) {
        super.setupWindow(savedInstance);
        setTitle2("直  播");
        setRightIcon(R.mipmap.icon_search, true);

        rvLiveList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveListAdapter(this, new ArrayList<>());
        rvLiveList.setAdapter(adapter);
        // The arc menu is made visible only for a logged-in user whose anchor status equals
        // "authpass"; otherwise it keeps its layout visibility.
        if (UserCache.hasLoggedIn()) {
            if ("authpass".equals(UserCache.getUserBean().getAnchorStatus())) {
                arcMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstance) {
        super.initViews(savedInstance);
        presenter = new ApiPresenter(this);
        presenter.getLiveList("liveList", nextPage + "");
    }

    @Override
    protected void onAfterCreate(Bundle savedInstance) {
        super.onAfterCreate(savedInstance);
        arcMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LiveListActivity.this, AnchorLiveActivity.class));
            }
        });
        springView.setFooter(new GifFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                presenter.getLiveList("liveList", nextPage + "");
            }
        });
    }

    @Override
    protected void onRightIconClick(View v) {
        SearchActivity.start(this);
    }

    @Override
    public void onResultWithPage(String key, Object result, Page page) {
        super.onResultWithPage(key, result, page);
        springView.onFinishFreshAndLoad();
        // When the returned page is the last one, for example pageNo 3 of totalPage 3, the footer
        // is turned off so no further load-more is requested. For pageNo 2 of 3, nextPage becomes
        // 3.
        if (page.totalPage == page.pageNo) {
            springView.setEnableFooter(false);
        }
        nextPage = page.pageNo + 1;
        // The result is cast to a raw List and appended, so each page adds to the items already
        // shown.
        List list = (List) result;
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
    }
}
