/*
 * Serves as Glide's entry point for this app. It wraps the app's own module and forwards option
 * setup and the manifest-parsing choice to it. When Glide builds its registry, it registers the
 * OkHttp integration's components and then the app module's. No module classes are excluded, so
 * both modules always take part.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;

import java.util.Collections;
import java.util.Set;

import brisarix.github.io.musicplayer.glide.EonGlideModule;

/**
 * What Glide's annotation processor writes for the app's module; Glide finds it by reflection.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final EonGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new EonGlideModule();
        // The discovery messages are written only when the Glide tag is loggable at debug level;
        // otherwise the constructor just creates the app module.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: brisarix.github.io.musicplayer.glide.EonGlideModule");
            Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // OkHttp's components are registered before the app module's, so the app module sees a
        // registry that already contains them.
        new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
