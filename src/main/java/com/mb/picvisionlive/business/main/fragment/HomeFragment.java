/*
 * Runs the home feed: a RecyclerView with three placeholder slots followed by recommended rows
 * loaded page by page. UserPresenter supplies the banner and the top-ranked star;
 * CommunityPresenter supplies the paged recommended lists, which arrive through onResultWithPage.
 * Pull-down refresh goes through SwipeRefreshLayout, and paging goes through the SpringView
 * footer, whose header is disabled. nextPage and seenIds carry the paging position and skip
 * duplicates across pages. The refreshing flag blocks overlapping refreshes and is cleared by
 * whichever of the three tagged responses or failures comes first.
 */
package com.mb.picvisionlive.business.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.RecommendListBean;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.biz.bean.VoteListBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.SearchActivity;
import com.mb.picvisionlive.business.im_live.activity.im.MessageListActivity;
import com.mb.picvisionlive.business.main.adapter.HomeListAdapter;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.utils.BannerRouter;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Passed to the adapter, which onResult then reaches through adapter.getItems(); index 0 holds
     * the banner and index 1 the ranking result.
     */
    List<WrapperBean> items = new ArrayList<WrapperBean>();
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;

    private HomeListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private UserPresenter userPresenter;
    private CommunityPresenter communityPresenter;

    /**
     * Page number sent by the next recommend request. It starts at 1 and moves forward only when a
     * page adds new rows.
     */
    private int nextPage = 1;
    /**
     * Ids already turned into rows since the last first-page load; any later item with one of
     * these ids is skipped.
     */
    private List<Integer> seenIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The banner is requested only here, so a later refresh re-requests the ranking and recommend
     * data but not the banner.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        userPresenter = new UserPresenter(this);
        communityPresenter = new CommunityPresenter(this);
        userPresenter.getHomeBanners("homeBanner");
        loadFirstPage();
    }

    /**
     * Resets nextPage and seenIds before requesting, because loadRecommendPage sends nextPage and
     * the new first page must not be filtered against the rows it replaces.
     */
    private void loadFirstPage() {
        nextPage = 1;
        seenIds.clear();
        userPresenter.getRankingFirstStar("rankingFirst");
        loadRecommendPage();
    }

    private void loadRecommendPage() {
        // The page number is sent as a string, for example "2" when nextPage is 2.
        communityPresenter.getRecommendList("recommendListStar", (nextPage + ""), null, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        // Placeholders are created before the adapter so that positions 0 and 1 already exist when
        // banner and ranking results arrive.
        initPlaceholders();
        adapter = new HomeListAdapter(getContext(), items, userPresenter);
        rvContent.setAdapter(adapter);
        setupSpringView();
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
        // The title bar starts fully transparent; the scroll listener below raises its alpha.
        rlTitle.getBackground().setAlpha(0);
        tvNormalTitle.setVisibility(View.GONE);
        // The refreshing check ignores a swipe while a refresh started by refresh() or an earlier
        // swipe is still pending.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refreshing = true;
                    swipeRefresh.setRefreshing(true);
                    loadFirstPage();
                }
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Swipe refresh is enabled only while layoutManager.findFirstVisibleItemPosition() is 0. It is disabled
                // otherwise.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    swipeRefresh.setEnabled(true);
                } else if (swipeRefresh.isEnabled()) {
                    swipeRefresh.setEnabled(false);
                }
                // findViewByPosition returns null once row 0 is no longer laid out, which sends
                // control to the else branch and pins the bar opaque. For example, if row 0 is 600
                // px tall and its bottom is at 450, percent is 1 - 450/600 = 0.25 and alpha is 63.
                // The icons are selected while row 0 is attached and unselected after it leaves.
                View first = layoutManager.findViewByPosition(0);
                if (first != null) {
                    // Fade the title bar in as the first item scrolls out of view
                    float total = first.getHeight();
                    float top = first.getBottom();
                    float percent = 1f - top / total;
                    int alpha = (int) (255 * percent);
                    rlTitle.getBackground().setAlpha(alpha);
                    if (!ivNormalLeftImg.isSelected() && !ivNormalRightImg.isSelected()) {
                        ivNormalLeftImg.setSelected(true);
                        ivNormalRightImg.setSelected(true);
                    }
                } else {
                    if (rlTitle.getBackground().getAlpha() != 255) {
                        rlTitle.getBackground().setAlpha(255);
                    }
                    if (ivNormalLeftImg.isSelected() && ivNormalRightImg.isSelected()) {
                        ivNormalLeftImg.setSelected(false);
                        ivNormalRightImg.setSelected(false);
                    }

                }
            }
        });
    }

    private void initPlaceholders() {
        for (int i = 0; i < 3; i++) {
            WrapperBean wrapperBean = new WrapperBean(i);
            items.add(wrapperBean);
        }
    }

    /**
     * Shared by the swipe listener and refresh(); every response and failure handler below resets
     * it.
     */
    boolean refreshing = false;

    /**
     * Public entry point for a refresh. It does nothing before the views are bound or while a
     * refresh is pending. It scrolls to the top and shows the swipe spinner itself, because it
     * calls loadFirstPage directly.
     */
    public void refresh() {
        if (rvContent != null && !refreshing) {
            rvContent.scrollToPosition(0);
            refreshing = true;
            swipeRefresh.setRefreshing(true);
            loadFirstPage();
        }
    }

    /**
     * The header is disabled because pull-down is handled by SwipeRefreshLayout, so onRefresh
     * stays empty. The footer requests the page held in nextPage.
     */
    private void setupSpringView() {
        springView.setHeader(new GifHeader(getContext()));
        springView.setFooter(new GifFooter(getContext()));
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadRecommendPage();
            }
        });
    }

    /**
     * Unlike the find screen, a click on the title also opens LoginActivity1.
     */
    @OnClick({R.id.iv_normal_left_img, R.id.tv_normal_title, R.id.iv_normal_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.iv_normal_right_img:
                if (!UserCache.hasLoggedIn()) BannerRouter.startLoginActivity(getContext());
                else startActivity(new Intent(getContext(), MessageListActivity.class));
                break;
            case R.id.tv_normal_title:
                startActivity(new Intent(getContext(), LoginActivity1.class));
                break;
        }
    }

    /**
     * Handles only the banner and ranking tags; recommend results arrive in onResultWithPage. A
     * null result changes no slot and leaves refreshing as it was.
     */
    @Override
    public void onResult(String method, Object result) {
        if (result != null) {
            if ("homeBanner".equals(method)) {
                adapter.getItems().get(0).data = result;
                adapter.notifyItemChanged(0);
                refreshing = false;
                swipeRefresh.setRefreshing(false);
            } else if ("rankingFirst".equals(method)) {
                adapter.getItems().get(1).data = result;
                adapter.notifyItemChanged(1);
                refreshing = false;
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Expects result to be a non-null RecommendListBean. New rows are built in a fixed order:
     * votes (type 4), image-text (1), images (2), then support (0). An id already in seenIds is
     * skipped; for example, if page 2 returns votes 5 and 7 and vote 5 was on page 1, only 7 is
     * added.
     */
    @Override
    public void onResultWithPage(String method, Object result, Page page) {
        super.onResultWithPage(method, result, page);
        springView.onFinishFreshAndLoad();
        if ("recommendListStar".equals(method)) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
            springView.onFinishFreshAndLoad();
            List<WrapperBean> wrapperBeans = new ArrayList<>();
            RecommendListBean recommendListBean = (RecommendListBean) result;
            List<InfoListBean> imagesList = recommendListBean.getImagesList();
            List<InfoListBean> imageTextList = recommendListBean.getImageTextList();
            List<SupportListBean> supportList = recommendListBean.getSupportList();
            List<VoteListBean> voteList = recommendListBean.getVoteList();
            if (voteList != null) {
                for (VoteListBean vote : voteList) {
                    if (!seenIds.contains(vote.getId())) {
                        wrapperBeans.add(new WrapperBean(4, vote));
                        seenIds.add(vote.getId());
                    }
                }
            }
            if (imageTextList != null) {
                for (InfoListBean infoListBean : imageTextList) {
                    if (!seenIds.contains(infoListBean.getId())) {
                        wrapperBeans.add(new WrapperBean(1, infoListBean));
                        seenIds.add(infoListBean.getId());
                    }
                }
            }
            if (imagesList != null) {
                for (InfoListBean infoListBean : imagesList) {
                    if (!seenIds.contains(infoListBean.getId())) {
                        wrapperBeans.add(new WrapperBean(2, infoListBean));
                        seenIds.add(infoListBean.getId());
                    }
                }
            }
            if (supportList != null) {
                for (SupportListBean supportListBean : supportList) {
                    if (!seenIds.contains(supportListBean.getId())) {
                        wrapperBeans.add(new WrapperBean(0, supportListBean));
                        seenIds.add(supportListBean.getId());
                    }
                }
            }
            // Page 1 replaces the rows of the content slot (slot 2). Later pages are
            // appended.
            if (page.pageNo == 1) {
                adapter.setNewData(wrapperBeans);
            } else {
                adapter.addData(wrapperBeans);
            }
            // An empty or fully duplicate page leaves nextPage unchanged, so the next load-more
            // asks for the same page again; for example, if page 3 adds nothing, nextPage stays 3.
            if (wrapperBeans.size() > 0) {
                nextPage = page.pageNo + 1;
            }
        }
    }

    /**
     * Re-checked on every resume so the dot follows UserCache.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserCache.isRefreshNeeded()) {
            ivRedDot.setVisibility(View.VISIBLE);
        } else {
            ivRedDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Any of the three tags clears the refresh state, but only a recommend failure stops the
     * SpringView footer.
     */
    @Override
    public void onFailure(String method, Throwable error) {
        super.onFailure(method, error);
        if ("recommendListStar".equals(method)) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
            springView.onFinishFreshAndLoad();
        } else if ("homeBanner".equals(method)) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        } else if ("rankingFirst".equals(method)) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
    }
}
