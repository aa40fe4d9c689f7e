/*
 * Connects the project's Glide setup to Glide. Options come from MyAppGlideModule. Components are
 * registered by OkHttpGlideComponent first and then by MyAppGlideModule. Every request manager
 * that Glide creates is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.veldanor.lib_common_module.glide.GlideRequests;
import com.veldanor.lib_common_module.glide.MyAppGlideModule;
import com.veldanor.lib_common_module.glide.OkHttpGlideComponent;

import java.util.Collections;
import java.util.Set;

/**
 * The part of the project's Glide API that Glide's annotation processor generates (this build runs
 * none): Glide finds this class by name, applies MyAppGlideModule and OkHttpGlideComponent, and
 * hands out GlideRequests, which GlideRequestFactory casts to.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One module instance serves applyOptions, registerComponents and the manifest setting.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * The context is not used, but Glide builds the class through this one-argument constructor.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Order matters: the app module registers last, after the OkHttp networking components are
        // in place.
        new OkHttpGlideComponent().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules declared in the manifest are parsed only if the app module allows it.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches the factory's arguments, so every RequestManager Glide
        // hands out is a GlideRequests and the cast in GlideRequestFactory holds.
        return GlideRequests::new;
    }
}
