/*
 * Binds GroupNotificationActivity's RecyclerView and SpringView from the source view and nulls
 * both on unbind. ButterKnife throws if either id is missing or holds a different view type.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

/**
 * 群消息通知
 */
public class GroupNotificationActivity_ViewBinding implements Unbinder {
    private GroupNotificationActivity target;

    public GroupNotificationActivity_ViewBinding(GroupNotificationActivity target, View source) {
        this.target = target;

        target.rvGroupNotification = Utils.findRequiredViewAsType(source, R.id.rv_group_notification, "field 'rvGroupNotification'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        GroupNotificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above rather than touch
        // the fields again.
        this.target = null;

        target.rvGroupNotification = null;
        target.springView = null;
    }
}
