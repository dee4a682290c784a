/*
 * Supplies the list adapter for top-level comments. The base adapter holds the context and the
 * comment list. Each new row inflates the comment item layout into a CommentHolder that gets the
 * same action listener. The listener is stored once, so every row reports its clicks to one
 * receiver.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.CommentHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class CommentAdapter extends BaseAdapter2<CommentParentBean> {

    private final CommentHolder.CommentActionListener listener;

    public CommentAdapter(Context context, List<CommentParentBean> lists, CommentHolder.CommentActionListener listener) {
        super(context, lists);
        this.listener = listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup viewGroup, int viewType) {
        return new CommentHolder(inflateView(R.layout.item_comment, viewGroup), context, listener);
    }
}
