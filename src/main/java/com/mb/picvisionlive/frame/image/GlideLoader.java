package com.mb.picvisionlive.frame.image;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideLoader {

    public static GlideRequestManager with(Context context) {
        // This cast throws ClassCastException unless Glide hands out GlideRequestManager
        // instances.
        return (GlideRequestManager) Glide.with(context);
    }

}
