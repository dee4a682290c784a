/*
 * Glide request manager whose builders are GlideRequest instances and whose default options are
 * held as GlideOptions. GlideApp.with casts what Glide returns to this type, so that cast works
 * only when Glide creates these managers.
 */
package com.mb.picvisionlive.frame.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * A RequestManager that hands out GlideRequest instances in place of plain builders.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // The base asBitmap, asGif, asDrawable and load methods all build through as, so every
        // builder they return is a GlideRequest and the casts below hold.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        // Same as asDrawable().load(string), so the image comes back as a Drawable.
        return (GlideRequest<Drawable>) super.load(string);
    }


    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }


    @Override
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }




    @Override
    protected void setRequestOptions(RequestOptions toAdd) {
        // Options that are not GlideOptions are copied into one, so the stored defaults are
        // always of that type.
        if (toAdd instanceof GlideOptions) {
            super.setRequestOptions(toAdd);
        } else {
            // apply copies the settings of toAdd into the new object. toAdd itself is not changed.
            super.setRequestOptions(new GlideOptions().apply(toAdd));
        }

    }
}
