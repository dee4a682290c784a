/*
 * Lists reply notifications with a single layout and holder for every row, passing along a type
 * that decides where a tapped row leads.
 */
package com.mb.picvisionlive.business.im_live.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentListBean;
import com.mb.picvisionlive.business.im_live.adapter.CommentViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class CommentListAdapter extends BaseAdapter2<CommentListBean>  {

    /**
     * Handed unchanged to each CommentViewHolder, where 0 and 1 select its two routing modes.
     */
    private final int type;

    public CommentListAdapter(Context context, List<CommentListBean> list,int type) {
        super(context, list);
        this.type=type;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflateView(R.layout.item_comment_notification, parent), context,type);
    }
}
