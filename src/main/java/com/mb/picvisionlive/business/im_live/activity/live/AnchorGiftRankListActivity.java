/*
 * Shows a paged ranking list of gifts for one anchor, identified by the "anchorUserId" extra that
 * start puts in the intent. initViews reads the id and fires the first request through
 * ApiPresenter, setupWindow fills the RecyclerView with ten empty placeholder rows, and the
 * SpringView footer drives further requests. Each page comes back in onResultWithPage under the
 * key "liveGiftRankingList", which replaces the rows on page 1, appends them otherwise and
 * advances pageNo.
 */
package com.mb.picvisionlive.business.im_live.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AnchorGiftRankListBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.im_live.adapter2.AnchorGiftRankAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播礼物排行榜列表
 */
public class AnchorGiftRankListActivity extends BaseHeaderActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.spring_view)
    SpringView springView;

    private String anchorUserId;

    /**
     * Next page number to request; onRefresh resets it to 1, and every non-empty result sets it to
     * the server's page number plus one.
     */
    private int pageNo = 1;
    private ApiPresenter presenter;
    private AnchorGiftRankAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_anchor_gift_rank_list;
    }

    public static void start(Context context, String anchorUserId) {
        Intent intent = new Intent(context, AnchorGiftRankListActivity.class);
        // The extra key must stay equal to the one initViews reads back.
        intent.putExtra("anchorUserId", anchorUserId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        anchorUserId = getIntent().getStringExtra("anchorUserId");
        presenter = new ApiPresenter(this);
        initRightActions();
        initLeftActions();
    }

    private void initLeftActions() {
        springView.setHeader(new GifHeader(this));
        springView.setFooter(new GifFooter(this));

        // Pull-down is off, so at first only the footer can trigger a load; onResultWithPage turns
        // the footer off once a short page shows there is nothing more.
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                initRightActions();
            }

            @Override
            public void onLoadmore() {
                initRightActions();
            }
        });
    }

    private void initRightActions() {
        // Without an anchor id no request is sent and no result arrives, so the placeholder rows
        // stay on screen.
        if (!TextUtils.isEmpty(anchorUserId)) {
            presenter.getAnchorGiftRankList("liveGiftRankingList", anchorUserId, pageNo + "");
        } else {
            ToastUtils.showToast("主播id为空");
        }
    }

    @Override
    protected void setupWindow(Bundle savedInstance) {
        super.setupWindow(savedInstance);
        adapter = new AnchorGiftRankAdapter(this, new ArrayList<AnchorGiftRankListBean>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
        fillPlaceholders();
    }

    private void fillPlaceholders() {
        // Ten blank beans stand in until the first page arrives; the pageNo == 1 branch in
        // onResultWithPage clears them.
        for (int i = 0; i < 10; i++) {
            adapter.getItems().add(new AnchorGiftRankListBean());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAfterCreate(Bundle bundle) {
        super.onAfterCreate(bundle);
    }

    @Override
    public void onResultWithPage(String key, Object result, Page page) {
        super.onResultWithPage(key, result, page);
        if ("liveGiftRankingList".equals(key)) {
            // Clearing depends on the local pageNo, not on page.pageNo, so both the first load and
            // a refresh replace all rows, placeholders included.
            if (pageNo == 1) {
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
            }
            List<AnchorGiftRankListBean> list = (List<AnchorGiftRankListBean>) result;
            if (list != null && list.size() > 0) {
                // Example: the server returns page 1 with 10 rows, so pageNo becomes 2 and the
                // next load-more asks for page 2; an empty or null list leaves pageNo unchanged.
                pageNo = page.pageNo + 1;
                adapter.getItems().addAll(list);
                adapter.notifyDataSetChanged();
            }
            // A page of 10 or more rows keeps the footer on; 7 rows, an empty list or null turns
            // it off.
            if (list != null && list.size() >= 10) {
                springView.setEnableFooter(true);
            } else {
                springView.setEnableFooter(false);
            }
            springView.onFinishFreshAndLoad();
        }
    }
}
