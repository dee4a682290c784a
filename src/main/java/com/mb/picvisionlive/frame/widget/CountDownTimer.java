package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 应援结束倒计时: shows the time left until the end time, e.g. "距离结束还有 3天 04:05:06",
 * updated every second while the view is attached. An end time that has passed, or 0, shows
 * "已结束".
 */
public class CountDownTimer extends TextView {

    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountDownTimer(Context context) {
        super(context);
    }

    public CountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The end time in epoch milliseconds. */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    private void update() {
        removeCallbacks(tick);
        long left = endTime - System.currentTimeMillis();
        if (left <= 0) {
            setText("已结束");
            return;
        }
        long seconds = left / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        setText(String.format(Locale.getDefault(), "距离结束还有 %d天 %02d:%02d:%02d",
                days, hours, minutes, seconds % 60));
        if (ViewCompat.isAttachedToWindow(this)) {
            // The next update comes at the next whole second of the time left.
            postDelayed(tick, left % 1000 == 0 ? 1000 : left % 1000);
        }
    }
}
