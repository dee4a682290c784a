/*
 * Turns a list of image URLs into clickable grid cells. Each ImageDetailHolder gets the click
 * listener and the full item list, and it reads that list once, at creation, to size its card.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.ImageDetailHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class ImageDetailAdapter extends BaseAdapter2<String> {

    private final ImagesDetailActivity.ImageClickListener listener;

    public ImageDetailAdapter(Context context, List<String> lists, ImagesDetailActivity.ImageClickListener listener) {
        super(context, lists);
        this.listener = listener;
    }


    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup viewGroup, int viewType) {
        return new ImageDetailHolder(inflateView(R.layout.item_image_detail, viewGroup), context, listener, items);
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-negative position maps to view type 0, so all cells share one holder kind.
        return position >= 0 ? 0 : super.getItemViewType(position);
    }

}
