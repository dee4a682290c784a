/*
 * Adapter for star items: every row inflates item_attach_star into a StarViewHolder that receives
 * the context and the click listener held here.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.StarViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class StarAdapter extends BaseAdapter2<StarBean>{

    /**
     * Final and shared by all rows, set only in the constructor.
     */
    private final StarViewHolder.StarClickListener listener;

    public StarAdapter(Context context, List<StarBean> items, StarViewHolder.StarClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public DisposableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StarViewHolder(inflateView(R.layout.item_attach_star, parent), context, listener);
    }
}
