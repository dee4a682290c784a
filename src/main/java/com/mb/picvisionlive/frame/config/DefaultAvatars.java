package com.mb.picvisionlive.frame.config;

import android.content.res.Resources;

import com.mb.picvisionlive.R;

/**
 * Screen metrics shared across the app, and the default images rows show before their own image
 * has loaded.
 */
public class DefaultAvatars {

    private static final String RES = "android.resource://com.mb.picvisionlive/";

    /**
     * Screen sides independent of orientation, and the display density; set by AppContext at
     * start-up.
     */
    public static int shortSide;
    public static int longSide;
    public static int densityDpi;
    public static float density;

    /**
     * Width of the screen in pixels, read once when the class is loaded.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /**
     * Default avatars, picked by position % 6, so there are six entries. They are resource URIs
     * and load through the same calls as image URLs.
     */
    public static final String[] avatars = {
            RES + R.mipmap.default_avatar,
            RES + R.mipmap.default_avatar,
            RES + R.mipmap.default_avatar,
            RES + R.mipmap.default_avatar,
            RES + R.mipmap.default_avatar,
            RES + R.mipmap.default_avatar
    };

    /**
     * Default cover pictures, picked by position % 6, so there are six entries.
     */
    public static final String[] DEFAULT_PIC_URLS = {
            RES + R.mipmap.default_img,
            RES + R.mipmap.default_img,
            RES + R.mipmap.default_img,
            RES + R.mipmap.default_img,
            RES + R.mipmap.default_img,
            RES + R.mipmap.default_img
    };
}
