/*
 * Builds one HistoryViewHolder per row from item_history_search for a list of plain strings,
 * passing each the context and the shared star click listener.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.adapter.viewholder.HistoryViewHolder;
import com.mb.picvisionlive.business.common.listener.OnStarClickListener;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 搜索历史适配器
 */
public class HistorySearchAdapter extends BaseAdapter2<String> {

    /**
     * Supplied once at construction and handed unchanged to every history row holder.
     */
    private final OnStarClickListener listener;

    public HistorySearchAdapter(Context context, List<String> items, OnStarClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public DisposableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflateView(R.layout.item_history_search, parent),context,listener);
    }
    
}
