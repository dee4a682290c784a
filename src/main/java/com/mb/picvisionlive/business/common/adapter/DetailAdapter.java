/*
 * Adapter for a detail page whose first three positions are fixed sections: position 0 an info
 * header, 1 an image block and 2 a comment list, with later positions falling back to the base
 * adapter's view type. The comment-list holder is remembered so that the comment methods here
 * forward changes straight into it rather than through the adapter's own items. Comments that
 * arrive before that holder exists are stored and replayed when position 2 is bound.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.business.common.adapter.viewholder.ImagesDetailViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.InfoDetailViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.CommentListViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.CommentHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class DetailAdapter extends BaseAdapter2<WrapperBean> {

    private final CommentHolder.CommentActionListener commentListener;

    private final ImagesDetailActivity.ImageClickListener imageListener;

    /**
     * Last comment-list holder created; null until type 2 has been created, and each later
     * creation replaces it.
     */
    private DisposableViewHolder currentHolder;

    // comments received before the comment holder was created, applied when it gets bound
    private boolean pendingBind;
    /**
     * Only one pending batch is kept: a second early call to bindComments overwrites the first.
     */
    private int pendingPosition;
    private List<CommentParentBean> pendingComments;

    public DetailAdapter(Context context, List<WrapperBean> list,
                         CommentHolder.CommentActionListener commentListener,
                         ImagesDetailActivity.ImageClickListener imageListener) {
        super(context, list);

        this.commentListener = commentListener;
        this.imageListener = imageListener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder<WrapperBean> holder;
        switch (viewType) {
            case 0:
                holder = new InfoDetailViewHolder(inflateView(R.layout.item_information_first, parent), context);
                break;

            case 1:
                holder = new ImagesDetailViewHolder(inflateView(R.layout.item_images_view, parent), context, imageListener);
                break;

            case 2:
                holder = new CommentListViewHolder(inflateView(R.layout.publish_comment, parent), context, commentListener);
                currentHolder = holder;
                break;

            default:
                // Any view type other than 0, 1 or 2 gets no holder here.
                holder = null;
        }
        return holder;
    }

    @Override
    public void bindItem(DisposableViewHolder holder, int position) {
        super.bindItem(holder, position);

        // Replays the stored batch the first time position 2 is bound once the holder exists; for
        // example bindComments(5, list) called early is applied here as addComments(5, list), then
        // the flag is cleared so later rebinds do not add it again.
        if (pendingBind && currentHolder != null && position == 2) {
            ((CommentListViewHolder) currentHolder).addComments(pendingPosition, pendingComments);
            pendingBind = false;
            pendingComments = null;
        }
    }

    public void bindComments(int anchor, List<CommentParentBean> comments) {
        // Null or empty lists are ignored and leave any pending batch untouched.
        if (comments != null && comments.size() != 0) {
            if (currentHolder == null) {
                pendingBind = true;
                pendingPosition = anchor;
                pendingComments = comments;
            } else if (currentHolder instanceof CommentListViewHolder) {
                ((CommentListViewHolder) currentHolder).addComments(anchor, comments);
            }
        }
    }

    public void updateComment(int position, CommentParentBean commentParentBean) {
        // These forwarding calls do nothing until the comment holder exists; unlike bindComments
        // they are not queued.
        if (currentHolder instanceof CommentListViewHolder)
            ((CommentListViewHolder) currentHolder).updateComment(position, commentParentBean);
    }

    public void addComment(int position, CommentParentBean commentParentBean) {
        if (currentHolder instanceof CommentListViewHolder)
            ((CommentListViewHolder) currentHolder).insertComment(position, commentParentBean);
    }

    public void setPlaceholderType(int position) {
        if (currentHolder instanceof CommentListViewHolder)
            ((CommentListViewHolder) currentHolder).removeComment(position);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 1;
        } else if (position == 2) {
            type = 2;
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }
}
