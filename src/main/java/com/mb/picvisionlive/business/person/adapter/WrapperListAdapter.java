/*
 * Mixed feed of WrapperBean items in which each bean's public type field picks one of five row
 * kinds: support (0), article (1), picture (2), anchor live (3) and vote (4). getItemViewType
 * passes the type through and createDefaultHolder builds the matching holder. The article, picture
 * and vote holders receive the DataView click listener; support and live rows get only the
 * context.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.adapter.viewholder.AnchorLiveViewHolder;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.person.adapter.viewholder.ArticleInfoViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.PictureInfoViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.VoteViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.WrapperSupportViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class WrapperListAdapter extends BaseAdapter2<WrapperBean> {

    private final DataView clickListener;

    public WrapperListAdapter(Context ctx,List<WrapperBean> list,DataView dataClickListener) {
        super(ctx,list);
        clickListener=dataClickListener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder<WrapperBean> holder = null;
        // Layouts by type: 0 item_support, 1 item_information, 2 item_images, 3 item_live, 4
        // item_vote; all are inflated against the parent.
        switch(viewType){
            case 0:
                holder = new WrapperSupportViewHolder(inflateView(R.layout.item_support, parent), context);
                break;
            case 1:
                holder = new ArticleInfoViewHolder(inflateView(R.layout.item_information, parent), context, clickListener);
                break;
            case 2:
                holder = new PictureInfoViewHolder(inflateView(R.layout.item_images, parent), context, clickListener);
                break;
            case 3:
                holder = new AnchorLiveViewHolder(inflateView(R.layout.item_live, parent), context);
                break;
            case 4:
                holder = new VoteViewHolder(inflateView(R.layout.item_vote, parent), context, clickListener);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 0 to 4 are returned unchanged. A bean with any other type, such as 7, or a null or
        // empty list gets the base class's view type instead.
        if (items != null && items.size() !=0) {
            switch (items.get(position).type) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
            }
        }
        return super.getItemViewType(position);
    }
}
