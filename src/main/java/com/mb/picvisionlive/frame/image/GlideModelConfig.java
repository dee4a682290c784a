/*
 * Glide application module that computes cache sizes: an eighth of the heap limit for memory and
 * 100 MiB for disk.
 */
package com.mb.picvisionlive.frame.image;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public final class GlideModelConfig extends AppGlideModule {

    int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
    int diskCacheSize = 100 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

}
