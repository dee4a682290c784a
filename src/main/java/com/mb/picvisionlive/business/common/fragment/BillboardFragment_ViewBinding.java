/*
 * Connects BillboardFragment's annotated view fields to the views of its inflated layout, and
 * routes taps on the champion avatar and the current-period strip to onViewClicked. The
 * constructor fills every field once. unbind clears the fields and removes both click listeners,
 * and it may run only once per binding because a second call throws.
 */
package com.mb.picvisionlive.business.common.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BillboardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null so a repeated unbind can be detected.
   */
  private BillboardFragment target;

  /**
   * Kept only so that unbind can remove the click listener installed on the champion avatar.
   */
  private View championView;

  private View currentBillboardView;

  public BillboardFragment_ViewBinding(final BillboardFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted field name goes into that error message.
    target.cirSupportor2 = Utils.findRequiredViewAsType(source, R.id.cir_supportor2, "field 'cirSupportor2'", CircleImageView.class);
    target.tvNickname2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname2, "field 'tvNickname2'", TextView.class);
    target.tvBillboardValue2 = Utils.findRequiredViewAsType(source, R.id.tv_billboard_value2, "field 'tvBillboardValue2'", TextView.class);
    target.tvBillboard2 = Utils.findRequiredViewAsType(source, R.id.iv_billboard2, "field 'tvBillboard2'", ImageView.class);
    target.cirSupportor3 = Utils.findRequiredViewAsType(source, R.id.cir_supportor3, "field 'cirSupportor3'", CircleImageView.class);
    target.tvNickname3 = Utils.findRequiredViewAsType(source, R.id.tv_nickname3, "field 'tvNickname3'", TextView.class);
    target.tvBillboardValue3 = Utils.findRequiredViewAsType(source, R.id.tv_billboard_value3, "field 'tvBillboardValue3'", TextView.class);
    target.tvBillboard3 = Utils.findRequiredViewAsType(source, R.id.iv_billboard3, "field 'tvBillboard3'", ImageView.class);
    // Views that also carry a click handler are found as a plain View and then cast, so the same
    // reference can receive the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.cir_champion, "field 'cirChampion' and method 'onViewClicked'");
    target.cirChampion = Utils.castView(view, R.id.cir_champion, "field 'cirChampion'", CircleImageView.class);
    championView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvBillboardValue = Utils.findRequiredViewAsType(source, R.id.tv_billboard_value, "field 'tvBillboardValue'", TextView.class);
    target.tvBillboard = Utils.findRequiredViewAsType(source, R.id.iv_billboard, "field 'tvBillboard'", ImageView.class);
    target.llChampion = Utils.findRequiredViewAsType(source, R.id.ll_champion, "field 'llChampion'", LinearLayout.class);
    target.currentTvBillboard = Utils.findRequiredViewAsType(source, R.id.current_tv_billboard, "field 'currentTvBillboard'", TextView.class);
    target.rvBillboardTarget = Utils.findRequiredViewAsType(source, R.id.rv_billboard_target, "field 'rvBillboardTarget'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.ll_current_tv_billboard, "field 'llCurrentTvBillboard' and method 'onViewClicked'");
    target.llCurrentTvBillboard = Utils.castView(view, R.id.ll_current_tv_billboard, "field 'llCurrentTvBillboard'", LinearLayout.class);
    currentBillboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    BillboardFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cirSupportor2 = null;
    target.tvNickname2 = null;
    target.tvBillboardValue2 = null;
    target.tvBillboard2 = null;
    target.cirSupportor3 = null;
    target.tvNickname3 = null;
    target.tvBillboardValue3 = null;
    target.tvBillboard3 = null;
    target.cirChampion = null;
    target.tvNickname = null;
    target.tvBillboardValue = null;
    target.tvBillboard = null;
    target.llChampion = null;
    target.currentTvBillboard = null;
    target.rvBillboardTarget = null;
    target.springView = null;
    target.llCurrentTvBillboard = null;

    // Removing the listeners stops these views from holding references back to the fragment
    // through the captured target.
    championView.setOnClickListener(null);
    championView = null;
    currentBillboardView.setOnClickListener(null);
    currentBillboardView = null;
  }
}
