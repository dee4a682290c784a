/*
 * Connects PublishImagesActivity's four annotated view fields to the views in its layout by id,
 * and clears those fields again on unbind.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishImagesActivity_ViewBinding implements Unbinder {
  private PublishImagesActivity target;

  public PublishImagesActivity_ViewBinding(PublishImagesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or its view has
    // another type.
    target.tvAttachStar = Utils.findRequiredViewAsType(source, R.id.tv_attach_star, "field 'tvAttachStar'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    PublishImagesActivity target = this.target;
    // Unbind may run only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttachStar = null;
    target.etTitle = null;
    target.rvImages = null;
    target.cirAvatar = null;
  }
}
