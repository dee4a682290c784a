package com.mb.picvisionlive.business.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.main.home.StarAdapter;
import com.mb.picvisionlive.business.main.activity.MainOverlayPanel;
import com.mb.picvisionlive.business.person.activity.AttentionStarActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Binds one avatar cell of a star strip in which index items.size() is an extra slot after the
 * last star. For a real star it loads the avatar. For the extra slot it leaves the image
 * untouched, and a tap there starts AttentionStarActivity for a result. Every tap is then passed
 * to the click listener with the star, or with null for the extra slot.
 */
public class StarViewHolder extends RecyclerView.ViewHolder {

  private final MainOverlayPanel.OnStarClickListener clickListener;

  public StarViewHolder(View itemView, Context context, StarAdapter adapter, MainOverlayPanel
      .OnStarClickListener clickListener) {
    super(itemView);
    this.adapter = adapter;
    this.context = context;
    this.clickListener = clickListener;
    avatarView = (CircleImageView) itemView.findViewById(R.id.civ_image);
  }

  private CircleImageView avatarView;
  private Context context;
  private StarAdapter adapter;

  public void bind(final List<StarBean> items, final int position) {
    final StarBean star;
    // position must lie in 0..items.size(). Any value other than the size is read from the list,
    // and the size itself yields a null star.
    if (items.size() != position) {
      star = items.get(position);
      ImageLoader.loadAvatar(context, star.getHeadUrl(), avatarView);
    } else {
      star = null;
    }
    avatarView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The extra slot after the last star opens the star list.
        if (position == items.size()) {
          AttentionStarActivity.startForResult(context, RequestCode.ATTENTION_STAR
              .requestCode, 2);
        }
        // The listener is called for every tap, including the extra slot where star is null, so
        // implementations must accept null.
        if (clickListener != null) {
          clickListener.onStarClick(position, star);
        }
      }
    });
  }
}
