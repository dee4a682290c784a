/*
 * Lists a user's followed stars, with each UserHomeBean.FollowStarList entry drawn by a
 * FollowStarViewHolder on item_attention_star. There is one view type, and no listener is passed
 * to the holders.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserHomeBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.FollowStarViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 关注的明星
 */
public class AttentionStarAdapter extends BaseAdapter2<UserHomeBean.FollowStarList> {

    public AttentionStarAdapter(Context ctx, List<UserHomeBean.FollowStarList> list) {
        super(ctx, list);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new FollowStarViewHolder(inflateView(R.layout.item_attention_star, parent), context);
    }
}
