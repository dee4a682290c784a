/*
 * Pages through the caller's group pendency items ten at a time. Each successful answer stores the
 * meta's next start timestamp in nextStartTimestamp, and the next request starts from it. Only the
 * footer (pull to load more) is enabled, and it is switched off once a page returns fewer than ten
 * items. Tapping the right header icon shows a ClearNotificationFragment dialog, which is created
 * once and reused. Tapping an item hands its group id to ApiPresenter.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.adapter2.GroupNotificationAdapter;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.widget.ClearNotificationFragment;
import com.mb.picvisionlive.frame.widget.GifHeader;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupPendencyGetParam;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMGroupPendencyListGetSucc;
import com.tencent.TIMGroupPendencyMeta;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知
 */
public class GroupNotificationActivity extends BaseHeaderActivity {

    private static final String TAG = GroupNotificationActivity.class.getSimpleName();

    @BindView(R.id.rv_group_notification)
    RecyclerView rvGroupNotification;
    @BindView(R.id.spring_view)
    SpringView springView;

    /**
     * Each page's items are appended here. The list is also given to the adapter's constructor.
     */
    private ArrayList<TIMGroupPendencyItem> pendencies = new ArrayList<>();

    /**
     * Starts at 0 for the first page. Each successful response replaces it, whether or not that
     * response carries items.
     */
    private long nextStartTimestamp = 0;
    private GroupNotificationAdapter pendencyAdapter;
    private ClearNotificationFragment confirmDialog;
    private ApiPresenter imHelper;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_notification;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        imHelper = new ApiPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        rvGroupNotification.setLayoutManager(new LinearLayoutManager(GroupNotificationActivity.this));

        pendencyAdapter = new GroupNotificationAdapter(this, pendencies, new OnPendencyClickListener() {
            @Override
            public void onPendencyClick(int position, TIMGroupPendencyItem item) {
                // Clicking an item calls firstJoinGroup with the fixed key "joinGroupFirst" and the
                // item's group id. The position is not used.
                imHelper.firstJoinGroup("joinGroupFirst", item.getGroupId());
            }
        });
        rvGroupNotification.setAdapter(pendencyAdapter);
        // Loaded once the adapter exists: the answer fills it.
        loadNextPage();
        initRightActions();
    }

    private void initRightActions() {
        springView.setHeader(new GifHeader(this));
        springView.setFooter(new GifHeader(this));
        // Pulling down does nothing, so only pulling up loads more.
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadNextPage();
            }
        });
    }

    private void loadNextPage() {
        requestPendencies(nextStartTimestamp);
    }

    private void requestPendencies(long timestamp) {
        TIMGroupPendencyGetParam param = new TIMGroupPendencyGetParam();
        param.setTimestamp(timestamp);
        // The page size must stay in step with the value 10 used in the end-of-list check below.
        param.setNumPerPage(10);

        TIMGroupManager.getInstance().getGroupPendencyList(param, new TIMValueCallBack<TIMGroupPendencyListGetSucc>() {
            @Override
            public void onError(int i, String s) {
                // On error, only the loading animation stops. The timestamp is unchanged, so the
                // next pull asks for the same page again.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onSuccess(TIMGroupPendencyListGetSucc timGroupPendencyListGetSucc) {
                springView.onFinishFreshAndLoad();
                TIMGroupPendencyMeta pendencyMeta = timGroupPendencyListGetSucc.getPendencyMeta();
                // Updated before the item list is checked, so even a page with no items moves the
                // cursor.
                nextStartTimestamp = pendencyMeta.getNextStartTimestamp();
                Log.d(TAG, pendencyMeta.getNextStartTimestamp() + "|" + pendencyMeta.getReportedTimestamp() + "|" + pendencyMeta.getUnReadCount());
                List<TIMGroupPendencyItem> pendencyItems = timGroupPendencyListGetSucc.getPendencies();
                if(pendencyItems != null) {
                    // A short page means there is nothing more to load. For example, 7 items turns
                    // the footer off. A page of exactly 10 keeps it on, even if the next page
                    // turns out to be empty.
                    if(pendencyItems.size() < 10) {
                        springView.setEnableFooter(false);
                    }
                    // Items go into both pendencies and the adapter's own list before the redraw.
                    pendencies.addAll(pendencyItems);
                    pendencyAdapter.getItems().addAll(pendencyItems);
                    pendencyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onRightIconClick(View view) {
        super.onRightIconClick(view);
        // Created lazily on the first tap, then the same dialog instance is reused.
        if(confirmDialog == null) {
            confirmDialog = new ClearNotificationFragment();
        }
        confirmDialog.show(getSupportFragmentManager(), "clear_notification");
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("群通知");
    }

    public interface OnPendencyClickListener {
        void onPendencyClick(int position, TIMGroupPendencyItem item);
    }
}
