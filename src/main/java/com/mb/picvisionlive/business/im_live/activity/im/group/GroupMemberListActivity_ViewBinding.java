/*
 * Binds GroupMemberListActivity's member RecyclerView from the source view and nulls it again on
 * unbind. A missing view makes the constructor throw.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

/**
 * 群成员列表
 */
public class GroupMemberListActivity_ViewBinding implements Unbinder {
    private GroupMemberListActivity target;

    public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target, View source) {
        this.target = target;

        target.rvGroupMembers = Utils.findRequiredViewAsType(source, R.id.rv_group_members, "field 'rvGroupMembers'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupMemberListActivity target = this.target;
        // Clearing twice throws, because the first unbind nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGroupMembers = null;
    }
}
