/*
 * Lists saved items of one kind selected by type. Types 0 and 2 page through
 * getInformationCollectionList under "infoCollection" and "imgCollection", and type 1 pages
 * through getSupportCollectionList under "supportCollection". Each loaded element is wrapped in a
 * MyCollectionBean tagged 0, 1 or 2 and appended to the adapter, and load-more calls loadData
 * again. A like tap reported by the adapter is handled by likeListener, which records the row and
 * its item and toggles the like on the server. The "informationLike" result then updates that
 * item's flag and count and replaces its row.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.MyCollectionBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.person.adapter.MyCollectionAdapter;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.widget.GifFooter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionFragment extends BaseFragment {
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private int pageNo = 1;
    private CommunityPresenter userListLoader;
    private MyCollectionAdapter listAdapter;
    private int type;

    private InfoListBean infoBean;
    private int position;
    /**
     * itemPosition and selectedInfo are written together by likeListener and read by the
     * "informationLike" result, so they always describe the most recent like tap.
     */
    private int itemPosition;
    private InfoListBean selectedInfo;//点赞信息
    private SupportListBean supportBean;

    AdapterCallback adapterCallback = new AdapterCallback() {
    };

    DataView likeListener = new DataView() {
        @Override
        public void onLikeClick(int position, Object data) {
            itemPosition = position;
            selectedInfo = (InfoListBean) data;
            // data is cast to InfoListBean, so only information rows can report likes here; the
            // request also sends the device's unique id.
            userListLoader.toggleInformationLike("informationLike", selectedInfo.getId() + "", DeviceUtils.getDeviceUniqueId(getContext()));
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_attention;
    }

    public void setType(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected void initView(Bundle arg) {
        super.initView(arg);
        // The loader guard means the type is read and the first page requested only once per
        // fragment instance.
        if (userListLoader == null) {
            type = getArguments().getInt("type");
            userListLoader = new CommunityPresenter(this);
            loadData();
        }
    }

    private void loadData() {
        switch (type) {
            case 0:
                // Types 0 and 2 share getInformationCollectionList, told apart by the "1" or "2"
                // argument. Any other type sends nothing.
                userListLoader.getInformationCollectionList("infoCollection", pageNo + "", "1");
                break;
            case 1:
                userListLoader.getSupportCollectionList("supportCollection", pageNo + "");
                break;
            case 2:
                userListLoader.getInformationCollectionList("imgCollection", pageNo + "", "2");
                break;
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initSpringView();
    }

    private void initSpringView() {
        springView.setFooter(new GifFooter(getContext()));
        springView.setHeader(new GifFooter(getContext()));
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);
        // Only load-more does any work; it calls loadData with the current pageNo, which the last
        // non-empty result has already advanced.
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
    protected void initListener(Bundle arg) {
        super.initListener(arg);
        if (listAdapter == null) {
            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter receives the type, the empty callback and likeListener; likeListener is
            // how like taps reach this fragment.
            listAdapter = new MyCollectionAdapter(getContext(), new ArrayList<>(), type, adapterCallback, likeListener);

            rvContent.setAdapter(listAdapter);
        }
    }

    @Override
    public void onResult(String serviceId, Object data) {
        super.onResult(serviceId, data);
        if ("operationIsTop".equals(serviceId)) {
            if (position >= 0) {
                listAdapter.getItems().remove(position);
                if (infoBean != null) {
                    listAdapter.getItems().add(0, new MyCollectionBean(type == 0 ? 0 : 2, infoBean));
                } else {
                    if (supportBean != null) {
                        listAdapter.getItems().add(0, new MyCollectionBean(1, infoBean));
                    }
                }
                listAdapter.notifyDataSetChanged();

            }
        } else if ("informationLike".equals(serviceId)) {
            LikeBean bean = (LikeBean) data;
            // The count is adjusted from the item's current value: result type 0 sets the like
            // flag and adds one, type 1 clears it and subtracts one, and any other type changes
            // neither but still rewrites the row. For example, 5 likes with type 0 becomes 6.
            int likeCount = selectedInfo.getLikeCount();
            if (bean.getType() == 0) {//点赞
                selectedInfo.setLike(true);
                selectedInfo.setLikeCount(likeCount + 1);
            } else if (bean.getType() == 1) {//取消点赞
                selectedInfo.setLike(false);
                selectedInfo.setLikeCount(likeCount - 1);
            }

            // The replacement wrapper is tagged 0 when the fragment type is 0 and 2 otherwise, and
            // it goes at the index captured when the tap happened.
            MyCollectionBean bean1 = new MyCollectionBean(type == 0 ? 0 : 2, selectedInfo);
            listAdapter.getItems().set(itemPosition, bean1);

            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResultWithPage(String serviceId, Object data, Page page) {
        super.onResultWithPage(serviceId, data, page);
        // The loading animation ends for every paged result, before the service id is checked.
        springView.onFinishFreshAndLoad();
        // Each branch appends one wrapper per element, tagged 0, 1 or 2 by service. A null or
        // empty page leaves both pageNo and the list unchanged, while a non-empty page 2 makes the
        // next load ask for page 3.
        if ("infoCollection".equals(serviceId)) {
            List<InfoListBean> informationBeans = (List<InfoListBean>) data;
            if (informationBeans != null && informationBeans.size() > 0) {
                pageNo = page.pageNo + 1;
                for (InfoListBean information : informationBeans) {
                    listAdapter.getItems().add(new MyCollectionBean(0, information));
                }
                listAdapter.notifyDataSetChanged();
            }
        } else if ("supportCollection".equals(serviceId)) {
            List<SupportListBean> supportBeans = (List<SupportListBean>) data;

            if (supportBeans != null && supportBeans.size() > 0) {
                pageNo = page.pageNo + 1;
                for (SupportListBean supportBean : supportBeans) {
                    listAdapter.getItems().add(new MyCollectionBean(1, supportBean));
                }
                listAdapter.notifyDataSetChanged();
            }
        } else if ("imgCollection".equals(serviceId)) {
            List<InfoListBean> albumBeans = (List<InfoListBean>) data;
            if (albumBeans != null && albumBeans.size() > 0) {
                pageNo = page.pageNo + 1;
                for (InfoListBean album : albumBeans) {
                    listAdapter.getItems().add(new MyCollectionBean(2, album));
                }
                listAdapter.notifyDataSetChanged();
            }
        }
        listAdapter.showNoContentIfEmpty();
    }


    @Override
    public void onFailure(String serviceId, Throwable t) {
        super.onFailure(serviceId, t);
        // Failures of other services, such as "informationLike", reach only the base handler and
        // leave the animation and empty state alone.
        if ("infoCollection".equals(serviceId) || "supportCollection".equals(serviceId) || "imgCollection".equals(serviceId)) {
            springView.onFinishFreshAndLoad();
            listAdapter.showNoContentIfEmpty();
        }
    }

    public interface AdapterCallback {
    }
}
