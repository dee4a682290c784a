/*
 * Shows mixed search results in one list: the _index string of each SearchBean picks a view type
 * from 0 to 5 in getItemViewType, and createDefaultHolder builds the matching holder and layout.
 * The follow listener given at construction goes to the user, star, image-text and images holders,
 * while the support and live-room holders are built without it.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.common.listener.OnItemActionListener;
import com.mb.picvisionlive.business.common.adapter.viewholder.SearchLiveListViewHolder2;
import com.mb.picvisionlive.business.common.adapter.viewholder.SearchUserViewHolder;
import com.mb.picvisionlive.business.common.adapter.viewholder.StarAttentionViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.SearchImagesViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.SearchInfoViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.SearchSupportViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class SearchAdapter extends BaseAdapter2<SearchBean> {

    /**
     * Final and shared by the four holder types that take a listener.
     */
    private final OnItemActionListener followListener;

    public SearchAdapter(Context context, List<SearchBean> items, OnItemActionListener followListener) {
        super(context, items);
        this.followListener = followListener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder holder = null;
        switch (viewType) {
            case 0:
                // user_info results use the item_star_attention layout, while star results use
                // item_search_star.
                holder = new SearchUserViewHolder(inflateView(R.layout.item_star_attention, parent), context, followListener);
                break;
            case 1:
                holder = new StarAttentionViewHolder(inflateView(R.layout.item_search_star, parent), context, followListener);
                break;
            case 2:
                holder = new SearchInfoViewHolder(inflateView(R.layout.item_information, parent), context, followListener);
                break;
            case 3:
                holder = new SearchImagesViewHolder(inflateView(R.layout.item_images, parent), context, followListener);
                break;
            case 4:
                // Built without followListener, like the live-room holder below.
                holder = new SearchSupportViewHolder(inflateView(R.layout.item_support, parent), context);
                break;
            case 5:
                holder = new SearchLiveListViewHolder2(inflateView(R.layout.item_live, parent), context);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list no item is read, and the base adapter decides the type.
        if (items != null && items.size() > 0) {
            String type = items.get(position)._index;
            int viewType = 0;
            // For example, an item whose _index is "images" gives 3, which is built as a
            // SearchImagesViewHolder on item_images; any string not listed here falls to the base
            // adapter's type.
            switch (type) {
                case "user_info":
                    viewType = 0;
                    break;
                case "star":
                    viewType = 1;
                    break;
                case "image_text":
                    viewType = 2;
                    break;
                case "images":
                    viewType = 3;
                    break;
                case "support":
                    viewType = 4;
                    break;
                case "live_room":
                    viewType = 5;
                    break;
                default:
                    viewType = super.getItemViewType(position);
                    break;
            }
            return viewType;
        }
        return super.getItemViewType(position);
    }
}
