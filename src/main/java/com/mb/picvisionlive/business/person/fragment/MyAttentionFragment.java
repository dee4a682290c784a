/*
 * Shows one of three followed-account lists selected by an int type. Type 0 requests
 * "myFollowStar" through UserPresenter, type 1 requests "myFollowStationmaster" and type 2
 * requests "myFollowUser", both through CommunityPresenter. initView sends the first page,
 * initListener builds a MyAttentionTypedAdapter with the type, and the SpringView footer repeats
 * the request for the current pageNo. onResultWithPage dispatches on the service id, appends
 * items, advances pageNo and toggles the header and footer.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionUserBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.person.adapter.MyAttentionTypedAdapter;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionFragment extends BaseFragment {
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private int pageNo = 1;
    private UserPresenter requestLoader;
    private CommunityPresenter userListLoader;
    private MyAttentionTypedAdapter listAdapter;
    private int type;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_attention;
    }

    /**
     * Call this before the view is initialised, because initView reads getArguments() with no null
     * check.
     */
    public void setType(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected void initView(Bundle arg) {
        super.initView(arg);
        // type is read on every initView call, before the adapter guard, so the field is set even
        // when no request is sent.
        type = getArguments().getInt("type");
        if (listAdapter == null) {
            switch (type) {
                case 0:
                    // Each presenter is created only for the types that use it, and load-more
                    // reuses the same instance that sent the first page.
                    if (requestLoader == null) {
                        requestLoader = new UserPresenter(this);
                    }
                    requestLoader.getMyFollowedStars("myFollowStar", pageNo + "");
                    break;
                case 1:
                    if (userListLoader == null) {
                        userListLoader = new CommunityPresenter(this);
                    }
                    userListLoader.getMyFollowStationmasterList("myFollowStationmaster", pageNo + "");
                    break;
                case 2:
                    if (userListLoader == null) {
                        userListLoader = new CommunityPresenter(this);
                    }
                    userListLoader.getMyFollowList("myFollowUser", pageNo + "");
                    break;
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initSpringView();
    }

    @Override
    protected void initListener(Bundle arg) {
        super.initListener(arg);
        if (listAdapter == null) {
            // All three cases build the same adapter and differ only by the type they pass. A type
            // outside 0 to 2 leaves listAdapter null, and that null is what gets set on the
            // RecyclerView.
            switch (type) {
                case 0:
                    listAdapter = new MyAttentionTypedAdapter<>(getContext(), new ArrayList<>(), type);
                    break;
                case 1:
                    listAdapter = new MyAttentionTypedAdapter<>(getContext(), new ArrayList<>(), type);
                    break;
                case 2:
                    listAdapter = new MyAttentionTypedAdapter<>(getContext(), new ArrayList<>(), type);
                    break;
            }
            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            rvContent.setAdapter(listAdapter);
        }
    }


    private void initSpringView() {
        // The header starts disabled and is enabled only by an empty first page. onRefresh is
        // empty, so pulling the header sends no request.
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setHeader(new GifHeader(getContext()));
        springView.setFooter(new GifFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                switch (type) {
                    case 0:
                        requestLoader.getMyFollowedStars("myFollowStar", pageNo + "");
                        break;
                    case 1:
                        userListLoader.getMyFollowStationmasterList("myFollowStationmaster", pageNo + "");
                        break;
                    case 2:
                        userListLoader.getMyFollowList("myFollowUser", pageNo + "");
                        break;
                }
            }
        });
    }

    @Override
    public void onResultWithPage(String serviceId, Object data, Page page) {
        super.onResultWithPage(serviceId, data, page);
        // A first page with totalCount 0 enables the header, disables the footer and resets pageNo
        // to 1; any other page keeps the footer enabled and the header disabled.
        if (page.pageNo == 1 && page.totalCount == 0) {
            springView.setEnableHeader(true);
            springView.setEnableFooter(false);
            pageNo = 1;
        } else {
            springView.setEnableHeader(false);
            springView.setEnableFooter(true);
        }
        // Both user-list results are filtered by this fragment's type rather than by the service:
        // type 1 keeps role 1, type 2 keeps roles 0 and 3, and type 0 keeps none. For example, a
        // type 2 page with roles 1, 0 and 3 appends two rows. pageNo still advances by the
        // unfiltered page, so a page can append zero rows.
        if ("myFollowUser".equals(serviceId)) {
            List<AttentionUserBean> attentionMasterBeans = (List<AttentionUserBean>) data;
            if (attentionMasterBeans != null && attentionMasterBeans.size() > 0) {
                pageNo = page.pageNo + 1;
                List<AttentionUserBean> attentionMasterList = new ArrayList<>();
                for (AttentionUserBean userBean : attentionMasterBeans) {
                    if (type == 1) {//站长
                        if (userBean.getRole() == 1) {
                            attentionMasterList.add(userBean);
                        }
                    } else if (type == 2) {//普通用户
                        if (userBean.getRole() == 0 || userBean.getRole() == 3) {
                            attentionMasterList.add(userBean);
                        }
                    }
                }
                listAdapter.getItems().addAll(attentionMasterList);
                listAdapter.notifyDataSetChanged();
            }
            //站长
        } else if ("myFollowStationmaster".equals(serviceId)) {
            List<AttentionUserBean> attentionStationmasterBeans = (List<AttentionUserBean>) data;
            if (attentionStationmasterBeans != null && attentionStationmasterBeans.size() > 0) {
                pageNo = page.pageNo + 1;
                List<AttentionUserBean> attentionStationmasterList = new ArrayList<>();
                for (AttentionUserBean userBean : attentionStationmasterBeans) {
                    if (type == 1) {//站长
                        if (userBean.getRole() == 1) {
                            attentionStationmasterList.add(userBean);
                        }
                    } else if (type == 2) {//普通用户
                        if (userBean.getRole() == 0 || userBean.getRole() == 3) {
                            attentionStationmasterList.add(userBean);
                        }
                    }
                }
                listAdapter.getItems().addAll(attentionStationmasterList);
                listAdapter.notifyDataSetChanged();
            }
            //明星
        } else if ("myFollowStar".equals(serviceId)) {
            // Star results are appended unfiltered as a raw list.
            List attentionStarBeans = (List) data;
            if (attentionStarBeans != null && attentionStarBeans.size() > 0) {
                pageNo = page.pageNo + 1;
                listAdapter.getItems().addAll(attentionStarBeans);
                listAdapter.notifyDataSetChanged();
            }
        }
        // This runs for every service id and ends the loading animation before the empty-state
        // check.
        springView.onFinishFreshAndLoad();
        listAdapter.showNoContentIfEmpty();
    }


    @Override
    public void onFailure(String serviceId, Throwable t) {
        super.onFailure(serviceId, t);
        springView.onFinishFreshAndLoad();
        listAdapter.showNoContentIfEmpty();
    }
}
