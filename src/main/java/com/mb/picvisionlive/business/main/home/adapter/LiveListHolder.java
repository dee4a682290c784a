/*
 * Shows a paged list of live streams inside a home row and tells its owner when each load ends.
 * The constructor requests page 1 at once. Replies reach eventListener, which appends items to the
 * adapter created in bind and moves nextPageNo past the returned page. refresh asks for the next
 * page; clearAndReload empties the list and starts again at page 1. LoadCallback.onLoaded is
 * called from both onResultWithPage and onFailure, before the reply is processed.
 */
package com.mb.picvisionlive.business.main.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.LiveListActivity;
import com.mb.picvisionlive.business.common.adapter.LiveListAdapter;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.group.ApiPresenter;

import java.util.ArrayList;
import java.util.List;

public class LiveListHolder extends DisposableViewHolder<WrapperBean> {
  private LinearLayout moreLayout;

  private final ApiPresenter requester;
  RecyclerView liveRecycler;
  private LiveListAdapter liveAdapter;
  private final Context context;
  /**
   * Page to request next, starting at 1. After a page that has items it becomes page.pageNo + 1,
   * e.g. a reply for page 2 sets it to 3.
   */
  private int nextPageNo = 1;

  private final LoadCallback loadCallback;

  public LiveListHolder(View itemView, Context context, LoadCallback loadCallback) {
    super(itemView);
    this.context = context;
    this.loadCallback = loadCallback;
    moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_live_more);
    liveRecycler = (RecyclerView) itemView.findViewById(R.id.rv_find_live);
    // eventListener is initialized as a field before this constructor body runs, so it is non-null
    // when the presenter receives it.
    requester = new ApiPresenter(eventListener);
    requestLiveList();
  }

  void requestLiveList() {
    if (requester != null) {
      requester.getLiveList("liveList", nextPageNo + "");
    }
  }

  private NoOpResultView eventListener = new NoOpResultView() {
    @Override
    public void onResultWithPage(String type, Object object, Page page) {
      super.onResultWithPage(type, object, page);
      if (loadCallback != null) {
        loadCallback.onLoaded();
      }
      if ("liveList".equals(type)) {
        List lives = (List) object;
        // A null or empty reply leaves nextPageNo unchanged and only shows a toast, so the next
        // refresh asks for the same page again.
        if (lives != null && lives.size() > 0) {
          nextPageNo = page.pageNo + 1;
          liveAdapter.getItems().addAll(lives);
          liveAdapter.notifyDataSetChanged();
        } else {
          ToastUtils.showToast("已经没有数据了哦");
        }
      }
    }

    @Override
    public void onFailure(String type, Throwable error) {
      super.onFailure(type, error);
      if (loadCallback != null) {
        loadCallback.onLoaded();
      }
    }
  };

  @Override
  public void bind(int position, List<WrapperBean> items) {
    if (liveAdapter == null) {
      // The adapter is created once and reused, so appended pages survive rebinding. The layout
      // manager, adapter and click listener are applied again on every bind.
      liveAdapter = new LiveListAdapter(context, new ArrayList<>());
    }
    liveRecycler.setLayoutManager(new LinearLayoutManager(context));
    liveRecycler.setAdapter(liveAdapter);
    moreLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        context.startActivity(new Intent(context, LiveListActivity.class));
      }
    });
  }

  public void refresh() {
    requestLiveList();
  }

  public void clearAndReload() {
    // Does nothing before the first bind, because there is no adapter yet; nextPageNo is reset
    // only inside this branch.
    if (liveAdapter != null) {
      liveAdapter.getItems().clear();
      liveAdapter.notifyDataSetChanged();
      nextPageNo = 1;
      requestLiveList();
    }
  }

  /**
   * Implemented by the owner, which is notified after each live list reply or failure.
   */
  public interface LoadCallback {
    void onLoaded();
  }
}
