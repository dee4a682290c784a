/*
 * Binds each related-star entry to one tag row. The adapter has a single view type, and every
 * holder is built from the item_vote_tag layout with the shared context.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.RelationStarBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.RelationStarViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class VoteTagAdapter extends BaseAdapter2<RelationStarBean> {
    public VoteTagAdapter(Context context, List<RelationStarBean> list) {
        super(context, list);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        // viewType is not checked, so any type gets the same holder.
        return new RelationStarViewHolder(inflater.inflate(R.layout.item_vote_tag, null, false), context);
    }
}
