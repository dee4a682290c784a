/*
 * Binds the group-info screen's views into a GroupInfoActivity's fields and routes taps on two of
 * them to the activity's onViewClicked, then undoes all of it in unbind. The constructor looks up
 * each view by id inside the given source view, and ButterKnife throws when an id is missing or
 * the view has the wrong type; the quoted text names the field in that error. The two clickable
 * views are kept in their own fields so unbind can detach their listeners later. Bindings can be
 * cleared only once.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 群组详情
 */
public class GroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private GroupInfoActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View viewGroupInfo;
    private View viewApplyJoinGroup;

    public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
        this.target = target;

        View view;
        target.cirGroupAvatar = Utils.findRequiredViewAsType(source, R.id.cir_group_avatar, "field 'cirGroupAvatar'", CircleImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.tvGroupProfile = Utils.findRequiredViewAsType(source, R.id.tv_group_profile, "field 'tvGroupProfile'", TextView.class);
        target.tvGroupManager = Utils.findRequiredViewAsType(source, R.id.tv_group_manager, "field 'tvGroupManager'", TextView.class);
        target.cirGrouper = Utils.findRequiredViewAsType(source, R.id.cir_grouper, "field 'cirGrouper'", CircleImageView.class);
        target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
        target.rvGroupMember = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
        // The view is fetched once, cast into the field, kept in viewApplyJoinGroup and given a
        // listener, so all of these refer to the same object.
        view = Utils.findRequiredView(source, R.id.tv_apply_join_group, "field 'tvApplyJoinGroup' and method 'onViewClicked'");
        target.tvApplyJoinGroup = Utils.castView(view, R.id.tv_apply_join_group, "field 'tvApplyJoinGroup'", TextView.class);
        viewApplyJoinGroup = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_info, "field 'llGroupInfo' and method 'onViewClicked'");
        target.llGroupInfo = Utils.castView(view, R.id.ll_group_info, "field 'llGroupInfo'", LinearLayout.class);
        viewGroupInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GroupInfoActivity target = this.target;
        // A second call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cirGroupAvatar = null;
        target.tvGroupName = null;
        target.tvGroupProfile = null;
        target.tvGroupManager = null;
        target.cirGrouper = null;
        target.tvGroupMemberCount = null;
        target.rvGroupMember = null;
        target.tvApplyJoinGroup = null;
        target.llGroupInfo = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // classes.
        viewApplyJoinGroup.setOnClickListener(null);
        viewApplyJoinGroup = null;
        viewGroupInfo.setOnClickListener(null);
        viewGroupInfo = null;
    }
}
