/*
 * Connects each @BindView field of SearchLiveListViewHolder2 to its view under the given root, and
 * disconnects them again. ButterKnife.bind in the holder creates this class, and its constructor
 * fills all thirteen fields. unbind sets the same thirteen fields to null, so the holder no longer
 * refers to the views.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchLiveListViewHolder2_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which marks the bindings as cleared.
   */
  private SearchLiveListViewHolder2 target;

  public SearchLiveListViewHolder2_ViewBinding(SearchLiveListViewHolder2 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type. Plain field assignment works because the holder's fields are package-private
    // in this same package.
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    target.cirLevel = Utils.findRequiredViewAsType(source, R.id.cir_level, "field 'cirLevel'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvWatcher = Utils.findRequiredViewAsType(source, R.id.tv_watcher, "field 'tvWatcher'", TextView.class);
    target.llAnchorInfo = Utils.findRequiredViewAsType(source, R.id.ll_anchor_info, "field 'llAnchorInfo'", LinearLayout.class);
    target.ivLiveImg = Utils.findRequiredViewAsType(source, R.id.iv_live_img, "field 'ivLiveImg'", ImageView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    target.tvDescript = Utils.findRequiredViewAsType(source, R.id.tv_descript, "field 'tvDescript'", TextView.class);
    target.rlDescript = Utils.findRequiredViewAsType(source, R.id.rl_descript, "field 'rlDescript'", RelativeLayout.class);
    // divider is declared as a plain View, so no type check is needed for it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlRootLive = Utils.findRequiredViewAsType(source, R.id.rl_root_live, "field 'rlRootLive'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchLiveListViewHolder2 target = this.target;
    // A second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind fail the check above.
    this.target = null;

    target.cirAvatar = null;
    target.cirLevel = null;
    target.tvNickname = null;
    target.tvAddress = null;
    target.tvWatcher = null;
    target.llAnchorInfo = null;
    target.ivLiveImg = null;
    target.tvLiveStatus = null;
    target.rlLive = null;
    target.tvDescript = null;
    target.rlDescript = null;
    target.divider = null;
    target.rlRootLive = null;
  }
}
