/*
 * Lists the user's own published posts and picks either an information row or an image row from
 * each InfoListBean's type. Both holders receive the operate listener and the DataView click
 * listener, so edits and taps are reported to the fragment and the caller.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.person.adapter.viewholder.MyPublishViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.PublishImageViewHolder;
import com.mb.picvisionlive.business.person.fragment.MyPublishFragment;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 我的发布
 */
public class MyPublishAdapter extends BaseAdapter2<InfoListBean> {

    private final DataView clickListener;
    private final MyPublishFragment.OnItemOperateListener listener;

    public MyPublishAdapter(Context ctx, List<InfoListBean> list, MyPublishFragment.OnItemOperateListener listener, DataView clickListener) {

        super(ctx, list);

        this.clickListener = clickListener;
        this.listener = listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder<InfoListBean> holder = null;
        switch (viewType) {
            case 0:
                holder = new MyPublishViewHolder(inflateView(R.layout.item_information_my, parent), context, listener, clickListener);
                break;
            case 1:
                holder = new PublishImageViewHolder(inflateView(R.layout.item_images_my, parent), context, listener, clickListener);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Bean types are offset by one from view types: type 1 maps to view type 0
        // (item_information_my) and type 2 to view type 1 (item_images_my). Any other type, or an
        // empty list, falls back to the base class's view type.
        if (items.size() != 0) {
            if (1 == (items.get(position)).getType()) {
                return 0;
            } else if (2 == (items.get(position)).getType()) {
                return 1;
            }
        }
        return super.getItemViewType(position);
    }
}
