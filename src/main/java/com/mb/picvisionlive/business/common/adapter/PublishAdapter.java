/*
 * Drives a screen of five fixed rows, with positions 0 to 4 each mapped to its own view type:
 * CountDownViewHolder, SupportProgressViewHolder, ArticleViewHolder2, SupportRankViewHolder and
 * CommentListViewHolder2. The comment-list holder is kept in a typed field once created, and the
 * comment methods call it directly. Comments given before that holder exists are parked and
 * appended when position 4 is next bound.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.ArticleViewHolder2;
import com.mb.picvisionlive.business.common.adapter.viewholder.CommentListViewHolder2;
import com.mb.picvisionlive.business.common.adapter.viewholder.CountDownViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.SupportProgressViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.SupportRankViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.CommentHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class PublishAdapter extends BaseAdapter2 {

    private final CommentHolder.CommentActionListener commentListener;

    /**
     * Raised by setComments while commentHolder is null; pendingId and pendingComments then keep
     * the newest batch, each call replacing the last.
     */
    private boolean pending;
    private int pendingId;
    private List<CommentParentBean> pendingComments;
    /**
     * Typed field, so no casts are needed; it is set only when a type-4 holder is created.
     */
    private CommentListViewHolder2 commentHolder;

    public PublishAdapter(Context context, List<WrapperBean> items
            , CommentHolder.CommentActionListener commentListener) {
        super(context, items);
        this.commentListener = commentListener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new CountDownViewHolder(inflateView(R.layout.item_support_image, parent), context);
                break;
            case 1:
                holder = new SupportProgressViewHolder(inflateView(R.layout.item_raise_money, parent), context);
                break;
            case 2:
                holder = new ArticleViewHolder2(inflateView(R.layout.publish_txt_img, parent), context);
                break;
            case 3:
                holder = new SupportRankViewHolder(inflateView(R.layout.publish_support_rank_list, parent), context);
                break;
            case 4:
                holder = new CommentListViewHolder2(inflateView(R.layout.publish_comment, parent), context, commentListener);
                commentHolder = (CommentListViewHolder2) holder;
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void bindItem(DisposableViewHolder holder, int position) {
        super.bindItem(holder, position);

        // pending is cleared in setComments once the holder exists, or here once appended.
        if (pending && commentHolder != null) {
            if (position == 4) {
                // Delivered after super.bindItem, so the parked batch is appended to the row that
                // was just bound.
                commentHolder.appendComments(pendingId, pendingComments);
                pending = false;
            }
        }
    }

    public void setComments(int id, List<CommentParentBean> comments) {
        if (comments == null || comments.size() == 0) {
            return;
        }

        if (null == commentHolder) {
            pending = true;
            pendingId = id;
            pendingComments = comments;
        } else {
            // Clearing pending here stops a batch parked earlier from being appended again when
            // position 4 is later bound, since this newer batch goes straight to the holder.
            pending = false;
            commentHolder.appendComments(id, comments);
        }
    }

    public void addComment(int position, CommentParentBean commentBean) {
        // Called with no guard, so the comment row must have been created first; the call maps
        // onto the holder's updateComment.
        commentHolder.updateComment(position, commentBean);
    }

    public void updateComment(int position, CommentParentBean commentBean) {
        // Maps onto the holder's prependComment, and like addComment it needs commentHolder to be
        // set.
        commentHolder.prependComment(position, commentBean);
    }

    public void setPlaceholderType(int position) {
        commentHolder.removeComment(position);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // For example, position 3 gives type 3 and a SupportRankViewHolder, while position 5 or
        // higher takes the base adapter's type, which createDefaultHolder builds only if it is 0
        // to 4.
        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 1;
        } else if (position == 2) {
            type = 2;
        } else if (position == 3) {
            type = 3;
        } else if (position == 4){//4评论
            type = 4;
        } else{
            type = super.getItemViewType(position);
        }
        return type;
    }
}
