/*
 * Binds the activity's annotated view fields to views in the inflated layout, and forwards clicks
 * on the back image and the past-period row to onViewClicked. The constructor does all lookups at
 * once and keeps the two clickable views, so unbind can detach their listeners. unbind then clears
 * every bound field and may be called only once per binding.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PastWeekBillBoardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PastWeekBillBoardActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View ivNormalLeftImgView;

  private View llPastBillboardView;

  /**
   * Looks up each id in source and stores the view in the matching target field. A missing id or a
   * view of the wrong type makes the lookup throw, and the description string names the field in
   * the message.
   */
  public PastWeekBillBoardActivity_ViewBinding(final PastWeekBillBoardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    ivNormalLeftImgView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    target.tvSelectedBillboard = Utils.findRequiredViewAsType(source, R.id.tv_selected_billboard, "field 'tvSelectedBillboard'", TextView.class);
    // Bound as a TextView to match the field's declared type; the name is used as it stands.
    target.ivNormalRightImg = Utils.findRequiredViewAsType(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivDownArrow = Utils.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'ivDownArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_past_billboard, "field 'llPastBillboard' and method 'onViewClicked'");
    target.llPastBillboard = Utils.castView(view, R.id.ll_past_billboard, "field 'llPastBillboard'", LinearLayout.class);
    llPastBillboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No cast is needed, because the field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rvPastBillboard = Utils.findRequiredViewAsType(source, R.id.rv_past_billboard, "field 'rvPastBillboard'", RecyclerView.class);
    target.springView1 = Utils.findRequiredViewAsType(source, R.id.spring_view1, "field 'springView1'", SpringView.class);
    target.cirSupportor2 = Utils.findRequiredViewAsType(source, R.id.cir_supportor2, "field 'cirSupportor2'", CircleImageView.class);
    target.tvNickname2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname2, "field 'tvNickname2'", TextView.class);
    target.tvBillboardValue2 = Utils.findRequiredViewAsType(source, R.id.tv_billboard_value2, "field 'tvBillboardValue2'", TextView.class);
    target.tvBillboard2 = Utils.findRequiredViewAsType(source, R.id.iv_billboard2, "field 'tvBillboard2'", ImageView.class);
    target.cirSupportor3 = Utils.findRequiredViewAsType(source, R.id.cir_supportor3, "field 'cirSupportor3'", CircleImageView.class);
    target.tvNickname3 = Utils.findRequiredViewAsType(source, R.id.tv_nickname3, "field 'tvNickname3'", TextView.class);
    target.tvBillboardValue3 = Utils.findRequiredViewAsType(source, R.id.tv_billboard_value3, "field 'tvBillboardValue3'", TextView.class);
    target.tvBillboard3 = Utils.findRequiredViewAsType(source, R.id.iv_billboard3, "field 'tvBillboard3'", ImageView.class);
    target.cirChampion = Utils.findRequiredViewAsType(source, R.id.cir_champion, "field 'cirChampion'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvBillboardValue = Utils.findRequiredViewAsType(source, R.id.tv_billboard_value, "field 'tvBillboardValue'", TextView.class);
    target.tvBillboard = Utils.findRequiredViewAsType(source, R.id.iv_billboard, "field 'tvBillboard'", ImageView.class);
    target.llChampion = Utils.findRequiredViewAsType(source, R.id.ll_champion, "field 'llChampion'", LinearLayout.class);
    target.currentTvBillboard = Utils.findRequiredViewAsType(source, R.id.current_tv_billboard, "field 'currentTvBillboard'", TextView.class);
    target.rvBillboardTarget = Utils.findRequiredViewAsType(source, R.id.rv_billboard_target, "field 'rvBillboardTarget'", RecyclerView.class);
    target.springView2 = Utils.findRequiredViewAsType(source, R.id.spring_view2, "field 'springView2'", SpringView.class);
    target.rlRootBillBoard = Utils.findRequiredViewAsType(source, R.id.rl_root_bill_board, "field 'rlRootBillBoard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PastWeekBillBoardActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNormalLeftImg = null;
    target.tvNormalTitle = null;
    target.tvSelectedBillboard = null;
    target.ivNormalRightImg = null;
    target.rlTitle = null;
    target.ivDownArrow = null;
    target.llPastBillboard = null;
    target.divider = null;
    target.rvPastBillboard = null;
    target.springView1 = null;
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
    target.springView2 = null;
    target.rlRootBillBoard = null;

    // Only the two views given listeners in the constructor need this step; the other fields just
    // drop their references.
    ivNormalLeftImgView.setOnClickListener(null);
    ivNormalLeftImgView = null;
    llPastBillboardView.setOnClickListener(null);
    llPastBillboardView = null;
  }
}
