/*
 * Reads the width in pixels from the context's display metrics, needing no view.
 */
package com.mb.picvisionlive.frame.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /** 屏幕宽度, in pixels */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
