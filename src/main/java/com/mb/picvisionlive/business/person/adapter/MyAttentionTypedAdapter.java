/*
 * Each instance renders one kind of followed entity: the view type fixed at construction picks
 * stars (0), station masters (1) or users (2) for every row. getItemViewType returns that fixed
 * value while the list has items, and createDefaultHolder maps it to the matching holder and
 * layout.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.adapter.viewholder.AttentionUserViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.MyAttentionStationMasterViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.StarAttentionViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 我的关注列表
 */
public class MyAttentionTypedAdapter<T> extends BaseAdapter2<T> {

    /**
     * Set by the creator and never changed; it must be 0, 1 or 2 for createDefaultHolder to build
     * a holder.
     */
    private final int viewType;

    public MyAttentionTypedAdapter(Context ctx, List<T> list, int viewType) {
        super(ctx,list);

        this.viewType = viewType;

    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder holder = null;
        switch (viewType){
            // 关注的明星模块
            case 0:
                holder = new StarAttentionViewHolder(inflateView(R.layout.item_my_attention_star, parent), context);
                break;
            case 1:
                holder = new MyAttentionStationMasterViewHolder(inflateView(R.layout.item_my_attention_station_master, parent), context);
                break;
            case 2:
                holder = new AttentionUserViewHolder(inflateView(R.layout.item_my_attention_user, parent), context);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list, the base class's type is returned instead of the fixed value.
        if (items!= null && items.size()>0) {
            return viewType;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onRefresh() {

    }
}
