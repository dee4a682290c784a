/*
 * Lists group members with one layout, binding each row through GroupMemberViewHolder with the
 * group id so that tapping an avatar can change that member's role in this group.
 */
package com.mb.picvisionlive.business.im_live.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.adapter.GroupMemberViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.tencent.TIMGroupMemberInfo;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter2<TIMGroupMemberInfo> {
    /**
     * The group in which each holder's role change is made.
     */
    private final String groupId;

    public GroupMemberAdapter(Context context, List<TIMGroupMemberInfo> list, String groupId) {
        super(context, list);
        this.groupId = groupId;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new GroupMemberViewHolder(inflateView(R.layout.item_group_member, parent), context, groupId);
    }
}
