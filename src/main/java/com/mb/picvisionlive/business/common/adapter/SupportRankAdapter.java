/*
 * Builds a ranking list in which the first three positions each get their own holder and layout,
 * while every later position shares a fourth. getItemViewType turns the position alone into a view
 * type from 0 to 3, and createDefaultHolder maps each type to a holder class and an
 * item_anchor_gift_ranklist layout, so row content never affects which look a row gets.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.SupportGiftRankListActivity;
import com.mb.picvisionlive.business.common.adapter.viewholder.SupportRankViewHolder1;
import com.mb.picvisionlive.business.common.adapter.viewholder.SupportRankViewHolder2;
import com.mb.picvisionlive.business.common.adapter.viewholder.SupportRankViewHolder3;
import com.mb.picvisionlive.business.common.adapter.viewholder.SupportRankViewHolder4;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class SupportRankAdapter extends BaseAdapter2<SupportGiftRankListActivity> {

    public SupportRankAdapter(Context context, List<SupportGiftRankListActivity> items) {
        super(context, items);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder holder = null;
        switch (viewType){
            case 0:
                holder = new SupportRankViewHolder1(inflateView(R.layout.item_anchor_gift_ranklist0, parent), context);
                break;
            case 1:
                holder = new SupportRankViewHolder2(inflateView(R.layout.item_anchor_gift_ranklist1, parent), context);
                break;
            case 2:
                holder = new SupportRankViewHolder3(inflateView(R.layout.item_anchor_gift_ranklist2, parent), context);
                break;
            case 3:
                holder = new SupportRankViewHolder4(inflateView(R.layout.item_anchor_gift_ranklist3, parent), context);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Only the position decides the type: 0 gives 0, 1 gives 1 and 2 gives 2, while any other,
        // for example position 7, falls to the default and gives 3, which is built as
        // SupportRankViewHolder4 on item_anchor_gift_ranklist3.
        switch (position){
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            default:
                type = 3;
                break;
        }
        return type;
    }
}
