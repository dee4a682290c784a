/*
 * Keeps its own copy of the stars and reports one position more than the copy holds. Binding
 * passes the whole list and the position to StarViewHolder, which also holds this adapter and the
 * click listener, so the holder decides what each position shows.
 */
package com.mb.picvisionlive.business.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.main.activity.MainOverlayPanel;
import com.mb.picvisionlive.business.main.home.adapter.StarViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatars of the followed stars in the main overlay. One extra cell after the last star opens the
 * star list (see StarViewHolder).
 */
public class StarAdapter extends RecyclerView.Adapter<StarViewHolder> {

    private final Context context;
    private final List<StarBean> dataList = new ArrayList<>();
    private final MainOverlayPanel.OnStarClickListener clickListener;

    public StarAdapter(Context context, List<StarBean> data, MainOverlayPanel.OnStarClickListener clickListener) {
        this.context = context;
        // A null list leaves the adapter with no stars, only the extra cell.
        if (data != null) {
            dataList.addAll(data);
        }
        this.clickListener = clickListener;
    }

    /**
     * Returns the live list, not a copy, so edits through it change what gets bound, but the
     * RecyclerView picks them up only after a notify call.
     */
    public List<StarBean> getDataList() {
        return dataList;
    }

    @Override
    public StarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_star, parent, false),
                context, this, clickListener);
    }

    @Override
    public void onBindViewHolder(StarViewHolder holder, int position) {
        holder.bind(dataList, position);
    }

    @Override
    public int getItemCount() {
        // 3 stars give 4 positions, so the holder must cope with position == dataList.size(),
        // which has no StarBean.
        return dataList.size() + 1;
    }
}
