/*
 * Displays one paged list of a star's content, chosen by the "type" argument: a recommended mix,
 * image-text items, image items, supports or votes. It serves either the star role or another
 * role. configure or configureStarInit must run before the fragment is attached, because initView
 * reads type, role and the star-id flag from the arguments. setStarHome later switches to another
 * star and restarts at page one. loadData sends the request for pageNo through CommunityPresenter
 * or UserPresenter. Results return by request code to onResultWithPage, which wraps each item in a
 * WrapperBean with a view-type code and appends it to the adapter. The footer's load-more calls
 * loadData for the next page, and like clicks update a single row through onResult.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.RecommendListBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.StarHomeBean;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.biz.bean.VoteListBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.person.adapter.WrapperListAdapter;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星主页推荐页面
 */
public class StarRecommendFragment extends BaseFragment implements DataView {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;
    private WrapperListAdapter adapter;
    /**
     * The page number that the next loadData sends. While it is 1, the next page result replaces
     * the list instead of appending to it.
     */
    private int pageNo = 1;
    private CommunityPresenter apiPresenter;
    private UserPresenter listPresenter;
    private String type;
    private String role;
    /**
     * -1 means no star has been chosen yet, and loadData sends nothing until a real id is set.
     */
    private int starId = -1;

    /**
     * Together with likePosition, holds the item whose like request is in flight. A second click
     * before the reply overwrites both, so the reply updates the most recently clicked row.
     */
    private InfoListBean likedInfo;
    private VoteListBean likedVote;
    private int likePosition;

