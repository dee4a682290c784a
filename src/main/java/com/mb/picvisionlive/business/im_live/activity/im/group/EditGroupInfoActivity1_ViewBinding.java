/*
 * Finds the editor field and the counter label by id in the source view and assigns them to the
 * activity's fields. unbind clears both fields and the target, and a second call throws
 * IllegalStateException. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class EditGroupInfoActivity1_ViewBinding implements Unbinder {
  private EditGroupInfoActivity1 target;

  public EditGroupInfoActivity1_ViewBinding(EditGroupInfoActivity1 target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_txt_count, "field 'tvTxtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EditGroupInfoActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvTxtCount = null;
  }
}
