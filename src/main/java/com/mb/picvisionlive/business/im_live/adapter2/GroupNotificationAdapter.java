/*
 * Lists pending group requests from the IM SDK with one row layout, binding each through a
 * GroupPendencyHolder that receives the click listener supplied by the notification screen.
 */
package com.mb.picvisionlive.business.im_live.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.group.GroupNotificationActivity;
import com.mb.picvisionlive.business.im_live.adapter.GroupPendencyHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.tencent.TIMGroupPendencyItem;

import java.util.List;

public class GroupNotificationAdapter extends BaseAdapter2<TIMGroupPendencyItem> {
    /**
     * A single listener instance shared by every holder; the adapter only passes it through.
     */
    private final GroupNotificationActivity.OnPendencyClickListener listener;

    public GroupNotificationAdapter(Context context,
                                    List<TIMGroupPendencyItem> list,
                                    GroupNotificationActivity.OnPendencyClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new GroupPendencyHolder(inflateView(R.layout.item_group_notification, parent), context, listener);
    }
}
