/*
 * Builds every row of an untyped item list as a WithdrawalsLimitViewHolder inflated from
 * item_withdrawals_introduce, ignoring the requested view type.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.adapter.viewholder.WithdrawalsLimitViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class WithdrawalsAdapter extends BaseAdapter2{

    public WithdrawalsAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public DisposableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No listener is passed, so this adapter wires no callbacks of its own to the rows.
        return new WithdrawalsLimitViewHolder(inflateView(R.layout.item_withdrawals_introduce,parent),context);

    }
}
