/*
 * Shows LiveListBean entries as a single-type list in which every row is a LiveListViewHolder
 * inflated from the item_live layout, using the adapter's context.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.LiveListBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.LiveListViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class LiveListAdapter extends BaseAdapter2<LiveListBean> {

    public LiveListAdapter(Context context, List<LiveListBean> items) {
        super(context, items);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every type the base adapter reports yields this same holder.
        return new LiveListViewHolder(inflateView(R.layout.item_live,parent),context);
    }

}
