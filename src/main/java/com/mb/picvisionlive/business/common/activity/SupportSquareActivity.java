/*
 * Lists support entries page by page under one of three sort modes chosen from three tab labels,
 * with a search icon in the header. initViews creates the UserPresenter and requests the first
 * page. onViewClicked switches sortMode, resets pageNo to 1 and requests again, and the footer's
 * load-more repeats the request for the current mode and page. Every request uses the type
 * "totalSupportList". onResultWithPage clears the list for a page-1 reply, appends otherwise, then
 * moves pageNo past the page it received.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.main.adapter.SupportSquareAdapter;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SupportSquareActivity
 * @Description: 应援广场
 */
public class SupportSquareActivity extends BaseHeaderActivity {
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.tv_come_to_end)
    TextView tvComeToEnd;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;
    private UserPresenter dataLoader;

    private int pageNo = 1;
    /**
     * 0 is default order, 1 sorts by sold_count and 2 by end_time; any other value makes
     * initLeftActions send nothing.
     */
    private int sortMode = 0;
    private String sortOrder = "asc"; // 排序方式
    private SupportSquareAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SupportSquareActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_support_square;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        dataLoader = new UserPresenter(this);
        initLeftActions();
    }

    /**
     * 请求默认排序
     *
     * @param order 排序升/降序
     */
    private void requestDefault(String order) {
        // The three empty strings leave the middle arguments and the sort field blank; the two
        // methods below differ from this one only in the sort field they fill.
        dataLoader.getSupportList("totalSupportList", pageNo + "", "", "", "", order);
    }

    /**
     * 请求按人气排序
     *
     * @param order 排序升/降序
     */
    private void requestBySoldCount(String order) {
        dataLoader.getSupportList("totalSupportList", pageNo + "", "", "", "sold_count", order);
    }

    /**
     * 请求按结束时间
     *
     * @param order 排序升/降序
     */
    private void requestByEndTime(String order) {
        dataLoader.getSupportList("totalSupportList", pageNo + "", "", "", "end_time", order);
    }

    private void initLeftActions() {
        // Each mode has a fixed direction: default and sold_count descending, end_time ascending.
        // The current pageNo is sent, so callers that change mode set it to 1 first.
        switch (sortMode) {
            case 0:
                requestDefault("desc");
                break;
            case 1:
                requestBySoldCount("desc");
                break;
            case 2:
                requestByEndTime("asc");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);

        // The header, footer and load-more listener are set up here, after the base window setup.
        initRightActions();
    }

    private void initRightActions() {
        springView.setHeader(new GifHeader(this));
        springView.setFooter(new GifFooter(this));
        springView.setEnableFooter(true);
        // The header is off, so pull-down never fires and the empty onRefresh below is never
        // reached.
        springView.setEnableHeader(false);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新已禁用
            }

            @Override
            public void onLoadmore() {
                // Loads the next page in the current mode; pageNo was already moved forward by the
                // last non-empty reply, e.g. after page 2 arrives it is 3.
                initLeftActions();
            }
        });
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);

        setTitle2("应援广场");
        setRightIcon(R.mipmap.icon_search, true);

        // The list and adapter are attached here; onResultWithPage writes into adapter.getItems(),
        // so replies rely on this having run.
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SupportSquareAdapter(this, new ArrayList<>());
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onRightIconClick(View view) {
        super.onRightIconClick(view);

        // The header's search icon opens SearchActivity.
        SearchActivity.start(this);
    }

    @OnClick({R.id.tv_default, R.id.tv_popularity, R.id.tv_come_to_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_default:
                tvDefault.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvPopularity.setTextColor(getResources().getColor(R.color.gray_333333));
                tvComeToEnd.setTextColor(getResources().getColor(R.color.gray_333333));
                // sortMode and pageNo are set before initLeftActions so the request uses the new
                // mode from page 1. Rows from the old mode stay on screen until the page-1 reply
                // clears them.
                sortMode = 0;
                pageNo = 1;
                initLeftActions();
                break;
            case R.id.tv_popularity:
                tvDefault.setTextColor(getResources().getColor(R.color.gray_333333));
                tvPopularity.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvComeToEnd.setTextColor(getResources().getColor(R.color.gray_333333));
                sortMode = 1;
                pageNo = 1;
                initLeftActions();
                break;
            case R.id.tv_come_to_end:
                tvDefault.setTextColor(getResources().getColor(R.color.gray_333333));
                tvPopularity.setTextColor(getResources().getColor(R.color.gray_333333));
                tvComeToEnd.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortMode = 2;
                pageNo = 1;
                initLeftActions();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResultWithPage(String type, Object result, Page page) {
        super.onResult(type, result);
        if ("totalSupportList".equals(type)) {
            // The spinner stops before any checks, so it also stops for empty or null results.
            springView.onFinishFreshAndLoad();
            // Unlike the rank list, this tests the page number in the reply rather than the local
            // pageNo.
            if (page.pageNo == 1) {
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
            }

            List supportBeanList = (List) result;
            if (supportBeanList != null && supportBeanList.size() > 0) {
                // e.g. a reply for page 1 with 10 rows sets pageNo to 2. An empty reply leaves
                // pageNo unchanged, so the next load-more repeats that page. The footer stays
                // enabled whatever the row count.
                pageNo = page.pageNo + 1;
                adapter.getItems().addAll(supportBeanList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(String type, Throwable e) {
        super.onFailure(type, e);
        if ("totalSupportList".equals(type)) {
            // Only the spinner is stopped; pageNo and the list keep their values.
            springView.onFinishFreshAndLoad();
        }
    }
}
