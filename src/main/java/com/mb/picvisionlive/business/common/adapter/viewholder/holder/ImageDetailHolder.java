/*
 * Shows one cell of an image grid and reports which index was tapped. The constructor sizes the
 * cell's card from the total image count: spanCount maps the count to 1, 2 or 3 columns, and the
 * cell's height and corner radius follow from that. bind loads the URL and wires the tap to the
 * listener along with the full list. Sizing is done only at creation, so a holder keeps the size
 * it got from the list length at that time.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder.holder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.liaoinstan.springview.utils.DensityUtil;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.frame.config.DefaultAvatars;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.bus.event.PicSelectEvent;
import com.mb.picvisionlive.frame.image.ImageLoader;

import java.util.List;

public class ImageDetailHolder extends DisposableViewHolder<String> {

    private ImageView image;
    private Context context;
    private final ImagesDetailActivity.ImageClickListener listener;

    public ImageDetailHolder(View itemView, Context context, ImagesDetailActivity.ImageClickListener listener, List<String> lists) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        image = itemView.findViewById(R.id.iv_image);
        CardView cv = itemView.findViewById(R.id.cv);
        int itemWidth;
        // This is integer division. If screenWidth is 1080 and DensityUtil.dip2px(5.0F) returns 15, three
        // columns give (1080 - 30) / 3 = 350.
        itemWidth = (DefaultAvatars.screenWidth - DensityUtil.dip2px(5.0F) * 2) / spanCount(lists);
        // A single image gets a fixed 231dp square. With two or more images the cell keeps the
        // width the layout gives it, and its height is set to the column width, making square
        // cells; three columns get a smaller corner radius.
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
    }

    @Override
    public void bind(final int pos, final List<String> lists) {
        final String url = lists.get(pos);
        ImageLoader.loadImageNoFit(context, url, image);

        // The event carries the tapped index and the whole list. With no listener, the tap does
        // nothing.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicSelected(pos, new PicSelectEvent(pos, lists));
                }
            }
        });
    }


    /**
     * Two and four images use two columns, so four images form a two-by-two grid. Zero, three, and
     * five or more images use three columns.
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
