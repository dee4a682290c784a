/*
 * Lists the user's collected items and picks a row from each MyCollectionBean's type: 0 uses
 * CollectionArticleViewHolder, 1 CollectionSupportViewHolder and 2 CollectionImageViewHolder.
 * Every holder receives the fragment's AdapterCallback; the article and image holders also get the
 * DataView item listener, while the support holder does not.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.MyCollectionBean;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.person.adapter.viewholder.CollectionArticleViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.CollectionImageViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.CollectionSupportViewHolder;
import com.mb.picvisionlive.business.person.fragment.MyCollectionFragment;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionAdapter extends BaseAdapter2<MyCollectionBean> {

    private final int viewType;
    private final MyCollectionFragment.AdapterCallback fragmentListener;
    private final DataView itemListener;

    public MyCollectionAdapter(Context ctx, List<MyCollectionBean> list, int viewType,
                               MyCollectionFragment.AdapterCallback listener, DataView itemListener){

        super(ctx,list);

        this.viewType = viewType;

        fragmentListener = listener;
        this.itemListener = itemListener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder<MyCollectionBean> holder = null;
        // viewType here is the value from getItemViewType, so a bean of type 1 yields the support
        // row inflated from item_my_collection_support.
        switch (viewType){
            case 0:
                holder = new CollectionArticleViewHolder(inflateView(R.layout.item_my_collection_information,parent),context,fragmentListener,itemListener);
                break;
            case 1:
                holder = new CollectionSupportViewHolder(inflateView(R.layout.item_my_collection_support,parent),context,fragmentListener);
                break;
            case 2:
                holder = new CollectionImageViewHolder(inflateView(R.layout.item_my_collection_images_,parent),context,fragmentListener,itemListener);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Bean types 0 to 2 map directly to view types 0 to 2. Any other type, such as 5, or an
        // empty list falls back to the base class's view type.
        if (items.size()!=0) {
            switch (items.get(position).getType()) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                default:break;
            }
        }
        return super.getItemViewType(position);
    }

}
