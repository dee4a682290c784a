/*
 * Shows one tab of search results. The fragment turns its "type" argument into a filter, asks a
 * presenter for successive pages of matches for the current keyword, and appends each page to a
 * SearchAdapter list, which pull-up load-more extends. Row actions (follow a user, follow a star,
 * like an item) send a request and keep the tapped row in a pending slot, and the matching
 * onResult reply then flips the bean's state and replaces that row. search may be called before
 * the views exist, so the keyword is stored and the first request waits for initListener.
 */
package com.mb.picvisionlive.business.common.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.biz.bean.SearchUserBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.adapter.SearchAdapter;
import com.mb.picvisionlive.business.common.listener.OnItemActionListener;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;
import com.mb.picvisionlive.frame.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    List<WrapperBean> items = new ArrayList<>();
    private SearchAdapter adapter;
    private int d = 18;
    private String keyword = "";
    /**
     * Next page to request: search resets it to 1, and after each page arrives it becomes the
     * returned page number plus one.
     */
    private int pageNo = 1;
    private String type;
    /**
     * Sent as the filter argument of searchStars. It stays empty for the comprehensive tab and for
     * any type not listed in initView.
     */
    String filterType = "";

    /**
     * Sends searchStars and operateStarFollow requests, while user follows and likes go through
     * userPresenter.
     */
    private UserPresenter searchPresenter;
    private CommunityPresenter userPresenter;
    /**
     * Each slot holds the row that a request of its kind was sent for, so the reply can find that
     * row. There is one slot per action kind, so a second tap of the same kind before the reply
     * arrives replaces the first.
     */
    private PendingItem pendingUser;
    private PendingItem pendingStar;
    private PendingItem pendingInfo;

    /**
     * Stores the tab type in the arguments bundle that initView reads, replacing any earlier
     * arguments.
     */
    public void setType(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }
    /**
     * Tells initListener whether it still has to send the first request. search clears it when it
     * is called before the adapter exists.
     */
    private boolean loaded = false;

    private OnItemActionListener adapterListener = new OnItemActionListener() {
        @Override
        public void onAction(int position, String tag, Object item) {
            final SearchUserBean userBean = (SearchUserBean) item;
            pendingUser = new PendingItem(tag, position, item);
            userPresenter.toggleUserFollow("attentionUser", "" + userBean.getUserId());
        }

        @Override
        public void onAttention(int position, String tag, Object item) {
            final StarBean userBean = (StarBean) item;
            pendingStar = new PendingItem(tag, position, item);
            searchPresenter.operateStarFollow("attentionStar", "" + userBean.getId());
        }

        @Override
        public void onLikeClick(int position, String tag, Object item) {
            final InfoListBean userBean = (InfoListBean) item;
            pendingInfo = new PendingItem(tag, position, item);
            userPresenter.toggleInformationLike("informationLike", "" + userBean.getId(), DeviceUtils.getDeviceUniqueId(getContext()));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Once the adapter exists, the guard keeps later initView calls from recreating the
        // presenters and the filter.
        if (null == adapter) {
            type = getArguments().getString("type");
            searchPresenter = new UserPresenter(this);
            userPresenter = new CommunityPresenter(this);
            // Each known type maps to the same string as its filter; for example, type "star"
            // gives filterType "star".
            if ("comprehensive".equals(type)) {
                // comprehensive search keeps the empty filter
            } else if ("star".equals(type)) {
                filterType = "star";
            } else if ("image_text".equals(type)) {
                filterType = "image_text";
            } else if ("support".equals(type)) {
                filterType = "support";
            } else if ("images".equals(type)) {
                filterType = "images";
            } else if ("user_info".equals(type)) {
                filterType = "user_info";
            } else if ("live_room".equals(type)) {
                filterType = "live_room";
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (null == adapter) {

            setupSpringView();
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        if (null == adapter) {
            adapter = new SearchAdapter(getContext(), new ArrayList<SearchBean>(), adapterListener);
            rvContent.addItemDecoration(new ListDividerDecoration(context, 1, 20, getResources().getColor(R.color.colorGray1)));
            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            rvContent.setAdapter(adapter);

            // Sends the first page only if search has not already sent it. With an empty keyword,
            // requestSearch returns at once, so a tab that was never searched stays empty.
            if (!loaded) {
                requestSearch();
            }
            loaded = true;
        }

    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
    }

    /**
     * 搜索
     */
    public void search(String keyword) {
        // When the adapter exists, old rows and pending actions are cleared and the new keyword is
        // sent at once. Without the adapter, loaded is cleared so that initListener sends the
        // request after it builds the list.
        if (null != adapter) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            // Clearing the pending rows stops a late follow or like reply from writing into a
            // position of the new result list.
            pendingUser = null;
            pendingStar = null;
            pendingInfo = null;
            loaded = true;
        } else {
            loaded = false;
        }
        pageNo = 1;
        this.keyword = keyword;
        if (loaded)
        requestSearch();
    }

    public void requestSearch() {
        if (TextUtils.isEmpty(keyword))
            return;
        searchPresenter.searchStars("search", keyword, filterType, "" + pageNo);
    }

    private void setupSpringView() {
        springView.setHeader(new GifHeader(getContext()));
        springView.setFooter(new GifFooter(getContext()));
        springView.setEnableFooter(true);
        // Only pull-up load-more is enabled, which is why onRefresh is empty; each load-more asks
        // for page pageNo.
        springView.setEnableHeader(false);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                requestSearch();
            }
        });
    }

    @Override
    public void onResultWithPage(final String tag, final Object obj, final Page page) {
        super.onResultWithPage(tag, obj, page);
        if ("search".equals(tag)) {
            springView.onFinishFreshAndLoad();
            appendResults((List<SearchBean>) obj, page);
        }
    }

    @Override
    public void onResult(final String tag, final Object obj) {
        super.onResult(tag, obj);
        if ("attentionUser".equals(tag)) {
            if (null == pendingUser)
                return;
            AttentionBean attentionBean = (AttentionBean) obj;
            final SearchUserBean userBean = (SearchUserBean) pendingUser.item;
            // A reply type of 0 sets the follow flag and 1 clears it; any other value leaves the
            // bean unchanged, but the row is still rebuilt.
            if (attentionBean.getType() == 0) {
                userBean.setFollow(true);
            } else if (attentionBean.getType() == 1) {
                userBean.setFollow(false);
            }
            // The row is replaced by a new SearchBean that wraps the updated bean under the
            // original tag, and only that position is redrawn.
            SearchBean searchBean = new SearchBean(userBean, pendingUser.tag);
            adapter.getItems().set(pendingUser.position, searchBean);
            adapter.notifyItemChanged(pendingUser.position);
        } else if ("attentionStar".equals(tag)) {
            if (null == pendingStar)
                return;
            AttentionBean attentionBean = (AttentionBean) obj;
            final StarBean userBean = (StarBean) pendingStar.item;
            if (attentionBean.getType() == 0) {
                userBean.setIsFollow(true);
            } else if (attentionBean.getType() == 1) {
                userBean.setIsFollow(false);
            }
            SearchBean searchBean = new SearchBean(userBean, pendingStar.tag);
            adapter.getItems().set(pendingStar.position, searchBean);
            adapter.notifyItemChanged(pendingStar.position);
        }else if ("informationLike".equals(tag)) {
            if (null == pendingInfo)
                return;
            LikeBean likeBean = (LikeBean) obj;
            final InfoListBean userBean = (InfoListBean) pendingInfo.item;
            // A like also moves the shown count by one; for example, a count of 12 becomes 13 on a
            // type-0 reply and 11 on a type-1 reply.
            if (likeBean.getType() == 0) {
                userBean.setLike(true);
                userBean.setLikeCount(userBean.getLikeCount() + 1);
            } else if (likeBean.getType() == 1) {
                userBean.setLike(false);
                userBean.setLikeCount(userBean.getLikeCount() - 1);
            }
            SearchBean searchBean = new SearchBean(userBean, pendingInfo.tag);
            adapter.getItems().set(pendingInfo.position, searchBean);
            adapter.notifyItemChanged(pendingInfo.position);
        }
    }

    /**
     * A null list shows a toast and leaves pageNo unchanged, so the next load-more asks for the
     * same page again.
     */
    private void appendResults(List<SearchBean> list, Page page) {
        if (null == list) {
            ToastUtils.showToast("暂无数据");
        } else {
            // For example, a reply for page 2 makes the next request ask for page 3.
            pageNo = page.pageNo + 1;
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
            adapter.showNoContentIfEmpty();
        }
    }

    /**
     * Records which row an action was sent for: the adapter tag, the position and the bean that
     * the reply will update.
     */
    public class PendingItem {
        public String tag;
        public int position;
        public Object item;

        public PendingItem(String tag, int position, Object item) {
            this.tag = tag;
            this.position = position;
            this.item = item;
        }
    }

    @Override
    public void onFailure(String tag, Throwable t) {
        super.onFailure(tag, t);
        // After any failed request the adapter still runs its empty-content check, so a failed
        // first search is handled like an empty one.
        adapter.showNoContentIfEmpty();
    }
}
