/*
 * Fills one list row with the weekly and monthly leaderboard leaders. It reads a BillboardStarBean
 * out of the row's WrapperBean and writes each leader's avatar, nickname and hit count into the
 * week and month views, which the constructor looks up once. It then makes each half of the row
 * open BillBoardActivity for its period. If the row's data is any other type, bind changes
 * nothing, including the click listeners.
 */
package com.mb.picvisionlive.business.main.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BillboardStarBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.BillBoardActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BillboardHolder extends DisposableViewHolder<WrapperBean> {
  View weekContainer;
  ImageView weekFirstImage;
  CircleImageView weekAvatar;
  TextView weekNickname;
  TextView weekValue;
  View monthContainer;
  ImageView monthFirstImage;
  CircleImageView monthAvatar;
  TextView monthNickname;
  TextView monthValue;
  /**
   * Used by the avatar loads in bind and captured by both click listeners, which read it later
   * when a half of the row is tapped.
   */
  private final Context context;

  public BillboardHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;
    weekContainer = itemView.findViewById(R.id.view_week);
    monthFirstImage = (ImageView) itemView.findViewById(R.id.iv_month_first);
    monthNickname = (TextView) itemView.findViewById(R.id.tv_month_nickname);
    monthAvatar = (CircleImageView) itemView.findViewById(R.id.cir_month_avatar);
    monthValue = (TextView) itemView.findViewById(R.id.tv_month_billboard_value);
    weekAvatar = (CircleImageView) itemView.findViewById(R.id.cir_week_avatar);
    weekFirstImage = (ImageView) itemView.findViewById(R.id.iv_week_first);
    weekNickname = (TextView) itemView.findViewById(R.id.tv_week_nickname);
    weekValue = (TextView) itemView.findViewById(R.id.tv_week_billboard_value);
    monthContainer = itemView.findViewById(R.id.view_month);
  }

  @Override
  public void bind(int position, List<WrapperBean> items) {
    WrapperBean oneItem = items.get(position);
    // Non-billboard data falls through silently, so a recycled row keeps whatever the previous
    // bind put into its views.
    if (oneItem.data instanceof BillboardStarBean) {
      BillboardStarBean star = (BillboardStarBean) oneItem.data;
      BillboardStarBean.WeekBean week = star.getWeek();
      BillboardStarBean.MonthBean month = star.getMonth();
      // Week and month are filled independently, so a null week or month leaves that half showing
      // what it held before.
      if (week != null) {
        ImageLoader.loadAvatar(context,week.getHeadUrl(), weekAvatar);
        weekNickname.setText(week.getNickname());
        // Appending an empty string turns the count into text, e.g. 42 becomes "42". If the count
        // is an int, setText(int) would instead treat it as a string resource id.
        weekValue.setText(week.getHitListCount() + "");
      }
      if (month != null) {
        ImageLoader.loadAvatar(context, month.getHeadUrl(), monthAvatar);
        monthNickname.setText(month.getNickname());
        monthValue.setText(month.getHitListCount() + "");
      }
      // Both listeners are set even when week or month is null, and are created again on every
      // bind. Each one passes its period constant as the screen type.
      weekContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BillBoardActivity.start(context,BillBoardActivity.TYPE_WEEK);
        }
      });
      monthContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BillBoardActivity.start(context,BillBoardActivity.TYPE_MONTH);
        }
      });
    }
  }
}
