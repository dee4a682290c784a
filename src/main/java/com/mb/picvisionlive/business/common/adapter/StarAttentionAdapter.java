/*
 * Shows SearchBean entries with one row type only: every row, whatever its viewType, is a
 * SearchStarViewHolder on the item_star_attention layout, sharing the OnStarClickListener given at
 * construction.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.common.listener.OnStarClickListener;
import com.mb.picvisionlive.business.common.adapter.viewholder.SearchStarViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class StarAttentionAdapter extends BaseAdapter2 {

    private final OnStarClickListener starListener;

    public StarAttentionAdapter(Context context, List<SearchBean> items, OnStarClickListener starListener) {
        super(context, items);
        this.starListener = starListener;
    }

    @Override
    public DisposableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as the user_info rows in SearchAdapter, but with a different holder
        // class.
        return new SearchStarViewHolder(inflateView(R.layout.item_star_attention, parent), context,starListener);
    }
}
