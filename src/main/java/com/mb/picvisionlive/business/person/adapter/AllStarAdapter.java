/*
 * Binds StarBean items to AttentionStarViewHolder rows inflated from item_all_star, giving every
 * holder the listener passed at construction so its follow actions reach the caller.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.AttentionStarViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class AllStarAdapter extends BaseAdapter2<StarBean> {


    private final AttentionStarViewHolder.OnStarAttentionListener mListener;

    public AllStarAdapter(Context ctx, List<StarBean> list, AttentionStarViewHolder.OnStarAttentionListener listener) {
        super(ctx, list);

        mListener=listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        // With a null root, the item layout's own root layout parameters are dropped and the list
        // supplies default ones instead.
        return new AttentionStarViewHolder(inflater.inflate(R.layout.item_all_star,null,false), context,mListener);
    }
}
