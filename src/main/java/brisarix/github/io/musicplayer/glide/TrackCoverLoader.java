/*
 * Plugs TrackCoverArt models into Glide's model-loader registry. The nested Factory owns one
 * OkHttp-backed URL loader factory and one RestService, both using TIMEOUT. Each build call
 * combines them with the registry's String-to-InputStream loader into a TrackCoverLoader. For each
 * request, buildLoadData wraps the model and requested size in a new TrackCoverFetcher and keys
 * the result by the fetcher's id.
 */
package brisarix.github.io.musicplayer.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import brisarix.github.io.musicplayer.glide.covers.TrackCoverArt;
import brisarix.github.io.musicplayer.lastfm.RestService;

public class TrackCoverLoader implements ModelLoader<TrackCoverArt, InputStream> {

    /**
     * Used in milliseconds for the OkHttp connect, read and write timeouts; the same value is
     * passed to RestService.
     */
    private static final int TIMEOUT = 500;
    private final ModelLoader<String, InputStream> mUriLoader;
    private final ModelLoader<GlideUrl, InputStream> mUrlLoader;
    private final RestService mRestService;

    public TrackCoverLoader(ModelLoader<String, InputStream> uriLoader, RestService restService,
                            ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.mUriLoader = uriLoader;
        this.mRestService = restService;
        this.mUrlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull TrackCoverArt model, int requestedWidth, int requestedHeight, @NonNull Options options) {
        // A new fetcher for each request; the string loader, URL loader and REST service are
        // shared by every fetcher from this loader.
        TrackCoverFetcher fetcher = new TrackCoverFetcher(
                model, requestedWidth, requestedHeight,
                mUriLoader,
                mUrlLoader,
                mRestService
        );
        // Models with equal ids share a cache key, and id-less models all share the fetcher's tag
        // as their key.
        return new LoadData<>(new ObjectKey(fetcher.getId()), fetcher);
    }

    @Override
    public boolean handles(@NonNull TrackCoverArt model) {
        // Accepting every model means this loader never declines a TrackCoverArt, so failures
        // surface only from the fetcher.
        return true;
    }

    static class Factory implements ModelLoaderFactory<TrackCoverArt, InputStream> {
        /**
         * Built once per Factory instance, so every loader this factory builds uses the same
         * OkHttp client and its 500 ms limits.
         */
        private final OkHttpUrlLoader.Factory okHttpFactory =
                new OkHttpUrlLoader.Factory(
                        new OkHttpClient.Builder()
                                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                                .build()
                );
        /**
         * Created once and handed to every loader this factory builds, and through them to every
         * fetcher.
         */
        private final RestService mRestService = new RestService(TIMEOUT);

        public Factory() {
        }

        @Override
        public ModelLoader<TrackCoverArt, InputStream> build(@NonNull MultiModelLoaderFactory factories) {
            // The string loader comes from the registry, while the URL loader is built from the
            // OkHttp factory so URL requests go through the timed client.
            return new TrackCoverLoader(factories.build(String.class, InputStream.class), mRestService,
                    okHttpFactory.build(factories));
        }

        @Override
        public void teardown() {

        }
    }
}
