/*
 * Shows recharge options as RechargeViewHolder rows from item_charge_jiang, each holder given the
 * click listener passed at construction so a tapped option is reported to the caller.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ReChargeBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.RechargeViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class ChargeAdapter extends BaseAdapter2<ReChargeBean> {

    private final RechargeViewHolder.OnRechargeClickListener mListener;

    public ChargeAdapter(Context ctx, List<ReChargeBean> list, RechargeViewHolder.OnRechargeClickListener listener) {
        super(ctx, list);

        mListener = listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item's XML layout
        // parameters and leaves attaching the row to the RecyclerView.
        return new RechargeViewHolder(inflater.inflate(R.layout.item_charge_jiang, parent, false), context, mListener);
    }


}
