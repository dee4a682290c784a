/*
 * Shows picked images plus a trailing add tile while there are fewer than nine, and drops the add
 * tile at nine or more. Each holder receives this adapter and the delete listener, and binding
 * passes the whole image list with the row index and the current showDelete flag.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.PublishImageViewHolder;

import java.util.List;

/**
 * 图片适配器
 */
public class ImageAdapter extends RecyclerView.Adapter<PublishImageViewHolder> {

    private final Context context;

    /**
     * The caller's list is used directly, so changes to it show up once the caller notifies the
     * adapter.
     */
    private List<ImageBean> images;

    private boolean showDelete = false;

    private PublishImageViewHolder.OnImageDeleteListener listener;

    public ImageAdapter(Context context, List<ImageBean> images, PublishImageViewHolder.OnImageDeleteListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    /**
     * 显示创建的holder
     */
    @Override
    public PublishImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        PublishImageViewHolder holder;
        switch (type){
            case 0:{
                // 显示图片的 item
                View view = LayoutInflater.from(context).inflate(R.layout.item_image, viewGroup, false);
                holder = new PublishImageViewHolder(view, context, this, listener);
            } break;
            case 1:{
                // 添加一张图片 的item
                View view = LayoutInflater.from(context).inflate(R.layout.item_add_icon, viewGroup, false);
                holder = new PublishImageViewHolder(view, context, this, listener);
            } break;
            default:{
                View view = LayoutInflater.from(context).inflate(R.layout.item_add_icon, viewGroup, false);
                holder = new PublishImageViewHolder(view, context, this, listener);
            }
        }
        return holder;
    }

    public void setShowDelete(boolean showDelete){
        // Only stores the flag; rows already on screen change when they are bound again.
        this.showDelete = showDelete;
    }

    @Override
    public void onBindViewHolder(PublishImageViewHolder viewHolder, int index) {
        viewHolder.bind(images, index, showDelete);
    }

    public List<ImageBean> getImages(){
        return images;
    }

    @Override
    public int getItemCount() {
        // 如果集合里面的图片 >= 9 则直接显示所有图片；否则展示 没有图片和有图片两种类型
        return images.size() >= 9 ? images.size() : ( images.size() == 0 ? 1 : images.size() + 1);
    }

    /**
     * 通过条件判断 显示不同的item
     */
    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the add tile, which sits only at the index just past the last image and
        // only while there are fewer than nine.
        return (images.size() < 9 && position == images.size() ) ? 1 : 0;
    }
}
