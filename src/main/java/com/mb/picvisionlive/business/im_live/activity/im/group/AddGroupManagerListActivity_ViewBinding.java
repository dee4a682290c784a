/*
 * Binds the RecyclerView field of AddGroupManagerListActivity to the rv_group_members view and
 * clears it again on unbind.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class AddGroupManagerListActivity_ViewBinding implements Unbinder {

    private AddGroupManagerListActivity target;

    public AddGroupManagerListActivity_ViewBinding(AddGroupManagerListActivity target, View source) {
        this.target = target;
        // Throws if the layout has no view with this id or if that view is not a RecyclerView.
        target.rvGroupMembers = Utils.findRequiredViewAsType(source, R.id.rv_group_members, "field 'rvGroupMembers'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddGroupManagerListActivity target = this.target;
        // After one unbind the target is null, so a second call throws instead of touching cleared
        // fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvGroupMembers = null;
    }
}
