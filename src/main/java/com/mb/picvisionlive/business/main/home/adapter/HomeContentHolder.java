/*
 * Hosts a nested vertical list of home feed entries and handles like toggles on them. bind creates
 * a WrapperListAdapter over the list held in the row's data. A like click records the position and
 * entry and sends a CommunityPresenter request tagged with a type string. eventListener receives
 * the reply, updates that entry's like flag and count, and refreshes only that row. appendItems
 * and replaceItems let the owner add or swap content after the first bind. The selected fields
 * hold only the latest click, so each reply applies to whatever entry was clicked last.
 */
package com.mb.picvisionlive.business.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.VoteListBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.person.adapter.WrapperListAdapter;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;

import java.util.List;

public class HomeContentHolder extends DisposableViewHolder<WrapperBean> {

  RecyclerView contentList;

  public HomeContentHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;
    contentList = (RecyclerView) itemView.findViewById(R.id.rv_home_content);
    // eventListener is a field initializer, which runs before this constructor body, so it is
    // already set when passed to the presenter.
    presenter = new CommunityPresenter(eventListener);
  }

  private final Context context;
  private List<WrapperBean> items;
  private WrapperListAdapter contentAdapter;
  private final CommunityPresenter presenter;
  private int selectedPosition;
  private VoteListBean selectedVote;
  private InfoListBean selectedInfo;

  private DataView itemCallback = new DataView() {
    @Override
    public void onLikeClick(int position, Object object) {
      // applyInfoLike or applyVoteLike reads the stored position and entry later, when the
      // presenter answers.
      selectedPosition = position;
      if (object instanceof InfoListBean) {
        selectedInfo = (InfoListBean) object;
        // This tag must match the string checked in eventListener exactly, spelling included;
        // otherwise the reply is ignored.
        presenter.toggleInformationLike("infomationLike", selectedInfo.getId() + "", DeviceUtils
                .getDeviceUniqueId
                (context));
      } else if (object instanceof VoteListBean) {
        selectedVote = (VoteListBean) object;
        presenter.likeVote("voteLike", selectedVote.getId() + "",
                DeviceUtils.getDeviceUniqueId(context));
      }
    }
  };

  private NoOpResultView eventListener = new NoOpResultView() {
    @Override
    public void onResult(String type, Object object) {
      super.onResult(type, object);
      if ("infomationLike".equals(type)) {
        applyInfoLike((LikeBean) object);
      } else if ("voteLike".equals(type)) {
        applyVoteLike((LikeBean) object);
      }
    }
  };

  @Override
  public void bind(int position, List<WrapperBean> items) {
    // The row's data is the list itself. The adapter is built only on the first bind, so later
    // binds reassign this.items but do not hand the new list to the adapter.
    this.items = (List) items.get(position).data;
    if (contentAdapter == null) {
      contentAdapter = new WrapperListAdapter(context, this.items, itemCallback);
      contentList.setLayoutManager(new LinearLayoutManager(context));
      contentList.setAdapter(contentAdapter);
    }
  }

  /**
   * Needs bind to have run first, because contentAdapter is created there. Null or empty input
   * adds nothing and triggers no refresh.
   */
  public void appendItems(List<WrapperBean> items) {
    if (items != null && items.size() > 0) {
      contentAdapter.getItems().addAll(items);
      contentAdapter.notifyDataSetChanged();
    }
  }

  public void replaceItems(List<WrapperBean> items) {
    // Clears first and then defers to appendItems. With a null or empty list the items are
    // cleared, but appendItems sends no refresh notification.
    contentAdapter.getItems().clear();
    appendItems(items);
  }

  void applyVoteLike(LikeBean likeBean) {
    if (selectedVote != null) {
      int likeCount = selectedVote.getLikeCount();
      // Type 0 marks the entry liked and adds one; type 1 unlikes it and subtracts one, clamped at
      // zero, e.g. 5 becomes 4 and 0 stays 0. Any other type only rewraps the entry.
      if (likeBean.getType() == 0) {
        selectedVote.setLike(true);
        selectedVote.setLikeCount(++likeCount);
      } else if (likeBean.getType() == 1) {
        selectedVote.setLike(false);
        selectedVote.setLikeCount(--likeCount >= 0 ? likeCount : 0);
      }

      // Votes are rewrapped with view type 4, while info entries reuse their own getType(). The
      // new wrapper replaces the one at the clicked position.
      WrapperBean bean = new WrapperBean(4, selectedVote);
      contentAdapter.getItems().set(selectedPosition, bean);
      contentAdapter.notifyItemChanged(selectedPosition);
    }
  }

  void applyInfoLike(LikeBean likeBean) {
    if (selectedInfo != null) {
      int likeCount = selectedInfo.getLikeCount();
      if (likeBean.getType() == 0) {
        selectedInfo.setLike(true);
        selectedInfo.setLikeCount(++likeCount);
      } else if (likeBean.getType() == 1) {
        selectedInfo.setLike(false);
        selectedInfo.setLikeCount(--likeCount >= 0? likeCount : 0);
      }
      WrapperBean bean = new WrapperBean(selectedInfo.getType(), selectedInfo);
      contentAdapter.getItems().set(selectedPosition, bean);
      contentAdapter.notifyItemChanged(selectedPosition);
    }
  }
}
