/*
 * A generic RecyclerView adapter over its own copy of the caller's list that can append one
 * placeholder row, an empty-content or failed page, after the items. The placeholder is kept in
 * typePositions as a layout id mapped to its position. getItemViewType returns that layout id at
 * that position, and createItemViewHolder dispatches on it, while createDefaultHolder supplies
 * holders for normal rows. A registered data observer drops the placeholder on a full data change
 * once the item count differs from the count recorded when it was set.
 */
package com.mb.picvisionlive.frame.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.base.holder.EmptyViewHolder;
import com.mb.picvisionlive.frame.base.holder.RefreshViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseAdapter2<T> extends RecyclerView.Adapter implements RefreshViewHolder.OnRefreshListener {

    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected LayoutInflater inflater;
    /**
     * Maps a placeholder layout id to the adapter position it occupies; setPlaceholderType keeps
     * at most one entry, and its size is added to getItemCount.
     */
    private HashMap<Integer, Integer> typePositions = new HashMap<>();

    /**
     * 最后记录的items大小，不等于这个大小时清空typePositions。
     */
    private int countAtLastSet = 0;

    /**
     * 当有数据变动且items大小改变时，清空typePositions。
     */
    private class DataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            // Only onChanged is overridden, so range notifications such as notifyItemInserted
            // leave the placeholder in place.
            if (items.size() != countAtLastSet) {
                typePositions.clear();
            }
        }
    }

    private final DataObserver dataObserver = new DataObserver();

    public BaseAdapter2(Context context, List<T> items) {
        this.context = context;
        if (items != null) {
            // The list's elements are copied into this adapter's own list, so later changes to the
            // caller's list are not seen; getItems exposes the copy.
            this.items.addAll(items);
        }
        inflater = LayoutInflater.from(this.context);
        registerAdapterDataObserver(dataObserver);
    }

    @Override
    public int getItemViewType(int position) {

        // With no placeholder, every position gets the superclass's default view type.
        if (typePositions.size() == 0) {
            return super.getItemViewType(position);
        } else if (typePositions.containsKey(R.layout.default_page_no_content) &&
                typePositions.get(R.layout.default_page_no_content) == position) { // placeholder 放在指定位置
            return R.layout.default_page_no_content;

        } else if (typePositions.containsKey(R.layout.default_page_failed) &&
                typePositions.get(R.layout.default_page_failed) == position) { // placeholder 放在指定位置
            return R.layout.default_page_failed;

        } else {
            return super.getItemViewType(position);
        }
    }

    public DisposableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder holder;
        switch (viewType) {
            case R.layout.default_page_failed: {
                holder = new RefreshViewHolder(context,
                        inflater.inflate(R.layout.default_page_failed, parent, false),
                        this);
                break;
            }
            case R.layout.default_page_no_content: {
                holder = new EmptyViewHolder(inflater.inflate(R.layout.default_page_no_content, parent, false));
                break;
            }
            default: {
                holder = createDefaultHolder(parent, viewType);
            }
        }

        return holder;
    }

    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DisposableViewHolder) holder, position);
    }

    public void bindItem(DisposableViewHolder holder, int position) {
        holder.bind(position, items);
    }

    public View inflateView(int layoutId, ViewGroup parent) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        // Example: 3 items plus a no-content placeholder give a count of 4, with the placeholder
        // at position 3.
        return (items != null ? items.size() : 0) + typePositions.size();
    }

    @Override
    public void onRefresh() {

    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 显示无数据。
     */
    public void showNoContent() {
        setPlaceholderType(R.layout.default_page_no_content);
    }

    public void showNoContentIfEmpty() {
        // Only an empty list triggers this, so the placeholder lands at position 0.
        if (getItems().size() <= 0) {
            showNoContent();
        }
    }

    /**
     * 设置占位类型
     */
    private void setPlaceholderType(int placeholderType) {
        // countAtLastSet must be written before notifyDataSetChanged, because that call reaches
        // DataObserver.onChanged, which would otherwise see a size mismatch and clear the entry
        // just added.
        countAtLastSet = items != null ? items.size() : 0;
        typePositions.clear();
        // The placeholder goes right after the last item; clearing first means a new placeholder
        // replaces any previous one.
        typePositions.put(placeholderType, countAtLastSet);
        notifyDataSetChanged();
    }
}
