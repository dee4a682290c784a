/*
 * Adapter for a gift ranking list where the first three positions each get their own holder class
 * and layout and every later position shares a fourth one. getItemViewType maps position to type
 * and createDefaultHolder maps type to holder, so both must change together.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoGiftRankListBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.GiftRank1ViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.GiftRank2ViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.GiftRank3ViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.GiftRank4ViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class InfoGiftRankAdapter extends BaseAdapter2<InfoGiftRankListBean> {

    public InfoGiftRankAdapter(Context context, List<InfoGiftRankListBean> items) {
        super(context, items);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        // Starts null and stays null for any type outside 0 to 3, which getItemViewType never
        // returns.
        DisposableViewHolder<InfoGiftRankListBean> holder = null;
        switch (viewType) {
            case 0:
                holder = new GiftRank1ViewHolder(inflateView(R.layout.item_anchor_gift_ranklist0, parent), context);
                break;
            case 1:
                holder = new GiftRank2ViewHolder(inflateView(R.layout.item_anchor_gift_ranklist1, parent), context);
                break;
            case 2:
                holder = new GiftRank3ViewHolder(inflateView(R.layout.item_anchor_gift_ranklist2, parent), context);
                break;
            case 3:
                holder = new GiftRank4ViewHolder(inflateView(R.layout.item_anchor_gift_ranklist3, parent), context);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        switch (position) {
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
                // All positions from 3 on share type 3; for example position 7 gets type 3 and so
                // the item_anchor_gift_ranklist3 layout.
                type = 3;
        }
        return type;
    }
}
