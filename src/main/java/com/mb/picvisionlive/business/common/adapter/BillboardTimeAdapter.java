/*
 * Supplies BillboardTimeBean rows to a list, building every row, whatever its view type, as a
 * BillboardViewHolder2 inflated from item_past_week_billboard.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BillboardTimeBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.BillboardViewHolder2;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class BillboardTimeAdapter extends BaseAdapter2{

    private BillboardViewHolder2.BillboardClickListener clickListener;
    /**
     * Set once in the constructor and passed unchanged, together with the click listener, to every
     * holder this adapter creates, so all rows share the same value.
     */
    private final int itemType;
    public BillboardTimeAdapter(Context context, List<BillboardTimeBean> items, BillboardViewHolder2.BillboardClickListener clickListener, int itemType) {
        super(context, items);
        this.clickListener = clickListener;
        this.itemType = itemType;
    }

    @Override
    public DisposableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted here, so any type the base adapter reports still yields this
        // holder.
        return new BillboardViewHolder2(inflateView(R.layout.item_past_week_billboard, parent), context,clickListener,itemType);
    }
}
