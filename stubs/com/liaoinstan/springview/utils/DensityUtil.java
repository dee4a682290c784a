/* Stand-in for the SpringView library (not served): a small working replacement of what this app calls. */
package com.liaoinstan.springview.utils;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixel conversion. */
public class DensityUtil {

    /** Converts with the screen's density (the app calls it without a context). */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
