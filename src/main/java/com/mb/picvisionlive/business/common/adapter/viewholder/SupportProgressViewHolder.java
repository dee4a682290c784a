/*
 * Shows a support campaign's title, its raised and target amounts as two coloured segments, and a
 * percentage with a matching progress bar. The percentage is capped at 100 and drives both the
 * text and the bar. Items whose data is not a SupportDetailBean are left unchanged.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class SupportProgressViewHolder extends DisposableViewHolder<WrapperBean> {

    TextView titleView;
    TextView moneyView;
    TextView progressRateView;
    ProgressBar progressBar;

    private final Context context;

    public SupportProgressViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        titleView = (TextView) view.findViewById(R.id.title);
        moneyView = (TextView) view.findViewById(R.id.tv_money);
        progressRateView = (TextView) view.findViewById(R.id.tv_progress_rate);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    @Override
    public void bind(int position, List<WrapperBean> data) {
        WrapperBean wrapper = data.get(position);
        if (wrapper.data instanceof SupportDetailBean) {
            SupportDetailBean detail = (SupportDetailBean) wrapper.data;
            titleView.setText(detail.getTitle());
            String part1 = "¥" + detail.getRaisedMoney();
            String part2 = "/¥" + detail.getTargetMoney();
            // The 100.0 makes the division floating point; for example, 250 raised of 1000 gives
            // 25.0, shown as "25.00%" with the bar at 25, and 1500 of 1000 gives 150, capped to
            // 100. A target of 0 gives Infinity, capped to 100, unless nothing was raised: then
            // the rate is NaN, escapes the cap, and the bar gets 0
            float rate = (float) (detail.getRaisedMoney() * 100.0 / detail.getTargetMoney());
            if (rate >= 100) {
                rate = 100;
            }
            // 保留2位小数
            String ratePercent = new DecimalFormat("0.00").format(rate);
            progressRateView.setText(ratePercent + "%");
            progressBar.setMax(100);
            // On API 24 and up the bar animates to the new value; the int cast truncates, so 25.99
            // sets the bar to 25
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress((int) rate, true);
            } else {
                progressBar.setProgress((int) rate);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(part1 + part2);
            ForegroundColorSpan part1Color = new ForegroundColorSpan(Color.parseColor("#e65589"));
            ForegroundColorSpan part2Color = new ForegroundColorSpan(Color.parseColor("#666666"));
            // The first span covers "¥" and the raised amount, the second covers "/¥" and the
            // target; for example, "¥250/¥1000" colours characters 0 to 4 and 4 to 10
            builder.setSpan(part1Color, 0, part1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(part2Color, part1.length(),part1.length() + part2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            moneyView.setText(builder);
        }
    }
}
