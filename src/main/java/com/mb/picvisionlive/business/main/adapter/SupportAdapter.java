/*
 * Adapter that shows SupportListBean items as square support-project cells. BaseAdapter2 keeps the
 * context and list, and this class builds the holder for each row. Binding and click handling live
 * in SupportViewHolder.
 */
package com.mb.picvisionlive.business.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.main.adapter.viewholder.SupportViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class SupportAdapter extends BaseAdapter2<SupportListBean> {

    public SupportAdapter(Context context, List<SupportListBean> data) {
        super(context, data);
    }

    /**
     * 默认viewHolder
     */
    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup viewGroup, int ViewType) {
        // Inflates item_item_support_square; the view type argument is ignored, so this is the
        // only holder this class builds.
        return new SupportViewHolder(inflateView(R.layout.item_item_support_square, viewGroup), context);
    }
}
