package com.mb.picvisionlive.frame.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Narrows the return type of each option method to GlideRequestOptions, so chained calls keep the
 * subtype. Every cast relies on the base method returning this object or an instance of the same
 * class. Otherwise it throws ClassCastException at the call.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideRequestOptions a(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.a(skipMemoryCache);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final GlideRequestOptions a(int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    public final GlideRequestOptions b(int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    @Override
    public final GlideRequestOptions b(boolean onlyFromCache) {
        return (GlideRequestOptions) super.b(onlyFromCache);
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final GlideRequestOptions b(com.bumptech.glide.load.c decodeFormat) {
        return (GlideRequestOptions) super.b(decodeFormat);
    }

    @Override
    public final GlideRequestOptions clone() {
        // The cast holds only while the base copy keeps the runtime class of this object.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final <T> GlideRequestOptions set(Option<T> option, T value) {
        // The value type must match the Option's type parameter; the compiler enforces this
        // through T.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions decode(Class<?> decodeType) {
        return (GlideRequestOptions) super.decode(decodeType);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public final GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    public final GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    public final GlideRequestOptions f() {
        return (GlideRequestOptions) super.f();
    }

    @Override
    public final GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    public final GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    public final GlideRequestOptions a(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public final GlideRequestOptions apply(RequestOptions other) {
        // Merges the options of other into these and returns them under the narrowed type.
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    public final GlideRequestOptions i() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    public final GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

}
