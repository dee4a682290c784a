/*
 * Hosts a nested RecyclerView of comments whose CommentAdapter is created on the first bind with
 * an empty list. After that, the list is filled only through the append, update, prepend and
 * remove methods. Each of those edits the list returned by getItems and then calls
 * notifyDataSetChanged, so bind must have run before any of them or commentAdapter is null.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.adapter.CommentAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.CommentHolder;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListViewHolder2 extends DisposableViewHolder<CommentParentBean> {

    RecyclerView recyclerView;
    private final Context context;
    private final CommentHolder.CommentActionListener listener;
    private CommentAdapter commentAdapter;

    public CommentListViewHolder2(View view, Context context, CommentHolder.CommentActionListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_comment);
    }

    @Override
    public void bind(int position, List<CommentParentBean> data) {
        // position and data are not used here; a new layout manager is set on every bind but the
        // adapter is kept, so comments already added survive rebinding
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(context, new ArrayList<CommentParentBean>(), listener);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(commentAdapter);
        }
    }

    public void appendComments(int position, List<CommentParentBean> data) {
        if (data != null && data.size() > 0) {
            for (CommentParentBean commentBean: data) {
                // Duplicates are skipped using the list's contains, so what counts as a duplicate
                // depends on CommentParentBean's equals; null or empty input changes nothing
                if (!commentAdapter.getItems().contains(commentBean)) {
                    commentAdapter.getItems().add(commentBean);
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    public void updateComment(int position, CommentParentBean comment) {
        // position indexes the comment list itself and must be within its size
        commentAdapter.getItems().set(position, comment);
        commentAdapter.notifyDataSetChanged();
    }

    public void prependComment(int position, CommentParentBean comment) {
        // The position argument is ignored; the comment always goes to the top
        commentAdapter.getItems().add(0, comment);
        commentAdapter.notifyDataSetChanged();
    }

    public void removeComment(int position) {
        // remove(int) deletes by index, not by object
        commentAdapter.getItems().remove(position);
        commentAdapter.notifyDataSetChanged();
    }
}
