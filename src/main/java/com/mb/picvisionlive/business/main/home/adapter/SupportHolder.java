/*
 * Fills a home row with a two-column grid of support entries taken from the row's data list, and
 * makes the more button open SupportSquareActivity. A new SupportAdapter and grid layout are set
 * on every bind. A null list leaves the grid and the button as they were.
 */
package com.mb.picvisionlive.business.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.SupportSquareActivity;
import com.mb.picvisionlive.business.main.adapter.SupportAdapter;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class SupportHolder extends DisposableViewHolder<WrapperBean> {

  LinearLayout moreLayout;
  RecyclerView supportList;
  private final Context context;
  private SupportAdapter supportAdapter;

  public SupportHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;
    moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_support_more);
    supportList = (RecyclerView) itemView.findViewById(R.id.rv_support_square);
  }

  @Override
  public void bind(int position, List<WrapperBean> items) {
    // The row's data list is passed to SupportAdapter unchanged through a raw cast.
    List supports = (List) items.get(position).data;
    if (supports != null) {
      supportAdapter = new SupportAdapter(context, supports);
      // Span count 2 places entries in pairs, e.g. five entries fill three rows and the last row
      // holds one.
      supportList.setLayoutManager(new GridLayoutManager(context, 2));
      supportList.setAdapter(supportAdapter);
      moreLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SupportSquareActivity.start(context);
        }
      });
    }
  }
}
