/*
 * Runs a discovery screen as a RecyclerView of four fixed slots, filled by UserPresenter responses
 * that come back through onResult and onFailure under string tags. initView sends the banner and
 * list requests, initListener creates the placeholder slots and the adapter, and initData wires
 * the SpringView pull-to-refresh and load-more. Banner data goes into slot 0, star list into slot
 * 1 and support list into slot 2; slot 3 is never written here. The loading flag stops refresh()
 * from starting a second refresh, and only the "findList" response or failure clears it.
 */
package com.mb.picvisionlive.business.main.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.mb.picvisionlive.business.biz.bean.FindListBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.SearchActivity;
import com.mb.picvisionlive.business.im_live.activity.im.MessageListActivity;
import com.mb.picvisionlive.business.main.adapter.FindListAdapter;
import com.mb.picvisionlive.business.main.home.adapter.LiveListHolder;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.utils.BannerRouter;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {


    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;

    /**
     * Shares the same items list passed below, so onResult can write a slot through
     * adapter.getItems() and then notify that position.
     */
    private FindListAdapter adapter;
    /**
     * Slot positions are fixed by initPlaceholders: index 0 banner, 1 star list, 2 support list, 3
     * placeholder only.
     */
    List<WrapperBean> items = new ArrayList<WrapperBean>();
    private LinearLayoutManager layoutManager;
    private UserPresenter userPresenter;
    /**
     * Set by refresh() and cleared only when a "findList" response or failure arrives, so banner
     * callbacks never release it.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    /**
     * The tags "findBanner" and "findList" passed here are the keys onResult and onFailure match
     * on, so renaming a tag means changing it in both places.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        userPresenter = new UserPresenter(this);
        userPresenter.getDiscoveryBanners("findBanner");
        loadFindList();
    }

    /**
     * Shared by the first load and by pull-to-refresh; it never requests the banner again.
     */
    private void loadFindList() {
        userPresenter.getDiscoveryPage("findList");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        tvNormalTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvNormalTitle.setText("发现");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        // Placeholders are added before the adapter is built, so it starts with four rows whose
        // positions onResult writes into.
        initPlaceholders();
        layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        // The adapter calls back when its own loading ends, which stops the SpringView header and
        // footer animations for reload and loadMore.
        adapter = new FindListAdapter(getContext(), items, userPresenter, new LiveListHolder.LoadCallback() {
            @Override
            public void onLoaded() {
                springView.onFinishFreshAndLoad();
            }
        });
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupSpringView();
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }


    private void initPlaceholders() {
        for (int i = 0; i < 4; i++) {
            items.add(new WrapperBean(i));
        }
    }

    /**
     * Both header and footer are enabled. A pull-down re-requests the list and reloads the
     * adapter's own content, while load-more is left entirely to the adapter.
     */
    private void setupSpringView() {
        springView.setEnableFooter(true);
        springView.setEnableHeader(true);
        springView.setHeader(new GifHeader(getContext()));
        springView.setFooter(new GifFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadFindList();
                adapter.reload();
            }

            @Override
            public void onLoadmore() {
                adapter.loadMore();
            }
        });
    }

    /**
     * Assumes the adapter already exists and still holds the placeholders. The banner result is
     * stored even when null. A list result that is null, or has an empty star or support list,
     * leaves that slot's earlier data in place; for example, an empty star list with three support
     * entries updates only slot 2.
     */
    @Override
    public void onResult(String method, Object result) {
        if ("findBanner".equals(method)) {

            adapter.getItems().get(0).data = result;
            adapter.notifyItemChanged(0);
        } else if ("findList".equals(method)) {
            loading = false;
            // Stops the header or footer animation whether or not the list contains data.
            springView.onFinishFreshAndLoad();
            FindListBean findListBean = (FindListBean) result;
            if (findListBean != null) {
                if (findListBean.getStarList() != null && findListBean.getStarList().size() > 0) {
                    adapter.getItems().get(1).data = findListBean.getStarList();
                    adapter.notifyItemChanged(1);
                }
                if (findListBean.getSupportList() != null && findListBean.getSupportList().size() > 0) {
                    adapter.getItems().get(2).data = findListBean.getSupportList();
                    adapter.notifyItemChanged(2);
                }
            }
        }
    }

    /**
     * Only a list failure clears loading and stops the animation; a banner failure is handled by
     * the base class alone.
     */
    @Override
    public void onFailure(String method, Throwable error) {
        super.onFailure(method, error);
        if ("findList".equals(method)) {
            loading = false;
            springView.onFinishFreshAndLoad();
        }
    }

    /**
     * The right icon opens the message list only for a logged-in user, otherwise the login screen.
     */
    @OnClick({R.id.iv_normal_left_img, R.id.iv_normal_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img://搜索
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.iv_normal_right_img://消息
                if (UserCache.hasLoggedIn()){
                    startActivity(new Intent(getContext(), MessageListActivity.class));
                }else {
                    BannerRouter.startLoginActivity(getContext());
                }
                break;
        }
    }

    /**
     * Public entry point for a refresh. It does nothing before the views are bound (rvContent
     * null) or while a list request is pending. It scrolls to the top so the header is visible,
     * then starts the SpringView header refresh.
     */
    public void refresh() {
        if (rvContent != null && !loading) {
            rvContent.scrollToPosition(0);
            loading = true;
            springView.callFresh();
        }
    }

    /**
     * Re-checked on every resume so the dot follows UserCache; INVISIBLE keeps the dot's layout
     * space.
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
}
