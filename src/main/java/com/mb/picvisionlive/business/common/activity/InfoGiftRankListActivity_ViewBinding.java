/*
 * Binds the RecyclerView and SpringView of an InfoGiftRankListActivity layout into its fields by
 * id and type, with no click handling. unbind nulls both fields once, and a second call throws.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class InfoGiftRankListActivity_ViewBinding implements Unbinder {
  private InfoGiftRankListActivity target;

  public InfoGiftRankListActivity_ViewBinding(InfoGiftRankListActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    InfoGiftRankListActivity target = this.target;
    // target is nulled before the fields are cleared, so repeated unbind calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.springView = null;
  }
}
