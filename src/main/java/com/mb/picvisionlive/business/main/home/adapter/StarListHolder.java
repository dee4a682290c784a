/*
 * Shows a horizontal strip of stars with follow buttons in a home row. bind builds a StarAdapter
 * over the row's star list; for logged-in users it first drops the stars they already follow. A
 * follow click stores the star and its position and asks UserPresenter to toggle the follow.
 * eventListener receives the answer, sets the star's follow flag, reports the change to
 * MainOverlayPanel.updateStarList, and refreshes that one item. The more button opens
 * AttentionStarActivity only for logged-in users and shows a toast otherwise.
 */
package com.mb.picvisionlive.business.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.main.adapter.StarAdapter;
import com.mb.picvisionlive.business.main.activity.MainOverlayPanel;
import com.mb.picvisionlive.business.main.adapter.viewholder.StarViewHolder;
import com.mb.picvisionlive.business.person.activity.AttentionStarActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.group.UserPresenter;

import java.util.ArrayList;
import java.util.List;

public class StarListHolder extends DisposableViewHolder<WrapperBean> {
  RecyclerView starList;
  private final LinearLayout moreLayout;

  public StarListHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;
    starList = (RecyclerView) itemView.findViewById(R.id.rv_start_square);
    moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_star_ip_square);
    // eventListener is a field initializer and so is already assigned when this constructor body
    // hands it to the presenter.
    eventSender = new UserPresenter(eventListener);
  }

  private final Context context;
  private final UserPresenter eventSender;
  private StarAdapter starAdapter;
  private int selectedPosition;
  private StarBean selectedStar;

  private NoOpResultView eventListener = new NoOpResultView() {
    @Override
    public void onResult(String type, Object object) {
      super.onResult(type, object);
      if ("attentionStar".equals(type)) {
        AttentionBean bean = (AttentionBean) object;
        // selectedStar and selectedPosition hold only the last click, so the reply is applied to
        // whichever star was clicked last.
        if (selectedStar != null) {
          // Type 0 sets the flag to followed and type 1 clears it. The star is changed in place,
          // and the same type goes to MainOverlayPanel.
          if (bean.getType() == 0) {
            selectedStar.setIsFollow(true);
          } else if (bean.getType() == 1) {
            selectedStar.setIsFollow(false);
          }
          MainOverlayPanel.updateStarList(bean.getType(), selectedStar);
          // The stored position indexes the filtered list the adapter holds, not the original row
          // data.
          starAdapter.getItems().set(selectedPosition, selectedStar);
          starAdapter.notifyItemChanged(selectedPosition);
        }
      }
    }
  };

  @Override
  public void bind(int position, List<WrapperBean> items) {
    // A new horizontal layout manager is set on every bind, even when the star list is null.
    starList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
        false));
    List<StarBean> stars = (List<StarBean>) items.get(position).data;
    // A null list skips the adapter and the more-button listener entirely.
    if (stars != null) {
      List<StarBean> noFollowStars = new ArrayList<>();
      // Logged-in users only see stars they don't follow yet.
      if (UserCache.hasLoggedIn()) {
        // Keeps only unfollowed stars, e.g. follow flags true, false, false leave the last two.
        for(StarBean bean: stars) {
          if (!bean.isIsFollow()) {
            noFollowStars.add(bean);
          }
        }
        stars = noFollowStars;
      }
      // A new adapter is built on each bind, replacing the previous one. The position passed to
      // the follow callback indexes this adapter's list.
      starAdapter = new StarAdapter(context, stars, new StarViewHolder
          .OnStarFollowListener() {

        @Override
        public void onFollowClick(int position, StarBean person) {
          selectedPosition = position;
          selectedStar = person;
          eventSender.operateStarFollow("attentionStar", person.getId() + "");
        }
      });
      starList.setAdapter(starAdapter);
      moreLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (UserCache.hasLoggedIn()) {
            AttentionStarActivity.start(context, 2);
          } else {
            ToastUtils.showToast("");
          }
        }
      });
    }
  }
}
