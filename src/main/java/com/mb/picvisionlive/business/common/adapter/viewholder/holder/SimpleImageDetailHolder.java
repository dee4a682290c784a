/*
 * Displays one image cell with no click handling. Sizing follows the same rule as the clickable
 * image cell: the image count picks 1, 2 or 3 columns, and the card gets a matching height and
 * radius. Here the edited layout params are also set back on the card.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder.holder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.liaoinstan.springview.utils.DensityUtil;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.config.DefaultAvatars;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import java.util.List;

public class SimpleImageDetailHolder extends DisposableViewHolder<String> {

    private ImageView image;
    private Context context;

    public SimpleImageDetailHolder(View itemView, Context context, List<String> lists) {
        super(itemView);
        this.context = context;
        image = itemView.findViewById(R.id.iv_image);
        CardView cv = itemView.findViewById(R.id.cv);
        int itemWidth;
        // Two 5dp margins come off the screen width before it is divided by the column count,
        // using integer arithmetic.
        itemWidth = (DefaultAvatars.screenWidth - DensityUtil.dip2px(5.0F) * 2) / spanCount(lists);
        GridLayoutManager.LayoutParams gl = (GridLayoutManager.LayoutParams) cv.getLayoutParams();
        if (spanCount(lists) == 1) {
            gl.width = DensityUtil.dip2px(231.0F);
            gl.height = DensityUtil.dip2px(231.0F);
            cv.setRadius(DensityUtil.dip2px(8.0F));
        } else if (spanCount(lists) == 2) {
            cv.setRadius(DensityUtil.dip2px(8.0F));
            gl.height = itemWidth;
        } else {
            cv.setRadius(DensityUtil.dip2px(6.0F));
            gl.height = itemWidth;
        }
        cv.setLayoutParams(gl);
    }

    @Override
    public void bind(final int pos, final List<String> lists) {
        String url = lists.get(pos);
        // Uses loadImage, whereas the clickable cell uses loadImageNoFit.
        ImageLoader.loadImage(context, url, image);
    }


    /**
     * A count of 2 or 4 gives two columns and a count of 1 gives one. Every other count, including
     * 0 and 3, gives three.
     */
    public int spanCount(List<String> lists) {
        if (lists.size() == 1) {
            return 1;
        } else if (lists.size() == 2 || lists.size() == 4) {
            return 2;
        } else {
            return 3;
        }
    }
}
