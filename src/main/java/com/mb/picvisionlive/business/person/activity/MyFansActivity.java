/*
 * Lists the users who follow the current user, one page at a time, and lets each row toggle
 * following that user back. A CommunityPresenter sends requests tagged with action strings.
 * Answers return through onResultWithPage for the paged fan list and through onResult for the
 * follow toggle, and each callback checks the tag. nextPage is advanced from the page the server
 * returns and sent with the next load-more request. pendingAttention remembers which row a toggle
 * belongs to until its answer arrives.
 */
package com.mb.picvisionlive.business.person.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.AttentionUserBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.person.adapter.MyFansAdapter;
import com.mb.picvisionlive.business.person.adapter.viewholder.AttentionUserViewHolder2;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseHeaderActivity implements AttentionUserViewHolder2.OnAttentionClickListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;
    private CommunityPresenter apiPresenter;
    /**
     * Page number sent with the next fan list request; it starts at 1 and becomes the returned
     * page number plus one after each paged result.
     */
    private int nextPage = 1;
    private MyFansAdapter fansAdapter;
    /**
     * Row position and user of the most recent follow toggle; a newer click replaces it, so only
     * the latest request's row is updated.
     */
    private PendingAttention pendingAttention;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        apiPresenter = new CommunityPresenter(this);
        initLeftActions();
    }

    private void initLeftActions() {
        // The page number is sent as a string, for example "1" for the first request.
        apiPresenter.getFollowMeList("followMeUser", "" + nextPage);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        initRightActions();
    }

    private void initRightActions() {
        // Pull-to-refresh is disabled and only the footer loads more, so the empty onRefresh is
        // never reached through the header.
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);

        springView.setHeader(new GifHeader(this));
        springView.setFooter(new GifFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Requests the page after the last one received.
                initLeftActions();
            }
        });
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("我的粉丝");
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        fansAdapter = new MyFansAdapter(this, new ArrayList<>(), this);
        rvContent.setAdapter(fansAdapter);
    }

    @Override
    public void onResultWithPage(String action, Object result, Page page) {
        super.onResult(action, result);
        if ("followMeUser".equals(action)) {
            // For example, a returned pageNo of 2 sets nextPage to 3; this happens even when the
            // returned list is empty.
            nextPage = page.pageNo + 1;
            List<AttentionUserBean> list = (List<AttentionUserBean>) result;
            // New items are appended to the adapter's list and never replace it, so the list grows
            // across pages; an empty or null page adds nothing.
            if (list != null && list.size() > 0) {
                fansAdapter.getItems().addAll(list);
                fansAdapter.notifyDataSetChanged();
            }
        }
        // Runs for every paged action, so the footer always leaves its loading state and the empty
        // view is rechecked after a result.
        springView.onFinishFreshAndLoad();
        fansAdapter.showNoContentIfEmpty();
    }

    @Override
    public void onResult(String action, Object result) {
        super.onResult(action, result);
        if ("attentionUser".equals(action)) {
            AttentionBean bean = (AttentionBean) result;
            if (pendingAttention != null) {
                // Type 0 clears the cancel-attention flag and type 1 sets it. Any other type
                // leaves the flag unchanged, but the row is still redrawn.
                if (bean.getType() == 0) {
                    pendingAttention.user.setCancelAttention(false);
                } else if (bean.getType() == 1) {
                    pendingAttention.user.setCancelAttention(true);
                }
                // Writes the same user object back at its stored position and redraws only that
                // row.
                fansAdapter.getItems().set(pendingAttention.position, pendingAttention.user);
                fansAdapter.notifyItemChanged(pendingAttention.position);
            }
        }
    }

    @Override
    public void onFailure(String action, Throwable error) {
        super.onFailure(action, error);
        // On a failed request the footer stops loading and the empty state is rechecked, as on
        // success.
        springView.onFinishFreshAndLoad();
        fansAdapter.showNoContentIfEmpty();
    }

    @Override
    public void onAttentionClick(int position, AttentionUserBean user) {
        // Stored before the request is sent so the "attentionUser" answer in onResult can find the
        // row it belongs to.
        pendingAttention = new PendingAttention(position, user);
        apiPresenter.toggleUserFollow("attentionUser", "" + user.getUserId());
    }

    /**
     * Pairs a row position with its user for the duration of one follow toggle request.
     */
    private class PendingAttention {
        public int position;
        public AttentionUserBean user;

        public PendingAttention(int position, AttentionUserBean user) {
            this.position = position;
            this.user = user;
        }
    }
}
