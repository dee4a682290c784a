/*
 * Shows a list of strings for one group, building each row as a GroupMemberRoleHolder that
 * receives the group id given at construction.
 */
package com.mb.picvisionlive.business.im_live.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.adapter.GroupMemberRoleHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class GroupInfoAdapter extends BaseAdapter2<String> {
    /**
     * Stored only so it can be passed to each holder; the adapter itself does not read it.
     */
    private final String groupId;

    public GroupInfoAdapter(Context context, List<String> list, String groupId) {
        super(context, list);
        this.groupId = groupId;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new GroupMemberRoleHolder(inflateView(R.layout.item_group_info, parent), context, groupId);
    }
}
