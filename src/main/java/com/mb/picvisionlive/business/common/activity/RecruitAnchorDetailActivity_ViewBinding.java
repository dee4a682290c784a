/*
 * Butter Knife binder that looks up the required ImageView for ivImg and stores it in the
 * activity, then nulls it once in unbind.
 */
package com.mb.picvisionlive.business.common.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class RecruitAnchorDetailActivity_ViewBinding implements Unbinder {
    private RecruitAnchorDetailActivity target;

    public RecruitAnchorDetailActivity_ViewBinding(RecruitAnchorDetailActivity target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        RecruitAnchorDetailActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImg = null;
    }
}
