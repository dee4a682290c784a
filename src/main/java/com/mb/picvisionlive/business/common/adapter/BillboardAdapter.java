/*
 * Adapter for ranking billboard rows: every row, whatever its view type, inflates item_billboard
 * into a BillboardViewHolder that receives the context and the fragment's item listener.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.RankBillboardBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.BillboardViewHolder;
import com.mb.picvisionlive.business.common.fragment.BillboardFragment;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class BillboardAdapter extends BaseAdapter2<RankBillboardBean> {

    /**
     * Passed unchanged to every holder this adapter creates, so all rows share the one listener
     * given at construction.
     */
    private BillboardFragment.RankItemListener listener;
    
    public BillboardAdapter(Context context, List<RankBillboardBean> items, BillboardFragment.RankItemListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public DisposableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillboardViewHolder(inflateView(R.layout.item_billboard, parent),context,listener);
    }

}
