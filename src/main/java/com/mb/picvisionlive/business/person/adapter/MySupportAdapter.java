/*
 * Lists support entries with a single holder, SupportViewHolder on item_my_support; the mode given
 * at construction is passed to each holder along with the ResultListener.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.SupportViewHolder;
import com.mb.picvisionlive.business.person.listener.ResultListener;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 我的应援
 */
public class MySupportAdapter extends BaseAdapter2<SupportListBean> {

    private final int viewType;
    private final ResultListener listener;

    public MySupportAdapter(Context ctx, List<SupportListBean> list, int viewType, ResultListener listener) {
        super(ctx,list);

        this.viewType = viewType;
        this.listener = listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        // this.viewType is the constructor's value, not the parameter, which is the list's own
        // view type; it is passed to the holder unchanged.
        return new SupportViewHolder(inflateView(R.layout.item_my_support, parent),context,this.viewType,listener);
    }
}
