/*
 * Lists BalanceOfPayMentsBean records as BillViewHolder rows from item_budget_detail, with a
 * single view type and no callback, leaving all per-row work to the holder.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BalanceOfPayMentsBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.BillViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class BudgetDetailAdapter extends BaseAdapter2<BalanceOfPayMentsBean>{


    public BudgetDetailAdapter(Context ctx, List<BalanceOfPayMentsBean> list) {
        super(ctx, list);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new BillViewHolder(inflateView(R.layout.item_budget_detail,parent),context);
    }
}
