/*
 * Lists GrouperInfo entries with a single item layout, each row bound by a GrouperViewHolder that
 * shows the entry's avatar and nickname.
 */
package com.mb.picvisionlive.business.im_live.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GrouperInfo;
import com.mb.picvisionlive.business.im_live.adapter.GrouperViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class GrouperInfoAdapter extends BaseAdapter2<GrouperInfo> {
    public GrouperInfoAdapter(Context context, List<GrouperInfo> list) {
        super(context, list);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new GrouperViewHolder(inflateView(R.layout.item_group_success, parent), context);
    }
}
