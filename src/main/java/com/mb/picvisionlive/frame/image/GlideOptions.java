/*
 * Option set used by this package's Glide request classes, so settings chained on a GlideRequest
 * stay typed as GlideOptions. Each override only calls the RequestOptions method and casts its
 * result, and no option is handled differently. GlideRequests turns any default options into one
 * of these, and GlideRequest copies plain options into a new instance before changing them, so the
 * casts here meet instances of this class.
 */
package com.mb.picvisionlive.frame.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Narrows the return type of each option method to GlideOptions, so chained calls keep the
 * subtype. Every cast relies on the base method returning this object or an instance of the same
 * class. Otherwise it throws ClassCastException at the call.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        // Glide accepts values from 0 to 1. For example, 0.5 loads the image at half of each side.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public final GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    public final GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public final GlideOptions onlyRetrieveFromCache(boolean onlyFromCache) {
        return (GlideOptions) super.onlyRetrieveFromCache(onlyFromCache);
    }

    @Override
    public final GlideOptions override(int width, int height) {
        // Target size in pixels, used in place of the size of the view the image loads into.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final GlideOptions format(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (GlideOptions) super.format(decodeFormat);
    }

    @Override
    public final GlideOptions clone() {
        // The cast holds because the base clone copies through Object.clone, which keeps the
        // runtime class, so a copy of a GlideOptions is again a GlideOptions.
        return (GlideOptions) super.clone();
    }

    @Override
    public final <T> GlideOptions set(Option<T> option, T value) {
        // Sets any typed Option key. The value's type must match the option's type parameter.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final GlideOptions decode(Class<?> decodeType) {
        return (GlideOptions) super.decode(decodeType);
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public final GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public final GlideOptions apply(RequestOptions other) {
        // Copies the settings of other onto this object. new GlideOptions().apply(x) is how this
        // package turns plain RequestOptions into this type.
        return (GlideOptions) super.apply(other);
    }

    @Override
    public final GlideOptions lock() {
        // After lock the base class rejects further changes unless autoClone is on, in which case
        // each change goes to a copy. That copy is made by clone and so keeps this type.
        return (GlideOptions) super.lock();
    }

    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

}
