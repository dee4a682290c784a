/*
 * Shows the user's crowdfunding list, either the ones started (type 1) or the ones joined (type
 * 2), and loads more pages on scroll. initView reads the type and requests page 1, and
 * initListener builds the adapter and the footer. Paged replies arrive in onResultWithPage, which
 * appends items and advances pageNo. The adapter's item menu calls onResult(int, int, Object),
 * which stores the chosen item and position for the pin reply that onResult(String, Object)
 * handles. refresh reloads from page 1, for type 1 only.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.common.activity.PublishImagesActivity;
import com.mb.picvisionlive.business.common.activity.PublishSupportActivity;
import com.mb.picvisionlive.business.person.adapter.MySupportAdapter;
import com.mb.picvisionlive.business.person.listener.ResultListener;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.SelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的支持
 */
public class MySupportFragment extends BaseFragment implements ResultListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    private CommunityPresenter presenter;
    /**
     * Comes from the "type" argument and is -1 when missing; only 1 and 2 lead to requests, so any
     * other value loads nothing.
     */
    private int type;
    private MySupportAdapter adapter;
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_support;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type", -1);
        presenter = new CommunityPresenter(this);

        // The two lists use different tags, "supportList" and "supportJoinList", so
        // onResultWithPage can tell their replies apart.
        if (type == 1) {      // 发起的众筹Tag
            presenter.getStartedSupportList("supportList", "" + pageNo);
        } else if (type == 2) { // 参与的众筹Tag
            presenter.getJoinedSupportList("supportJoinList", "" + pageNo);
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // The adapter also receives type, and this fragment as its ResultListener for item menus.
        adapter = new MySupportAdapter(getContext(), new ArrayList<SupportListBean>(), type, this);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(adapter);

        initSpringView();
    }

    private void initSpringView() {
        // Pull-down refresh is off; only the footer loads more, repeating the request for the
        // current type with the current pageNo.
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setFooter(new GifFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                if (type == 1) {      // 发起的众筹Tag
                    presenter.getStartedSupportList("supportList", "" + pageNo);
                } else if (type == 2){ // 参与的众筹Tag
                    presenter.getJoinedSupportList("supportJoinList", "" + pageNo);
                }
            }
        });
    }

    @Override
    public void onResult(int phase, int action, Object result) {
        // Item menu: phase is the row position, action chooses the editor (1 crowdfunding, 2 image
        // post), and result is the row's SupportListBean. The options are 0 pin, 1 edit and 2
        // delete.
        SelectDialog.showSelect(MySupportFragment.this.context, new SelectDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(int index) {
                SelectDialog.dismissSelect();

                // Kept in a field so the "supportIsTop" reply can move this same item.
                supportItem = (SupportListBean) result;

                if (index == 0) {
                    topPosition = phase;
                    presenter.toggleSupportTop("supportIsTop", "" + supportItem.getId());
                } else if (index == 1) {
                    if (action == 1) {   // 跳转编辑众筹页面
                        PublishSupportActivity.start(context, "" + supportItem.getId());
                    } else if (action == 2) { // 跳转编辑晒图页面
                        PublishImagesActivity.start(context, supportItem.getId());
                    }
                } else if (index == 2) {
                    // The row is removed right after the delete is sent, without waiting for the
                    // reply.
                    presenter.deleteSupport("deleteSupport", "" + supportItem.getId());
                    adapter.getItems().remove(phase);
                    adapter.notifyDataSetChanged();
                    adapter.showNoContentIfEmpty();
                }
            }
        }, new String[]{"置顶", "编辑", "删除"})
                .setOptionColors(new int[]{R.color.gray_333333, R.color.gray_333333, R.color.red});
    }


    private int topPosition;
    private SupportListBean supportItem;

    @Override
    public void onResult(String type, Object result) {
        super.onResult(type, result);

        if ("deleteSupport".equals(type)) {
        } else if ("supportIsTop".equals(type)) {
            // Moves the pinned item from topPosition to index 0; moving the row at 5 to the top
            // shifts rows 0 to 4 down by one.
            if (supportItem != null && topPosition >= 0) {
                adapter.getItems().remove(topPosition);
                adapter.getItems().add(0, supportItem);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResultWithPage(String type, Object result, Page page) {
        super.onResultWithPage(type, result, page);
        springView.onFinishFreshAndLoad();

        if ("supportList".equals(type)) {
            // pageNo follows the server's page, so a reply for page 1 makes the next request ask
            // for 2.
            pageNo = page.pageNo + 1;
            List<SupportListBean> datas = (List<SupportListBean>) result;

            // Appends when the reply has items. An empty reply on a list that already has rows
            // only redraws, and an empty first page goes straight to the placeholder check.
            if ((datas != null && datas.size() != 0) || adapter.getItems().size() != 0)  {
                if (datas != null) {
                    adapter.getItems().addAll(datas);
                }
                adapter.notifyDataSetChanged();
            }
        } else if ("supportJoinList".equals(type)) {
            pageNo = page.pageNo + 1;
            List<SupportListBean> datas = (List<SupportListBean>) result;

            if ((datas != null && datas.size() != 0) || adapter.getItems().size() != 0) {
                if (datas != null) {
                    adapter.getItems().addAll(datas);
                }
                adapter.notifyDataSetChanged();
            }
        }
        // The placeholder check runs after every paged reply.
        adapter.showNoContentIfEmpty();
    }

    @Override
    public void onFailure(String type, Throwable e) {
        super.onFailure(type, e);
        springView.onFinishFreshAndLoad();
        adapter.showNoContentIfEmpty();
    }

    /**
     * Only the started list (type 1) is reset and reloaded; for type 2 this does nothing.
     */
    public void refresh() {
        if (type == 1) {
            pageNo = 1;
            adapter.getItems().clear();
            presenter.getStartedSupportList("supportList", pageNo + "");
        }
    }

}
