/*
 * Lists followed stars as StarViewHolder rows from item_my_attention; the delete listener passed
 * in goes to every holder, so removals are reported back to the caller.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.StarViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 我的关注列表
 */
public class MyAttentionAdapter extends BaseAdapter2<StarBean> {

    private final StarViewHolder.OnStarDeleteListener mListener;

    public MyAttentionAdapter(Context ctx, List<StarBean> list, StarViewHolder.OnStarDeleteListener listener){
        super(ctx,list);
        this.mListener=listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        // With a null root, the item's root layout parameters are ignored and the list supplies
        // defaults.
        return new StarViewHolder(inflater.inflate(R.layout.item_my_attention,null,false), context,mListener);
    }
}
