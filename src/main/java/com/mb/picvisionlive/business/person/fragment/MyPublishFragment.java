/*
 * Lists the user's own published items page by page for the type given in the fragment arguments,
 * and lets each item be pinned, edited, deleted or liked. initListener builds the adapter and the
 * load-more footer, then requests page 1. Each page arrives in onResultWithPage, which appends the
 * items and advances pageNo. Item actions come in through operateListener or onLikeClick, which
 * store the position and item in fields before calling the presenter, and onResult applies the
 * server reply to that stored item. refresh resets paging and reloads from page 1.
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
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.common.activity.PublishImagesActivity;
import com.mb.picvisionlive.business.common.activity.PublishInformationActivity;
import com.mb.picvisionlive.business.person.adapter.MyPublishAdapter;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;
import com.mb.picvisionlive.frame.widget.SelectDialog;

import java.util.ArrayList;
import java.util.List;

public class MyPublishFragment extends BaseFragment implements DataView {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    /**
     * Read from the "type" argument in initView and sent as a string with every list request.
     */
    private int type;
    private CommunityPresenter presenter;

    /**
     * Next page to request: starts at 1, becomes the server's page number plus one after each page
     * arrives, and is reset to 1 by refresh.
     */
    private int pageNo = 1;

    private MyPublishAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_publish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The fragment must be created with an arguments Bundle; a missing "type" key yields 0.
        type = getArguments().getInt("type");
        presenter = new CommunityPresenter(this);
    }

    @Override
    protected void initListener(Bundle state) {
        super.initListener(state);
        // Starts with an empty list that onResultWithPage fills; the list from getItems is changed
        // directly throughout the fragment.
        adapter = new MyPublishAdapter(getContext(), new ArrayList<InfoListBean>(), operateListener, this);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(adapter);

        initSpringView();

        // The first page is requested only after the adapter exists, because the reply writes into
        // it.
        loadList();
    }

    private void initSpringView() {
        springView.setHeader(new GifHeader(getContext()));
        springView.setFooter(new GifFooter(getContext()));
        springView.setEnableFooter(true);
        // Pull-down refresh is off and only load-more is active, which is why onRefresh is empty.
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // 加载更多
                loadList();
            }
        });
    }

    void loadList() {
        // Tagged "infoList" so onResultWithPage can route the reply; for example, type 2 and page
        // 3 are sent as "2" and "3".
        presenter.getMyInformationList("infoList", "" + type, "" + pageNo);
    }

    /*--------------------------- 数据加载回调 ---------------------------*/

    @Override
    public void onResult(String type, Object result) {
        // The pin reply moves the stored item from topPosition to the top. For example, pinning
        // the row at 4 removes index 4 and inserts it at 0, which shifts rows 0 to 3 down by one.
        if ("operationIsTop".equals(type)) {  // 置顶
            if (topItem != null && topPosition >= 0) {
                adapter.getItems().remove(topPosition);
                adapter.getItems().add(0, topItem);
                adapter.notifyDataSetChanged();
            }
        } else if ("informationLike".equals(type)) {   // 点赞取消点赞
            // A reply type of 0 marks the item liked and adds one to its count; any other value
            // unlikes it and subtracts one, so 10 likes becomes 11 or 9.
            LikeBean likeBean = (LikeBean) result;

            if (likeItem != null && likePosition >= 0) {
                if (likeBean.getType() == 0) {
                    likeItem.setLike(true);
                    likeItem.setLikeCount(likeItem.getLikeCount() + 1);
                } else {
                    likeItem.setLike(false);
                    likeItem.setLikeCount(likeItem.getLikeCount() - 1);
                }

                // Writes the updated item back and redraws only that row.
                adapter.getItems().set(likePosition, likeItem);
                adapter.notifyItemChanged(likePosition);
            }
        }
    }

    /**
     * Set by the pin option before the request and read when the "operationIsTop" reply arrives.
     */
    private int topPosition;   // 置顶位置
    private InfoListBean topItem;   // 置顶Item

    /**
     * Adapter callback for an item's menu: phase is the item's list position, and type chooses
     * which editor opens (1 or 2).
     */
    public interface OnItemOperateListener {
        void onOperate(int phase, int type, InfoListBean item);
    }

    OnItemOperateListener operateListener = new OnItemOperateListener() {
        @Override
        public void onOperate(final int phase, final int type, final InfoListBean item) {
            // Options by index are 0 pin, 1 edit and 2 delete; the colours follow the same order,
            // with delete in red.
            SelectDialog.showSelect(context, new SelectDialog.OptionSelectListener() {
                @Override
                public void onOptionSelected(int index) {
                    SelectDialog.dismissSelect();

                    if (index == 0) {
                        topPosition = phase;
                        topItem = item;

                        presenter.toggleInformationTop("operationIsTop", item.getId() + "");
                    } else if (index == 1) {
                        // 跳转编辑页面
                        if (type == 1) {
                            // Request code 2 and the item id are passed to the editor.
                            PublishInformationActivity.startForResult(context, 2, item.getId());
                        } else if (type == 2) {
                            PublishImagesActivity.startForResult(context, 2, item.getId());
                        }
                    } else if (index == 2) { // 删除资讯
                        // The row is dropped from the list right after the delete is sent, not
                        // when the reply arrives; onResult has no "deleteInfo" branch.
                        presenter.deleteInformation("deleteInfo", item.getId() + "");
                        adapter.getItems().remove(phase);
                        adapter.notifyDataSetChanged();
                        adapter.showNoContentIfEmpty();
                    }
                }
            }, new String[]{"置顶", "编辑", "删除"})
                    .setOptionColors(new int[]{R.color.gray_333333, R.color.gray_333333, R.color.red});
        }
    };

    @Override
    public void onResultWithPage(String type, Object result, Page page) {
        super.onResultWithPage(type, result, page);
        // Stops the footer animation for every paged reply, whatever its tag.
        springView.onFinishFreshAndLoad();

        if ("infoList".equals(type)) {
            // This check runs before pageNo advances, so it tests the page just requested: with
            // totalPage 3, the reply to page 3 turns load-more off.
            if (pageNo == page.totalPage) {
                this.springView.setEnableFooter(false);
            }

            // The next request asks for the page after the one the server reports, so page 2 leads
            // to 3.
            pageNo = page.pageNo + 1;
            List<InfoListBean> datas = (List<InfoListBean>) result;
            if (datas.size() > 0) {
                adapter.getItems().addAll(datas);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after every paged reply so that an empty list shows its placeholder.
        adapter.showNoContentIfEmpty();
    }

    @Override
    public void onFailure(String type, Throwable e) {
        super.onFailure(type, e);
        springView.onFinishFreshAndLoad();
        // On failure the footer is released, and the placeholder is shown if nothing is loaded.
        adapter.showNoContentIfEmpty();
    }

    /**
     * Set in onLikeClick and used when the "informationLike" reply returns; a newer click
     * overwrites them.
     */
    private int likePosition;    // 点赞位置
    private InfoListBean likeItem;   // 点赞Item

    @Override
    public void onLikeClick(int position, Object item) {
        this.likePosition = position;
        this.likeItem = (InfoListBean) item;
        // The device's unique id is sent with the like toggle.
        presenter.toggleInformationLike("informationLike", "" + likeItem.getId(), DeviceUtils.getDeviceUniqueId(getContext()));
    }

    public void refresh() {
        pageNo = 1;
        // Items are cleared and the footer is enabled again before page 1 is requested, because an
        // earlier last page may have turned it off.
        adapter.getItems().clear();
        springView.setEnableFooter(true);

        loadList();
    }
}
