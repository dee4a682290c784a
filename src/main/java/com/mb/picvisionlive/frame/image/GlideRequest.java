/*
 * Request builder whose option methods keep requestOptions a GlideOptions, so settings chained
 * before the load target is set stay on that type. GlideRequests creates it through as. The
 * overrides below only cast the base RequestBuilder results, which are this builder or a copy made
 * by clone. Each of the five option setters either changes the mutable options or first copies the
 * current ones into a new GlideOptions, then returns this for chaining.
 */
package com.mb.picvisionlive.frame.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * A RequestBuilder whose option methods keep a GlideOptions in requestOptions. The
 * constructors are package-private, so builders are created only in this package, e.g. by
 * GlideRequests.as.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copy constructor: takes transcodeClass as the new result type and starts from the state of
     * other. It is used for the download-only builder.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder bound to a request manager. GlideRequests.as passes its own Glide, manager and
     * context.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Builder for the same request that yields the downloaded File, with the base class's
        // DOWNLOAD_ONLY_OPTIONS applied on top.
        return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }


    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // If the mutable options are already GlideOptions, they are changed in place.
        // Otherwise the current options are first copied into a new GlideOptions, so
        // earlier settings are kept. The methods below follow the same pattern.
        if (getMutableOptions() instanceof GlideOptions) {
            // The result is assigned back because getMutableOptions may return a copy instead of
            // the field itself, for instance while the builder still shares the manager's default
            // options. Without the assignment the change would be lost.
            requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            // Example: if requestOptions is a plain RequestOptions with a placeholder set, the new
            // GlideOptions takes over that placeholder through apply and then gets the disk cache
            // strategy.
            requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    public GlideRequest<TranscodeType> error(int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }

    public GlideRequest<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    public GlideRequest<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).fitCenter();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }


    @Override
    public GlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
        // The base merges the given options into this builder's options and returns this builder,
        // so the cast holds.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }


    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // Stores the model to load, such as a URL or resource URI. Nothing starts until the
        // request is sent to a target.
        return (GlideRequest<TranscodeType>) super.load(model);
    }


    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Clone keeps the runtime class, so the copy is a GlideRequest with its own copy of the
        // options.
        return (GlideRequest<TranscodeType>) super.clone();
    }

}