    private boolean dataRequested = false;
    /**
     * Only the recommend list uses this, and ids from all four item kinds share it. An id already
     * seen in any kind therefore drops a later item with the same id.
     */
    private List<Integer> loadedIds = new ArrayList<>();// 记录已经加载过的id，用于去重
    private StarHomeBean starHome;
    private String starName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_star_recommend;
    }

    public void configure(String type, String role) {
        configureStarInit(type, role, true);
    }

    /**
     * Passing false for isNeedInitStarId stops initView from taking a star from UserCache, so the
     * id then comes only from setStarHome.
     */
    public void configureStarInit(String type, String role, boolean isNeedInitStarId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("role", role);
        bundle.putBoolean("isNeedInitStarId", isNeedInitStarId);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getString("type");
        role = getArguments().getString("role");
        boolean isNeedInitStarId = getArguments().getBoolean("isNeedInitStarId");

        // The null check limits presenter creation, star selection and the first load to one run
        // per fragment instance, even if the view is created again.
        if (apiPresenter == null) {
            apiPresenter = new CommunityPresenter(this);
            listPresenter = new UserPresenter(this);

            if ("star".equals(role)) {
                // Takes the cached current star, otherwise the first star in the cached list. With
                // neither, starId stays -1 and the first load does nothing.
                if (isNeedInitStarId) {
                    // 当前明星为空时，取明星列表的第一个
                    StarBean starBean = UserCache.getStar();
                    if (starBean == null) {
                        List<StarBean> starList = UserCache.getStarList();
                        if (starList != null && starList.size() != 0) {
                            StarBean e = starList.get(0);
                            starId = e.getId();
                        }
                    } else {
                        starId = starBean.getId();
                    }
                }
            }

            if (!dataRequested) {
                dataRequested = true;
                loadData();
            }
        }
    }

    /**
     * Switches to another star and starts again from page one. The adapter rows are not cleared
     * here; the first page result clears them because pageNo is 1. If this is called before
     * initView, only starId is kept, and initView's first load uses it unless the star-role path
     * with isNeedInitStarId replaces it. starHome must be non-null.
     */
    public void setStarHome(StarHomeBean starHome, String starName) {
        pageNo = 1;
        // 再次加载的时候，注意清空已经加载过的列表，否则就是上一个明星的数据去重以后还会显示在列表中
        loadedIds.clear();

        this.starName = starName;
        this.starHome = starHome;

        starId = starHome.getId();
        if (!TextUtils.isEmpty(type) && apiPresenter != null) {
            dataRequested = true;
            loadData();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initSpringView();
    }

    // 初始化SpringView
    private void initSpringView() {
        springView.setHeader(new GifHeader(getActivity()));
        springView.setFooter(new GifFooter(getActivity()));
        springView.setEnableFooter(true);
        // Only the footer is enabled, and each load-more requests the current pageNo.
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadData();
            }
        });
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        if (adapter == null) {
            // The fragment itself is handed to the adapter as its DataView.
            adapter = new WrapperListAdapter(getActivity(), new ArrayList(), this);
            rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvContent.setAdapter(adapter);
        }
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public void onResult(String requestCode, Object t) {
        super.onResult(requestCode, t);
        if ("informationLike".equals(requestCode)) {
            LikeBean likeBean = (LikeBean) t;

            // 点攒（点赞）
            if (likedInfo != null && likePosition >= 0) {
                // Type 0 marks the item liked and adds one to its count; any other type unlikes it
                // and subtracts one. For example, a count of 5 becomes 6 or 4.
                if (likeBean.getType() == 0) {
                    likedInfo.setLike(true);
                    int likeCount = likedInfo.getLikeCount();
                    likedInfo.setLikeCount(likeCount + 1);
                } else {
                    likedInfo.setLike(false);
                    int likeCount = likedInfo.getLikeCount();
                    likedInfo.setLikeCount(likeCount - 1);
                }

                WrapperBean infoWrapper;
                // Rewraps the item with the view type used when info rows are loaded: info type 1
                // shows as view type 1, any other as view type 2.
                if (likedInfo.getType() == 1) {
                    infoWrapper = new WrapperBean<InfoListBean>(1, likedInfo);
                } else {
                    infoWrapper = new WrapperBean<InfoListBean>(2, likedInfo);
                }
                // Replaces and redraws only the clicked row, not the whole list.
                adapter.getItems().set(likePosition, infoWrapper);
                adapter.notifyItemChanged(likePosition);
            }
        } else if ("voteLike".equals(requestCode)) {
            LikeBean likeBean = (LikeBean) t;

            // 投票（点赞）
            if (likedVote != null && likePosition >= 0) {
                if (likeBean.getType() == 0) {
                    likedVote.setLike(true);
                    int likeCount = likedVote.getLikeCount();
                    likedVote.setLikeCount(likeCount + 1);
                } else {
                    likedVote.setLike(false);
                    int likeCount = likedVote.getLikeCount();
                    likedVote.setLikeCount(likeCount - 1);
                }

                // Vote rows always use view type 4.
                WrapperBean voteWrapper = new WrapperBean<VoteListBean>(4, likedVote);
                adapter.getItems().set(likePosition, voteWrapper);
                adapter.notifyItemChanged(likePosition);
            }
        }
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Override
    public void onResultWithPage(String requestCode, Object t, Page page) {
        super.onResultWithPage(requestCode, t, page);
        // Ends the footer's loading state, whatever the request code.
        springView.onFinishFreshAndLoad();

        // 加载第一页时，清除所有数据
        if (pageNo == 1) {
            adapter.getItems().clear();
        }

        // 收到后台返回的page以后再做计算
        if (page.totalCount != 0) {
            pageNo = page.pageNo + 1;
        }

        if ("recommendListStar".equals(requestCode)) {
            List<WrapperBean> tmp = new ArrayList<>();

            RecommendListBean recommendBean = (RecommendListBean) t;
            List<InfoListBean> imagesList = recommendBean.getImagesList();
            List<InfoListBean> imageTextList = recommendBean.getImageTextList();
            List<SupportListBean> supportList = recommendBean.getSupportList();
            List<VoteListBean> voteList = recommendBean.getVoteList();

            // On each page, rows are appended in this order: votes (4), images (2), image-text
            // (1), supports (0). Items whose id is already in loadedIds are skipped.
            if (voteList != null) {
                for (VoteListBean vote : voteList) {
                    if (!loadedIds.contains(vote.getId())) {
                        tmp.add(new WrapperBean<VoteListBean>(4, vote));
                        loadedIds.add(vote.getId());
                    }
                }
            }

            if (imagesList != null) {
                for (InfoListBean image : imagesList) {
                    if (!loadedIds.contains(image.getId())) {
                        tmp.add(new WrapperBean<InfoListBean>(2, image));
                        loadedIds.add(image.getId());
                    }
                }
            }

            if (imageTextList != null) {
                for (InfoListBean imageText : imageTextList) {
                    if (!loadedIds.contains(imageText.getId())) {
                        tmp.add(new WrapperBean<InfoListBean>(1, imageText));
                        loadedIds.add(imageText.getId());
                    }
                }
            }

            if (supportList != null) {
                for (SupportListBean support : supportList) {
                    if (!loadedIds.contains(support.getId())) {
                        tmp.add(new WrapperBean<SupportListBean>(0, support));
                        loadedIds.add(support.getId());
                    }
                }
            }

            adapter.getItems().addAll(tmp);
            adapter.notifyDataSetChanged();
        } else if ("totalSupportList".equals(requestCode)) {
            List<WrapperBean> tmp = new ArrayList<>();
            // This branch and the three below cast t straight to a list and append every item
            // without checking loadedIds.
            List<SupportListBean> list = (List<SupportListBean>) t;
            for (SupportListBean support : list) {
                tmp.add(new WrapperBean<SupportListBean>(0, support));
            }
            adapter.getItems().addAll(tmp);
            adapter.notifyDataSetChanged();
        } else if ("totalVoteList".equals(requestCode)) {
            List<WrapperBean> tmp = new ArrayList<>();
            List<VoteListBean> list = (List<VoteListBean>) t;
            for (VoteListBean vote : list) {
                tmp.add(new WrapperBean<VoteListBean>(4, vote));
            }
            adapter.getItems().addAll(tmp);
            adapter.notifyDataSetChanged();
        } else if ("totalInfoList1".equals(requestCode)) {
            List<WrapperBean> tmp = new ArrayList<>();
            List<InfoListBean> list = (List<InfoListBean>) t;
            for (InfoListBean info : list) {
                tmp.add(new WrapperBean<InfoListBean>(1, info));
            }
            adapter.getItems().addAll(tmp);
            adapter.notifyDataSetChanged();
        } else if ("totalInfoList2".equals(requestCode)) {
            List<WrapperBean> tmp = new ArrayList<>();
            List<InfoListBean> list = (List<InfoListBean>) t;
            for (InfoListBean info : list) {
                tmp.add(new WrapperBean<InfoListBean>(2, info));
            }
            adapter.getItems().addAll(tmp);
            adapter.notifyDataSetChanged();
        }

        // Runs after every page result, including an empty one, so an empty list shows the
        // no-content state.
        adapter.showNoContentIfEmpty();
    }

    @Override
    public void onFailure(String requestCode, Throwable t) {
        super.onFailure(requestCode, t);
        // pageNo is unchanged after a failure, so the next load-more retries the same page.
        springView.onFinishFreshAndLoad();
        adapter.showNoContentIfEmpty();
    }

    /**
     * Maps type to one request. For the star role, the star id goes in one argument slot;
     * otherwise it goes in the following slot, and the unused slot is null.
     */
    void loadData() {
        if (starId == -1) {
            return;
        }

        int itemType = -1;
        // type must be non-null here, because a switch on a null String throws
        // NullPointerException. An unknown value leaves itemType at -1, and no request is sent.
        switch (type) {
            case "recommend":
                itemType = 0;
                break;
            case "information":
                itemType = 1;
                break;
            case "images":
                itemType = 2;
                break;
            case "support":
                itemType = 3;
                break;
            case "vote":
                itemType = 4;
                break;
            default:
                break;
        }

        switch (itemType) {
            case 0:
                if ("star".equals(role)) {
                    apiPresenter.getRecommendList("recommendListStar", pageNo + "", starId + "", null);
                } else {
                    apiPresenter.getRecommendList("recommendListStar", pageNo + "", null, starId + "");
                }
                break;
            case 1:
                if ("star".equals(role)) {
                    // The "1" and "2" arguments pair with the request codes, and with the view
                    // types that onResultWithPage gives the results.
                    apiPresenter.getInformationList("totalInfoList1", "1", pageNo + "", starId + "", null);
                } else {
                    apiPresenter.getInformationList("totalInfoList1", "1", pageNo + "", null, starId + "");
                }
                break;
            case 2:
                if ("star".equals(role)) {
                    apiPresenter.getInformationList("totalInfoList2", "2", pageNo + "", starId + "", null);
                } else {
                    apiPresenter.getInformationList("totalInfoList2", "2", pageNo + "", null, starId + "");
                }
                break;
            case 3:
                if ("star".equals(role)) {
                    listPresenter.getSupportList("totalSupportList", pageNo + "", starId + "", null, null, null);
                } else {
                    listPresenter.getSupportList("totalSupportList", pageNo + "", null, starId + "", null, null);
                }
                break;
            case 4:
                if ("star".equals(role)) {
                    listPresenter.getVoteList("totalVoteList", pageNo + "", starId + "", null);
                } else {
                    listPresenter.getVoteList("totalVoteList", pageNo + "", null, starId + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLikeClick(int position, Object t) {
        // The position is stored even when t is neither kind; in that case no request is sent.
        likePosition = position;
        if (t instanceof InfoListBean) {
            likedInfo = (InfoListBean) t;
            // Each like toggle carries the device's unique id. The reply returns to onResult under
            // "informationLike" or "voteLike".
            apiPresenter.toggleInformationLike("informationLike", likedInfo.getId() + "", DeviceUtils.getDeviceUniqueId(getActivity()));
        } else if (t instanceof VoteListBean) {
            likedVote = (VoteListBean) t;
            apiPresenter.likeVote("voteLike", likedVote.getId() + "", DeviceUtils.getDeviceUniqueId(getActivity()));
        }
    }
}
