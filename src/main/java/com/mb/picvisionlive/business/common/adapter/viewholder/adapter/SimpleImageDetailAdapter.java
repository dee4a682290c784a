/*
 * Turns a list of image URLs into grid cells with no click handling, using
 * SimpleImageDetailHolder. Each holder gets the adapter's item list at creation to pick its size.
 * Every non-negative position is given view type 0, so all cells share one holder kind.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.SimpleImageDetailHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class SimpleImageDetailAdapter extends BaseAdapter2<String> {


    public SimpleImageDetailAdapter(Context context, List<String> lists) {
        super(context, lists);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup viewGroup, int viewType) {
        return new SimpleImageDetailHolder(inflateView(R.layout.item_image_detail, viewGroup), context, items);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= 0 ? 0 : super.getItemViewType(position);
    }

}
