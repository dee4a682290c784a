/*
 * Shows ItemListBean entries in a single-type list, with each row a MoneyViewHolder inflated from
 * item_money, and routes row taps to the MoneyClickListener given at construction.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ItemListBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.MoneyViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class MoneyAdapter extends BaseAdapter2<ItemListBean> {

    /**
     * Final and shared by every holder the adapter creates; it is passed on as is, so a null
     * listener reaches each MoneyViewHolder unchanged.
     */
    private final MoneyViewHolder.MoneyClickListener moneyListener;

    public MoneyAdapter(Context context, List<ItemListBean> items,MoneyViewHolder.MoneyClickListener moneyListener) {
        super(context, items);
        this.moneyListener =moneyListener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new MoneyViewHolder(inflateView(R.layout.item_money, parent), context,moneyListener);
    }
}
