package com.mb.picvisionlive.business.im_live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentListBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.im_live.adapter2.CommentListAdapter;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the comment notices: the replies to the user's comments, paged. Comment type 0 lists
 * the replies under articles and image sets (app/informationComment/replyMe), 1 those under
 * supports (app/supportComment/replyMe). Later pages load from the footer pull.
 */
public class CommentNotificationFragment extends BaseFragment {

    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private ApiPresenter presenter;
    private CommentListAdapter adapter;
    private int pageNo = 1;

    /**
     * Kept in the arguments, so it is set before the fragment is added.
     */
    public void setCommentType(int commentType) {
        Bundle args = new Bundle();
        args.putInt("commentType", commentType);
        setArguments(args);
    }

    private int getCommentType() {
        return getArguments() == null ? 0 : getArguments().getInt("commentType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_notification;
    }

    /**
     * The view is kept between page switches, so only the first creation builds the list and
     * asks for the first page.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (adapter != null) {
            return;
        }
        adapter = new CommentListAdapter(context, new ArrayList<CommentListBean>(), getCommentType());
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(adapter);
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setFooter(new GifFooter(context));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadPage();
            }
        });
        presenter = new ApiPresenter(this);
        loadPage();
    }

    private void loadPage() {
        if (getCommentType() == 0) {
            presenter.getInformationCommentReplies("commentNotification", pageNo + "");
        } else {
            presenter.getSupportCommentReplies("commentNotification", pageNo + "");
        }
    }

    /**
     * Each page is appended; an empty one ends the paging, a non-empty one moves to the next.
     */
    @Override
    public void onResult(String action, Object result) {
        super.onResult(action, result);
        if ("commentNotification".equals(action)) {
            springView.onFinishFreshAndLoad();
            List list = (List) result;
            if (list == null || list.isEmpty()) {
                springView.setEnableFooter(false);
            } else {
                pageNo++;
                adapter.getItems().addAll(list);
                adapter.notifyDataSetChanged();
            }
            adapter.showNoContentIfEmpty();
        }
    }

    /**
     * The last page ends the paging.
     */
    @Override
    public void onResultWithPage(String action, Object result, Page page) {
        super.onResultWithPage(action, result, page);
        if ("commentNotification".equals(action) && page.pageNo >= page.totalPage) {
            springView.setEnableFooter(false);
        }
    }

    @Override
    public void onFailure(String action, Throwable error) {
        super.onFailure(action, error);
        if ("commentNotification".equals(action)) {
            springView.onFinishFreshAndLoad();
            adapter.showNoContentIfEmpty();
        }
    }
}
