/*
 * Binds a support item's cover image and countdown timer, passing the end time through or 0 once
 * it has passed; items whose data is not a SupportDetailBean leave the views unchanged.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.widget.CountDownTimer;

import java.util.List;

public class CountDownViewHolder extends DisposableViewHolder<WrapperBean> {
    ImageView backdropView;
    CountDownTimer countDownTimer;

    private final Context context;

    public CountDownViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        backdropView = (ImageView) view.findViewById(R.id.backdrop);
        countDownTimer = (CountDownTimer) view.findViewById(R.id.count_down_timer);
    }

    @Override
    public void bind(int position, List<WrapperBean> data) {
        WrapperBean wrapper = data.get(position);
        if (wrapper.data instanceof SupportDetailBean) {
            SupportDetailBean detail = (SupportDetailBean) wrapper.data;
            // getEndTime is compared with System.currentTimeMillis, so it is in epoch
            // milliseconds; for example, an end time one second in the past gives a difference of
            // -1000 and the timer is set to 0
            if ((detail.getEndTime()-System.currentTimeMillis()) <= 0L) {
                countDownTimer.setEndTime(0L);
            } else {
                countDownTimer.setEndTime(detail.getEndTime());
            }
            ImageLoader.loadImage(context, detail.getCoverImage(), backdropView);
        }
    }
}
