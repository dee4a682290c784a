/*
 * Lists the members of one group, building each row as a GroupMemberHolder from the same layout.
 * Every holder gets the same group id and the same member-removed listener instance supplied by
 * the screen that owns the list.
 */
package com.mb.picvisionlive.business.im_live.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.group.GroupMemberListActivity;
import com.mb.picvisionlive.business.im_live.adapter.GroupMemberHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.tencent.TIMGroupMemberInfo;

import java.util.List;

public class GroupMemberListAdapter extends BaseAdapter2<TIMGroupMemberInfo> {
    private final String groupId;
    /**
     * Shared by all holders created here; the adapter stores it and passes it on but never calls
     * it itself.
     */
    private final GroupMemberListActivity.OnMemberRemovedListener listener;

    public GroupMemberListAdapter(
            Context context,
            List<TIMGroupMemberInfo> list,
            String groupId,
            GroupMemberListActivity.OnMemberRemovedListener listener) {
        super(context, list);
        this.groupId = groupId;
        this.listener = listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new GroupMemberHolder(inflateView(R.layout.item_group_member, parent), context, groupId, listener);
    }
}
