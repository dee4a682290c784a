/*
 * Binds CreateGroupSuccessActivity's views by id for ButterKnife. It also attaches a debounced
 * click listener on tv_complete that calls the activity's no-argument onViewClicked. unbind nulls
 * every bound field and detaches that listener. The complete view is kept separately because the
 * activity's own reference is cleared first.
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

public class CreateGroupSuccessActivity_ViewBinding implements Unbinder {

    private CreateGroupSuccessActivity target;

    /**
     * The only clickable view, stored so unbind can still reach it after target.tvComplete is set
     * to null.
     */
    private View completeView;

    public CreateGroupSuccessActivity_ViewBinding(CreateGroupSuccessActivity target, View source) {
        this.target = target;
        target.cirGroupAvatar = Utils.findRequiredViewAsType(source, R.id.cir_group_avatar, "field 'cirGroupAvatar'", CircleImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.tvGroupProfile = Utils.findRequiredViewAsType(source, R.id.tv_group_profile, "field 'tvGroupProfile'", TextView.class);
        // The dividers are bound as plain Views, so there is no type cast and any view class with
        // these ids binds.
        target.dividerView1 = Utils.findRequiredView(source, R.id.divider_view1, "field 'dividerView1'");
        target.llCurrentUser = Utils.findRequiredViewAsType(source, R.id.ll_current_user, "field 'llCurrentUser'", LinearLayout.class);
        target.dividerView2 = Utils.findRequiredView(source, R.id.divider_view2, "field 'dividerView2'");
        target.rvGroupMember = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
        // Found once and used both as the field's value and as the view that receives the
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls the method without the view, matching onViewClicked's empty parameter
                // list.
                target.onViewClicked();
            }
        });
        target.tvGrouper = Utils.findRequiredViewAsType(source, R.id.tv_grouper, "field 'tvGrouper'", TextView.class);
        target.cirGrouper = Utils.findRequiredViewAsType(source, R.id.cir_grouper, "field 'cirGrouper'", CircleImageView.class);
        target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateGroupSuccessActivity target = this.target;
        // After one unbind the target is null, so a second call throws instead of touching cleared
        // fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.cirGroupAvatar = null;
        target.tvGroupName = null;
        target.tvGroupProfile = null;
        target.dividerView1 = null;
        target.llCurrentUser = null;
        target.dividerView2 = null;
        target.rvGroupMember = null;
        target.tvComplete = null;
        target.tvGrouper = null;
        target.cirGrouper = null;
        target.tvGroupMemberCount = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
