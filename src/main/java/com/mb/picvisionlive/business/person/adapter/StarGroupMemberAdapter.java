/*
 * Lists the members of a star's group, with each GroupMemberBean drawn by a GroupMemberViewHolder
 * on item_star_group, using one view type and passing no callback to the holders.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GroupMemberBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.GroupMemberViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class StarGroupMemberAdapter extends BaseAdapter2<GroupMemberBean> {

    public StarGroupMemberAdapter(Context ctx, List<GroupMemberBean> list) {
        super(ctx, list);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new GroupMemberViewHolder(inflateView(R.layout.item_star_group, parent), context);
    }
}
