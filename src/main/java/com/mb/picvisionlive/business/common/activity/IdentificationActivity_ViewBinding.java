/*
 * Binds views from the activity's layout into the fields of an IdentificationActivity and sends
 * clicks on its two identification text views to the activity's onViewClicked. The constructor
 * finds each required view, casts it where the field has a specific type, and keeps each clickable
 * view in a field of its own. unbind later uses those fields to detach the listeners and clears
 * every bound field, and it may be called only once.
 */
package com.mb.picvisionlive.business.common.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class IdentificationActivity_ViewBinding implements Unbinder {
  private IdentificationActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View stationIdentificationView;

  private View anchorIdentificationView;

  public IdentificationActivity_ViewBinding(final IdentificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // both the field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.tv_station_identification, "field 'tvStationIdentification' and method 'onViewClicked'");
    target.tvStationIdentification = Utils.castView(view, R.id.tv_station_identification, "field 'tvStationIdentification'", TextView.class);
    stationIdentificationView = view;
    // Both clickable views use a debouncing listener, so repeated quick taps are reduced to a
    // single onViewClicked call, and the activity tells the two views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.tv_anchor_identification, "field 'tvAnchorIdentification' and method 'onViewClicked'");
    target.tvAnchorIdentification = Utils.castView(view, R.id.tv_anchor_identification, "field 'tvAnchorIdentification'", TextView.class);
    anchorIdentificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IdentificationActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check and before any field
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationIdentification = null;
    target.view1 = null;
    target.tvAnchorIdentification = null;
    target.view2 = null;
    target.rlContent = null;

    // Listeners are detached through the saved views because the target's fields have already been
    // nulled above.
    stationIdentificationView.setOnClickListener(null);
    stationIdentificationView = null;
    anchorIdentificationView.setOnClickListener(null);
    anchorIdentificationView = null;
  }
}
