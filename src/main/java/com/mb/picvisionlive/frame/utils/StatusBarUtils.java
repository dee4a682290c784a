package com.mb.picvisionlive.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏相关的工具类
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色. The colour is a colour resource id. Below API 21 the window has no settable
     * status bar colour and nothing changes.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    /** Same as {@link #setStatusBarColor(Activity, int)}. */
    public static void setColor(Activity activity, int colorId) {
        setStatusBarColor(activity, colorId);
    }

    /** 屏幕宽度, in pixels */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
