/*
 * Shows a paged list of gift reward rankings for one item, loaded through CommunityPresenter and
 * shown in a RecyclerView inside a SpringView. start passes an id and a type. initViews reads them
 * and requests the first page, and the type chooses between the vote ranking call and the
 * information ranking call. Results come back in onResultWithPage under the tag
 * "infoGiftRankList". There the list is replaced on page 1 and appended on later pages, pageIndex
 * moves past the returned page, and a page of fewer than 10 rows turns off load-more.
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
import com.mb.picvisionlive.business.common.adapter.InfoGiftRankAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;

import java.util.ArrayList;
import java.util.List;

public class InfoGiftRankListActivity extends BaseHeaderActivity {
    private CommunityPresenter request;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;
    private InfoGiftRankAdapter adapter;
    /**
     * The next page to request, 1-based; onRefresh resets it and a non-empty result sets it to
     * page.pageNo + 1.
     */
    private int pageIndex = 1;
    private String informationId;
    /**
     * 2 selects the vote ranking request, 1 the information ranking request, and any other value,
     * including the default -1, sends no request.
     */
    private int rankType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_anchor_gift_rank_list;
    }


    public static void start(Context context, String informationId, int type) {
        Intent intent = new Intent(context, InfoGiftRankListActivity.class);
        intent.putExtra("informationId", informationId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        informationId = getIntent().getStringExtra("informationId");
        // When the extra is absent, -1 is used, and initRightActions then matches neither branch.
        rankType = getIntent().getIntExtra("type", -1);
        request = new CommunityPresenter(this);
        // Issues the first request while pageIndex is still 1.
        initRightActions();
        initLeftActions();
        setTitle("打赏榜");
    }

    private void initLeftActions() {
        springView.setHeader(new GifHeader(this));
        springView.setFooter(new GifFooter(this));
        //设置 松开刷新 是否运作，false->松开不会刷新数据，只会回弹
        springView.setEnableHeader(false);
        //设置是否 上拉加载 运作
        springView.setEnableFooter(true);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initRightActions();

            }

            @Override
            public void onLoadmore() {
                // Requests whatever pageIndex the last result left, which is the page after the
                // one already shown.
                initRightActions();
            }
        });
    }

    private void initRightActions() {
        // An empty or null id shows a toast instead of sending a request.
        if (!TextUtils.isEmpty(informationId)) {
            if (2 == rankType) {
                // The page number is sent as a string, and the tag is how onResultWithPage
                // recognizes the reply.
                request.getVoteRewardRanking("infoGiftRankList", informationId, "" + pageIndex);
            } else if (1 == rankType) {
                request.getInformationRewardRanking("infoGiftRankList", informationId, "" + pageIndex);
            }
        } else {
            ToastUtils.showToast("id不存在");
        }
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // The adapter starts with an empty list, and onResultWithPage mutates it directly through
        // getItems.
        adapter = new InfoGiftRankAdapter(this, new ArrayList<>());
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onResultWithPage(String actionTag, Object respond, Page page) {
        super.onResultWithPage(actionTag, respond, page);
        if ("infoGiftRankList".equals(actionTag)) {
            //判断是否是刷新
            if (pageIndex == 1) {
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
            }
            List result = (List) respond;
            if (null != result && result.size() > 0) {
                // For example, page.pageNo 1 with 10 rows sets pageIndex to 2, and an empty reply
                // leaves pageIndex unchanged.
                pageIndex = page.pageNo + 1;
                adapter.getItems().addAll(result);
                adapter.notifyDataSetChanged();
            }

            // A full page of 10 or more rows keeps load-more on; a page of 4 rows, or a null
            // reply, turns it off.
            if (null != result && result.size()>=10) {
                springView.setEnableFooter(true);
            }else {
                springView.setEnableFooter(false);
            }
            // Ends the spring animation for both refresh and load-more after every tagged reply.
            springView.onFinishFreshAndLoad();
        }
    }
}
