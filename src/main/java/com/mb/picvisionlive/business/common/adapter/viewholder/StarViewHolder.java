/*
 * Shows a star's avatar in a circle. The selected star gets a red circular background and the
 * others a white one, and taps go to an optional listener together with the position and the star.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StarViewHolder extends DisposableViewHolder<StarBean> {

    private final Context context;
    private final StarClickListener clickListener;
    private final CircleImageView avatarView;

    public StarViewHolder(View itemView, Context context, StarClickListener clickListener) {
        super(itemView);
        this.context = context;
        this.clickListener = clickListener;
        avatarView = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
    }

    @Override
    public void bind(final int position, List<StarBean> data) {
        final StarBean star = data.get(position);

        // Both branches set a background, so a recycled view never keeps the look of the previous
        // item's selection.
        avatarView.setSelected(star.isSelected());
        if (star.isSelected()) {
            avatarView.setBackground(context.getResources().getDrawable(R.mipmap.bg_circle_red));
        } else {
            avatarView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        ImageLoader.loadAvatar(context, star.getHeadUrl(), avatarView);

        // Set again on every bind so that it captures the current position and star. A tap does
        // nothing when no listener was given.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onStarClick(position, star);
                }
            }
        });
    }


    /**
     * Implemented by whoever builds the holder, to react to a tapped star.
     */
    public interface StarClickListener {
        void onStarClick(int position, StarBean data);
    }
}
