/*
 * Gives SettingGroupManagerActivity its count label and admin list by looking each id up under
 * source and assigning the activity's fields directly, so those fields must not be private.
 */
package com.mb.picvisionlive.business.im_live.activity.im.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

/**
 * Binds the two views SettingGroupManagerActivity uses and sets no listeners. unbind() nulls both
 * fields and throws if called a second time.
 */
public class SettingGroupManagerActivity_ViewBinding implements Unbinder {
    private SettingGroupManagerActivity target;

    public SettingGroupManagerActivity_ViewBinding(SettingGroupManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is absent or its view has
        // another type, so a layout mismatch fails at bind time.
        target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
        target.rvGroupManager = Utils.findRequiredViewAsType(source, R.id.rv_group_manager, "field 'rvGroupManager'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingGroupManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroupMemberCount = null;
        target.rvGroupManager = null;
    }

}
