/*
 * Builds one HotViewHolder per row from item_hot_search for a list of plain strings, passing each
 * the context and the single star click listener given at construction.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.adapter.viewholder.HotViewHolder;
import com.mb.picvisionlive.business.common.listener.OnStarClickListener;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 热门搜索适配器
 */
public class HotSearchAdapter extends BaseAdapter2<String> {

    /**
     * Final, so it cannot be swapped after the adapter is built.
     */
    private final OnStarClickListener listener;

    public HotSearchAdapter(Context context, List<String> items, OnStarClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public DisposableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotViewHolder(inflateView(R.layout.item_hot_search,parent),context,listener);
    }
}
