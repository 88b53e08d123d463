/*
 * Implements Glide's generated-module hooks by forwarding each one to a single ImageGlideModule
 * built in the constructor; it adds only an empty exclusion set and the request-manager factory.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.image2.ImageGlideModule;

/**
 * What Glide's annotation processor generates for the app's module, app.image2.ImageGlideModule:
 * Glide finds it by this name and takes its request managers from GeneratedRequestManagerFactory.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final ImageGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The constructor's context is not passed on; the module receives a context with each call
        // instead.
        appGlideModule = new ImageGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no library module from registration.
        return Collections.emptySet();
    }

    /**
     * This class sits in com.bumptech.glide because this method is package-private in
     * GeneratedAppGlideModule; each call returns a new factory.
     */
    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
