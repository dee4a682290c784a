/*
 * Binds spring_view and rv_content from the source view to the fragment's springView and
 * rvContent, which the fragment's initView then configures; unbind() sets both back to null.
 */
package com.mb.picvisionlive.business.im_live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

/**
 * Copies the layout views into the fragment's fields. unbind() clears them and may run only once;
 * a second call throws IllegalStateException.
 */
public class CommentNotificationFragment_ViewBinding implements Unbinder {
  private CommentNotificationFragment target;

  public CommentNotificationFragment_ViewBinding(CommentNotificationFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, with the field name in the message.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches any repeated unbind.
    this.target = null;

    target.springView = null;
    target.rvContent = null;
  }
}
