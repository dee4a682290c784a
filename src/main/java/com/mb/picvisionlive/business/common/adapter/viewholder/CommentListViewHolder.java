/*
 * Hosts a nested RecyclerView of comments inside one row of an outer list, backed by a
 * CommentAdapter created on the first bind. The outer screen then edits comments through
 * addComments, updateComment, insertComment and removeComment. Each of these changes the adapter's
 * item list directly and redraws the whole nested list. All four use adapter, so bind must have
 * run first.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.adapter.CommentAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.CommentHolder;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListViewHolder extends DisposableViewHolder<WrapperBean> {
    RecyclerView recyclerView;
    private final Context context;
    private CommentAdapter adapter;
    private final CommentHolder.CommentActionListener listener;

    public CommentListViewHolder(View itemView, Context context, CommentHolder.CommentActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        recyclerView = itemView.findViewById(R.id.rv_comment);
    }

    @Override
    public void bind(int position, List<WrapperBean> dataList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (adapter == null) {
            // The adapter starts empty; comments arrive only through the methods below, never from
            // dataList.
            adapter = new CommentAdapter(context, new ArrayList<>(), listener);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
    }

    public void addComments(int position, List<CommentParentBean> datas) {
        // The position argument is not used; new comments are appended at the end of the nested
        // list.
        adapter.getItems().addAll(datas);
        adapter.notifyDataSetChanged();
    }

    public void updateComment(int position, CommentParentBean comment) {
        // The position indexes the nested list and must lie within its bounds, or the list throws
        // IndexOutOfBoundsException.
        adapter.getItems().set(position, comment);
        adapter.notifyDataSetChanged();
    }

    public void insertComment(int position, CommentParentBean comment) {
        adapter.getItems().add(position, comment);
        // notifyDataSetChanged rebinds every visible comment instead of animating a single insert.
        adapter.notifyDataSetChanged();
    }

    public void removeComment(int position) {
        adapter.getItems().remove(position);
        adapter.notifyDataSetChanged();
    }
}
