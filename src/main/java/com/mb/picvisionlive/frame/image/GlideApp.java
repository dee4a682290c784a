package com.mb.picvisionlive.frame.image;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApp {

    public static GlideRequests with(Context context) {
        // This cast throws ClassCastException unless Glide hands out GlideRequests
        // instances.
        return (GlideRequests) Glide.with(context);
    }

}
