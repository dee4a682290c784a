/*
 * Adapter that turns a list of StarBean items into square star cells. BaseAdapter2 holds the
 * context and data list, and this class only decides which holder to build. Every holder it builds
 * gets the same follow listener, so follow clicks reach whoever created the adapter.
 */
package com.mb.picvisionlive.business.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.main.adapter.viewholder.StarViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class StarAdapter extends BaseAdapter2<StarBean> {

    /**
     * Shared by all holders from this adapter; it may be null, and StarViewHolder then ignores
     * follow clicks.
     */
    private final StarViewHolder.OnStarFollowListener listener;

    public StarAdapter(Context context, List<StarBean> data, StarViewHolder.OnStarFollowListener listener) {
        super(context, data);
        this.listener = listener;
    }

    /**
     * 默认viewHolder
     */
    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup viewGroup, int ViewType) {
        // Inflates item_item_star_square and passes the adapter's context and listener; the view
        // type argument is not consulted here.
        return new StarViewHolder(inflateView(R.layout.item_item_star_square, viewGroup), context, listener);
    }
}
