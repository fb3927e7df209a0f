/*
 * Registers the app's Glide components. Cover models load through their own ModelLoader factories
 * into an InputStream. Decoded bitmaps can be transcoded into ABWrapper results using the shared
 * bitmap pool.
 */
package brisarix.github.io.musicplayer.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import brisarix.github.io.musicplayer.glide.adaptive_background.ABTranscoder;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.glide.covers.AbsCoverArt;
import brisarix.github.io.musicplayer.glide.covers.TrackCoverArt;

/**
 * The app's Glide module: loaders for the cover models and the adaptive-background transcoder.
 */
@GlideModule
public class EonGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend puts these loaders ahead of Glide's built-in ones for the same model and data
        // classes.
        registry.prepend(AbsCoverArt.class, InputStream.class, new CoverArtLoader.Factory());
        // Prepended after the AbsCoverArt loader, so it sits in front of that one in the registry.
        registry.prepend(TrackCoverArt.class, InputStream.class, new TrackCoverLoader.Factory());
        // Passes Glide's own bitmap pool, so the transcoder shares the app-wide pool.
        registry.register(Bitmap.class, ABWrapper.class, new ABTranscoder(glide.getBitmapPool(), ABWrapper.AB_PALETTE));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for older-style modules, so only
        // this module configures it.
        return false;
    }
}
