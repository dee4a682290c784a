/*
 * Adapts a list of SupportListBean rows for BaseAdapter2, which receives the context and items.
 * Its only step of its own is building the row holder.
 */
package com.mb.picvisionlive.business.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.SupportItemViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * All supports in the support square. Each row opens the support's detail page itself.
 */
public class SupportSquareAdapter extends BaseAdapter2<SupportListBean> {

    public SupportSquareAdapter(Context context, List<SupportListBean> items) {
        super(context, items);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so any type this method is asked for gets a SupportItemViewHolder
        // over item_support, with the adapter's context.
        return new SupportItemViewHolder(inflateView(R.layout.item_support, parent), context);
    }
}
