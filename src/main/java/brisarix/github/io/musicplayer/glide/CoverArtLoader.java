/*
 * A Glide model loader that turns cover-art models, except track covers, into input streams. The
 * nested factory builds it with a string loader from Glide's registry, an OkHttp-backed URL loader
 * and a REST service, all using the same 500 ms timeout. For each request, buildLoadData picks
 * either the general cover fetcher or, for artists lacking a usable stored cover, an
 * artwork-download fetcher. Both paths take their cache key from the general fetcher's id.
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

import brisarix.github.io.musicplayer.glide.covers.AbsCoverArt;
import brisarix.github.io.musicplayer.glide.covers.ArtistCoverArt;
import brisarix.github.io.musicplayer.glide.covers.TrackCoverArt;
import brisarix.github.io.musicplayer.lastfm.RestService;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.NetworkUtil;

public class CoverArtLoader implements ModelLoader<AbsCoverArt, InputStream> {

    /**
     * In milliseconds; used for the OkHttp connect, read and write timeouts and passed to
     * RestService, so slow network lookups fail fast instead of holding up image loads.
     */
    private static final int TIMEOUT = 500;
    private final ModelLoader<String, InputStream> mUriLoader;

    private final RestService mRestService;
    private final ModelLoader<GlideUrl, InputStream> mUrlLoader;

    public CoverArtLoader(ModelLoader<String, InputStream> uriLoader, RestService restService, ModelLoader<GlideUrl, InputStream> urlLoader) {
        mUriLoader = uriLoader;
        mRestService = restService;

        mUrlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull AbsCoverArt model, int width, int height, @NonNull Options options) {
        // Each request gets its own fetcher. The string loader, URL loader and REST service are
        // shared.
        CoverArtFetcher fetcher = new CoverArtFetcher(model, width, height,
                mUriLoader,
                mUrlLoader, mRestService);
        // An artist without a stored image, where the settings allow a download, is fetched from
        // Deezer under the Last.fm-corrected name and saved through EonCache.
        if (model instanceof ArtistCoverArt && AppSetting.sAutoDownloadArtworks && NetworkUtil.currentNetworkAllowed()) {
            CustomCoverUri coverUri = ((ArtistCoverArt) model).getCoverUri();
            // A null or invalid custom cover counts as no stored image; a valid one goes to the
            // ordinary fetcher even when downloads are enabled.
            if (coverUri == null || !coverUri.isValid()) {
                // The key still comes from the general fetcher's id, so downloaded artist art is
                // cached under the same key the ordinary path would use.
                return new LoadData<>(new ObjectKey(fetcher.getId()), new ArtistArtworkFetcher((ArtistCoverArt) model, mRestService));
            }
        }
        return new LoadData<>(new ObjectKey(fetcher.getId()), fetcher);
    }

    @Override
    public boolean handles(@NonNull AbsCoverArt model) {
        // Returning false for TrackCoverArt makes Glide skip this loader for those models; every
        // other AbsCoverArt subclass, including ArtistCoverArt, comes here.
        return !(model instanceof TrackCoverArt);
    }

    static class Factory implements ModelLoaderFactory<AbsCoverArt, InputStream> {

        /**
         * One client per factory, shared by every loader it builds.
         */
        private final OkHttpUrlLoader.Factory okHttpFactory = new OkHttpUrlLoader.Factory(
                new OkHttpClient.Builder()
                        .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                        .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                        .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                        .build()
        );

        private final RestService mRestService;

        public Factory() {
            // Same timeout as the HTTP client; one service is shared by all loaders built.
            mRestService = new RestService(TIMEOUT);
        }

        @Override
        public ModelLoader<AbsCoverArt, InputStream> build(@NonNull MultiModelLoaderFactory factories) {
            return new CoverArtLoader(factories.build(String.class, InputStream.class), mRestService, okHttpFactory.build(factories));
        }

        @Override
        public void teardown() {
            // Do Nothing;
        }
    }
}
