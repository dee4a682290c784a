/*
 * A generic list adapter base that holds a layout id and a list of items, and leaves row binding
 * to subclasses. getView asks ViewHolder.get for a holder built from that layout, possibly reusing
 * convertView. It then calls the subclass's convert with the item at that position and returns the
 * holder's root view. Replacing the list through setItems invalidates the whole data set so the
 * list rebuilds its rows.
 */
package com.mb.picvisionlive.live_im.live.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mb.picvisionlive.live_im.live.frame.utils.ViewHolder;

import java.util.List;

/*******************************************
 * 功能说明:   base适配器
 * 类 说 明: Base-ViewAdapter，使用了ViewHolder机制
 ******************************************/
public abstract class BaseViewAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items; //使用范型
    protected final int layoutId;

    public BaseViewAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * 刷新数据
     *
     * @param items
     */

    public void setItems(List<T> items) {
        this.items = items;

        // Signals invalidation rather than a plain change, so observers treat the old data as no
        // longer available instead of just re-binding rows.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }


    /**
     * 返回当前条目的位置
     *
     * @param position
     * @return
     */

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh = createViewHolder(position, convertView, parent);
        convert(vh, getItem(position), position);
        return vh.getConvertView();
    }

    // 创建一个ViewHolder
    private ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.get(context, convertView, parent, layoutId, position);
        return vh;
    }


    /**
     * 将数据绑定到条目布局
     *
     * @param vh
     * @param item 数据格式是范型
     */

    public abstract void convert(ViewHolder vh, T item, int position);

}
