/*
 * Adapter for exchange items: every view type builds an ExchangeViewHolder from
 * item_exchange_list, given the context and the listener held here.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ExchangeBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.ExchangeViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter2<ExchangeBean> {

    /**
     * Final, so every holder created gets the same listener instance.
     */
    private final ExchangeViewHolder.OnExchangeClickListener listener;

    public ExchangeAdapter(Context context, List<ExchangeBean> items, ExchangeViewHolder.OnExchangeClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new ExchangeViewHolder(inflateView(R.layout.item_exchange_list, parent), context, listener);
    }
}
