/*
 * Binds MySupportFragment's rvContent and springView fields to the views with ids rv_content and
 * spring_view in the given root, and clears them on unbind. The root must contain both ids, and
 * unbind may be called only once; a second call throws IllegalStateException.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class MySupportFragment_ViewBinding implements Unbinder {
  private MySupportFragment target;

  public MySupportFragment_ViewBinding(MySupportFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    MySupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.springView = null;
  }
}
