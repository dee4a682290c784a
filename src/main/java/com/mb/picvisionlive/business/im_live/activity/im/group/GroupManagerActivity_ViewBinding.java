/*
 * Binds GroupManagerActivity's two count labels and its set-manager row, and sends taps on that
 * row to onViewClicked. A missing or wrongly typed view makes the constructor throw. The row is
 * kept in its own field so unbind can detach its listener.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

/**
 * 群管理
 */
public class GroupManagerActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run. A second unbind throws.
     */
    private GroupManagerActivity target;

    /**
     * Held only to clear its click listener in unbind.
     */
    private View viewSetManager;

    public GroupManagerActivity_ViewBinding(final GroupManagerActivity target, View source) {
        this.target = target;

        View view;
        target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
        target.tvGroupManagerCount = Utils.findRequiredViewAsType(source, R.id.tv_group_manager_count, "field 'tvGroupManagerCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_set_manager, "field 'llSetManager' and method 'onViewClicked'");
        target.llSetManager = Utils.castView(view, R.id.ll_set_manager, "field 'llSetManager'", LinearLayout.class);
        viewSetManager = view;
        // Debounced, so a click that arrives while an earlier one is still being handled is
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GroupManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroupMemberCount = null;
        target.tvGroupManagerCount = null;
        target.llSetManager = null;

        // Detaching the listener stops the row from keeping the activity reachable.
        viewSetManager.setOnClickListener(null);
        viewSetManager = null;
    }
}
