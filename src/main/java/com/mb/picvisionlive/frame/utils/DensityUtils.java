package com.mb.picvisionlive.frame.utils;

import android.content.Context;

/**
 * dp 与 px 的换算. The three names do the same conversion.
 */
public class DensityUtils {

    /** dp 转 px, rounded to the nearest pixel */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }
}
