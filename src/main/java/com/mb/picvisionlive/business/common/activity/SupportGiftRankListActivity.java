/*
 * Shows a paged contribution ranking for one support entry, whose id arrives as the "supportId"
 * intent extra. initViews reads the id, creates the CommunityPresenter and asks for page 1 through
 * initRightActions. After that, the SpringView footer asks for later pages using the shared
 * pageNo. Replies tagged "supportRankList" come back through onResultWithPage or onFailure, which
 * fill the adapter, move pageNo forward and end the spring animation. onResultWithPage writes
 * straight into the adapter, so it relies on setupWindow having created it.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.common.adapter.SupportRankAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;

import java.util.ArrayList;
import java.util.List;

public class SupportGiftRankListActivity extends BaseHeaderActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    private SupportRankAdapter adapter;
    private CommunityPresenter dataLoader;

    private String supportId;
    private int pageNo = 1;

    /**
     * The extra key "supportId" must match the key read in initViews.
     */
    public static void start(Context context, String supportId) {
        Intent intent = new Intent(context, SupportGiftRankListActivity.class);
        intent.putExtra("supportId", supportId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_anchor_gift_rank_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // A missing extra gives null here, which initRightActions treats the same as an empty id.
        supportId = getIntent().getStringExtra("supportId");

        dataLoader = new CommunityPresenter(this);
        // Sends the first request with pageNo still at 1; it must come after dataLoader is
        // created.
        initRightActions();
        initLeftActions();
        setTitle("贡献榜");
    }

    private void initLeftActions() {
        springView.setHeader(new GifHeader(this));
        springView.setFooter(new GifFooter(this));
        // Pull-down is disabled, so only the load-more footer can trigger requests.
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Setting pageNo back to 1 makes onResultWithPage clear the list before adding the
                // reply.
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
        // A null or empty id skips the request, so the spring view is never told to finish
        // loading.
        if (!TextUtils.isEmpty(supportId)) {
            // The page number is sent as a decimal string, e.g. page 2 as "2".
            dataLoader.getSupportRankingList("supportRankList", supportId, pageNo + "");
        } else {
            ToastUtils.showToast("明星id为空");
        }
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);

        adapter = new SupportRankAdapter(this, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(manager);
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onResultWithPage(String type, Object result, Page page) {
        super.onResultWithPage(type, result, page);
        if ("supportRankList".equals(type)) {
            // pageNo still holds the requested page here, so only a reply to a first-page request
            // clears the list.
            if (pageNo == 1) {
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
            }

            List rankBeanList = (List) result;
            if (rankBeanList != null && rankBeanList.size() > 0) {
                // The next page comes from the page number the server reports, e.g. a reply for
                // page 3 sets pageNo to 4. An empty or null page leaves pageNo unchanged, so the
                // next load-more asks for the same page again.
                pageNo = page.pageNo + 1;
                adapter.getItems().addAll(rankBeanList);
                adapter.notifyDataSetChanged();
            }

            // A page with fewer than 10 rows is taken as the last and hides the footer, e.g. 7
            // rows disables it while exactly 10 keeps it.
            if (rankBeanList != null && rankBeanList.size() >= 10) {
                springView.setEnableFooter(true);
            } else {
                springView.setEnableFooter(false);
            }
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onFailure(String type, Throwable error) {
        super.onFailure(type, error);
        if ("supportRankList".equals(type)) {
            // Only stops the spinner; the list and pageNo are untouched, so the next load-more
            // retries the same page.
            springView.onFinishFreshAndLoad();
        }
    }
}
