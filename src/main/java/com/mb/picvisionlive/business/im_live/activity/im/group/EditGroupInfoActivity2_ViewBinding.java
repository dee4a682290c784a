/*
 * Finds the name field and the cancel icon by id in the source view and assigns them to the
 * activity's fields. unbind sets both fields and the target to null, and a second call throws
 * IllegalStateException. findRequiredViewAsType fails if either view is missing or of the wrong
 * type.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class EditGroupInfoActivity2_ViewBinding implements Unbinder {
  private EditGroupInfoActivity2 target;

  public EditGroupInfoActivity2_ViewBinding(EditGroupInfoActivity2 target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditGroupInfoActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivCancel = null;
  }
}
