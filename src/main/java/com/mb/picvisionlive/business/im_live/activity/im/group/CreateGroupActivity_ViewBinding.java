/*
 * Wires CreateGroupActivity's views for ButterKnife. It looks up the title bar, avatar and two
 * text fields by id. Clicks on the left image, the right button and the avatar all go to the
 * activity's onViewClicked, which tells them apart by view id. The three clickable views are kept
 * here so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateGroupActivity_ViewBinding implements Unbinder {

    private CreateGroupActivity target;

    /**
     * Held only so unbind can remove this view's click listener; rightImgView and avatarView serve
     * the same purpose.
     */
    private View leftImgView;

    private View rightImgView;

    private View avatarView;

    public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
        this.target = target;
        View view;
        // The description names both the field and the method, so a missing view reports both in
        // the exception.
        view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
        target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
        leftImgView = view;
        // Each listener is debounced, so a tap that arrives before the previous one has been
        // processed is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
        // Cast to TextView to match the field's declared type; a different widget class in the
        // layout makes this throw.
        target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", TextView.class);
        rightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_group_avatar, "field 'ivGroupAvatar' and method 'onViewClicked'");
        target.ivGroupAvatar = Utils.castView(view, R.id.iv_group_avatar, "field 'ivGroupAvatar'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
        target.etGroupProfile = Utils.findRequiredViewAsType(source, R.id.et_group_profile, "field 'etGroupProfile'", EditText.class);
    }

    @Override
    public void unbind() {
        CreateGroupActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivNormalLeftImg = null;
        target.tvNormalTitle = null;
        target.ivNormalRightImg = null;
        target.rlTitle = null;
        target.ivGroupAvatar = null;
        target.etGroupName = null;
        target.etGroupProfile = null;
        // Listeners are removed after the fields are cleared. This still works because the views
        // are held here, not read back from the activity's now-null fields.
        leftImgView.setOnClickListener(null);
        leftImgView = null;
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
