/*
 * Adapter for child comment rows: each row inflates item_comment_son into a CommentSonViewHolder
 * that gets the context and the comment-list activity's action listener, the same one for all
 * rows.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentSonBean;
import com.mb.picvisionlive.business.common.activity.CommentMsgListActivity;
import com.mb.picvisionlive.business.common.adapter.viewholder.CommentSonViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class CommentSonAdapter extends BaseAdapter2<CommentSonBean> {

    /**
     * Set once in the constructor and never replaced, so every holder receives this same listener.
     */
    private  CommentMsgListActivity.OnCommentActionListener listener;
    public CommentSonAdapter(Context context, List<CommentSonBean> items, CommentMsgListActivity.OnCommentActionListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public DisposableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentSonViewHolder(inflateView(R.layout.item_comment_son,parent),context,listener);
    }
}
