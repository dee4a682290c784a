package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.CommentListViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.VoteItemViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.VoteViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.CommentHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * Vote page with three fixed rows: VoteItemViewHolder at 0, the vote web view at 1 and the comment
 * list at 2. Later positions use the base class type.
 */
public class VoteAdapter extends BaseAdapter2 {

    private final CommentHolder.CommentActionListener commentListener;

    /**
     * Comments arriving before the comment row's holder exists are buffered here. They are handed
     * over when position 2 is bound.
     */
    private boolean pending;
    private int pendingId;
    private List<CommentParentBean> pendingComments;
    private DisposableViewHolder commentHolder;

    public VoteAdapter(Context context, List<WrapperBean> items
            , CommentHolder.CommentActionListener commentListener) {
        super(context, items);
        this.commentListener = commentListener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder holder = null;
        switch (viewType){
            case 0:
                holder = new VoteItemViewHolder(inflateView(R.layout.item_information_first, parent), context);
                break;

            case 1:
                holder = new VoteViewHolder(inflateView(R.layout.item_vote_web_view, parent), context);
                break;
            case 2:
                holder = new CommentListViewHolder(inflateView(R.layout.publish_comment, parent), context, commentListener);
                // The holder is kept so later comment calls reach the list directly. Each newly
                // created comment holder replaces the previous one.
                commentHolder = holder;
                break;
        }
        return holder;
    }

    @Override
    public void bindItem(DisposableViewHolder holder, int position) {
        super.bindItem(holder, position);

        // Delivers the buffered comments once the comment row has a holder and position 2 is
        // bound.
        if (pending && commentHolder != null) {
            if (position == 2) {
                ((CommentListViewHolder) commentHolder).addComments(pendingId, pendingComments);
                pending = false;
            }
        }
    }

    /**
     * Null or empty lists are ignored and never overwrite a buffered list. Without a holder, only
     * the latest list is kept.
     */
    public void setComments(int id, List<CommentParentBean> comments) {
        if (comments == null || comments.size() == 0) {
            return;
        }

        if (null == commentHolder) {
            pending = true;
            pendingId = id;
            pendingComments = comments;
        } else {
            if (commentHolder instanceof CommentListViewHolder) {
                ((CommentListViewHolder) commentHolder).addComments(id, comments);
            }
        }
    }

    public void addComment(int position, CommentParentBean commentBean) {
        if(commentHolder instanceof CommentListViewHolder) {
            ((CommentListViewHolder) commentHolder).updateComment(position, commentBean);
        }
    }

    public void updateComment(int position, CommentParentBean commentBean) {
        if(commentHolder instanceof CommentListViewHolder) {
            ((CommentListViewHolder) commentHolder).insertComment(position, commentBean);
        }
    }

    public void setPlaceholderType(int position) {
        if(commentHolder instanceof CommentListViewHolder) {
            ((CommentListViewHolder) commentHolder).removeComment(position);
        }
    }

    /**
     * Positions 0, 1 and 2 must match the view types handled in createDefaultHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if(position == 0){
            type = 0;
        }else if(position == 1){
            type = 1;
        }else if(position ==2){
            type =2;
        }else{
            type = super.getItemViewType(position);
        }
        return type;
    }
}
