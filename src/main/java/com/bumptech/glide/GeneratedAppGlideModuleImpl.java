/*
 * Connects the app's own Glide module to Glide's setup. The options, component registration and
 * manifest-parsing flag are each passed unchanged to one GlideModelConfig instance, which lives as
 * long as this object. No module class is excluded. The factory it returns makes every request
 * manager Glide builds a GlideRequests, so code that casts request managers to that type depends
 * on this class.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.mb.picvisionlive.frame.image.GlideModelConfig;
import com.mb.picvisionlive.frame.image.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * Registers the app's GlideModelConfig with Glide, which looks this class up by name, and has
 * Glide hand out GlideRequests instances (GlideApp casts to it).
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once with this object and shared by the three delegating overrides, so they all
     * configure the same module.
     */
    private final GlideModelConfig appGlideModule = new GlideModelConfig();

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no other module class is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call returns a new factory, and build passes its four arguments unchanged to the
        // GlideRequests constructor.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
