/*
 * Shows the system message list page by page. The first page is requested in initViews, and each
 * pull-up load-more requests nextPage. onResultWithPage appends every non-empty page and advances
 * nextPage from the page number the server sends back. Pull-down refresh is turned off, so the
 * list only grows while the screen is open.
 */
package com.mb.picvisionlive.business.im_live.activity.im.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.im_live.adapter2.SystemMessageAdapter;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 系统消息
 * </pre>
 */

public class SystemMessageActivity extends BaseHeaderActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    /**
     * Advances only when a page brings items: an empty page or a failure leaves it unchanged, so
     * the next load-more asks for the same page. Example: a reply with pageNo 2 and items sets it
     * to 3.
     */
    private int nextPage = 1;

    private SystemMessageAdapter adapter;
    private ApiPresenter presenter;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, SystemMessageActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new ApiPresenter(this);
        initRightActions();
    }

    private void initRightActions() {
        // The page number is sent as a string, for example "1" for the first request.
        presenter.getSystemMessageList("systemMessageList", "" + nextPage);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        adapter = new SystemMessageAdapter(this, new ArrayList<>());
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        initLeftActions();
    }

    void initLeftActions() {
        // 刷新控件
        springView.setHeader(new GifHeader(this));
        springView.setFooter(new GifFooter(this));
        // 设置是否可以下拉刷新
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        // 设置监听
        springView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                initRightActions();
            }
        });
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("系统消息");
    }

    @Override
    public void onResultWithPage(String key, Object data, Page page) {
        super.onResultWithPage(key, data, page);
        // Called before the data check so the footer stops loading even when the page is empty;
        // onFailure does the same for errors.
        springView.onFinishFreshAndLoad();
        List list = (List) data;
        if (null != list && list.size() > 0) {
            this.nextPage = page.pageNo + 1;
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String key, Throwable e) {
        super.onFailure(key,e);
        springView.onFinishFreshAndLoad();
    }
}
