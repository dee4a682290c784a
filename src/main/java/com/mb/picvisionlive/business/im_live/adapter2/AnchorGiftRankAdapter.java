/*
 * Supplies the anchor gift ranking to the base adapter, giving the top three places their own
 * layouts and holders while every later place shares one numbered layout. getItemViewType maps a
 * position to a type from 0 to 3, and createDefaultHolder turns that type into the matching holder
 * with its layout.
 */
package com.mb.picvisionlive.business.im_live.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AnchorGiftRankListBean;
import com.mb.picvisionlive.business.im_live.adapter.AnchorGiftRank0ViewHolder;
import com.mb.picvisionlive.business.im_live.adapter.AnchorGiftRank1ViewHolder;
import com.mb.picvisionlive.business.im_live.adapter.AnchorGiftRank2ViewHolder;
import com.mb.picvisionlive.business.im_live.adapter.AnchorGiftRank3ViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 财富排行adapter
 */
public class AnchorGiftRankAdapter extends BaseAdapter2<AnchorGiftRankListBean> {

    public AnchorGiftRankAdapter(Context context, List<AnchorGiftRankListBean> list) {
        super(context, list);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder holder = null;
        switch(viewType){
            case 0:
                holder = new AnchorGiftRank0ViewHolder(inflateView(R.layout.item_anchor_gift_ranklist0, parent), context);
                break;
            case 1:
                holder = new AnchorGiftRank1ViewHolder(inflateView(R.layout.item_anchor_gift_ranklist1, parent), context);
                break;
            case 2:
                holder = new AnchorGiftRank2ViewHolder(inflateView(R.layout.item_anchor_gift_ranklist2, parent), context);
                break;
            case 3:
                holder = new AnchorGiftRank3ViewHolder(inflateView(R.layout.item_anchor_gift_ranklist3, parent), context);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        int valueType;

        // Positions 0, 1 and 2 keep their own type, and every later position maps to 3, so
        // position 9 gives type 3 and uses the numbered holder.
        switch(position){
            case 0:
                valueType = 0;
                break;
            case 1:
                valueType = 1;
                break;
            case 2:
                valueType = 2;
                break;
            default:
                valueType = 3;
                break;
        }

        return valueType;
    }
}
