/*
 * Binds the activity's RecyclerView and SpringView fields to views found by id in the given source
 * view, and clears them again on unbind.
 */
package com.mb.picvisionlive.business.im_live.activity.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class AnchorGiftRankListActivity_ViewBinding implements Unbinder {
  private AnchorGiftRankListActivity target;

  public AnchorGiftRankListActivity_ViewBinding(AnchorGiftRankListActivity target, View source) {
    this.target = target;

    // Binding fails here if the layout lacks the id or the view has another type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    AnchorGiftRankListActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.springView = null;
  }
}
