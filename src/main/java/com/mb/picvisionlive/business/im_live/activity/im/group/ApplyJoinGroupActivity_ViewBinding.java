/*
 * Connects the et_content EditText of ApplyJoinGroupActivity to its etContent field and releases
 * it on unbind.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class ApplyJoinGroupActivity_ViewBinding implements Unbinder {

    private ApplyJoinGroupActivity target;

    public ApplyJoinGroupActivity_ViewBinding(ApplyJoinGroupActivity target, View source) {
        this.target = target;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copies the target and nulls the stored reference first, so a repeated unbind sees null
        // and throws rather than clearing the field twice.
        ApplyJoinGroupActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etContent = null;
    }
}
