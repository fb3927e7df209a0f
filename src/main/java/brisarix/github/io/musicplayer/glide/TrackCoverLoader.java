package brisarix.github.io.musicplayer.glide;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.load.model.stream.StreamStringLoader;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import brisarix.github.io.musicplayer.glide.covers.TrackCoverArt;
import brisarix.github.io.musicplayer.lastfm.RestService;

public class TrackCoverLoader implements StreamModelLoader<TrackCoverArt> {

    /**
     * Milliseconds, used for the OkHttp connect, read and write timeouts and given to RestService.
     * Each OkHttp limit applies on its own, so one request can run past 500 ms in total.
     */
    private static final int TIMEOUT = 500;
    private final Context context;
    private final ModelLoader<GlideUrl, InputStream> mUrlLoader;
    private final RestService mRestService;

    public TrackCoverLoader(Context context, RestService restService,
                            ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.context = context;
        this.mRestService = restService;
        this.mUrlLoader = urlLoader;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(TrackCoverArt model, int requestedWidth, int requestedHeight) {
        // A new string loader for each request; the URL loader and REST service are shared by
        // every fetcher from this loader.
        return new TrackCoverFetcher(
                model, requestedWidth, requestedHeight,
                new StreamStringLoader(context),
                mUrlLoader,
                mRestService
        );
    }

    /**
     * Holds one OkHttp client and one RestService, reused by every TrackCoverLoader it builds.
     */
    static class Factory implements ModelLoaderFactory<TrackCoverArt, InputStream> {
        private final OkHttpUrlLoader.Factory okHttpFactory =
                new OkHttpUrlLoader.Factory(
                        new OkHttpClient.Builder()
                                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                                .build()
                );
        private final RestService mRestService = new RestService(TIMEOUT);

        public Factory() {
        }

        @Override
        public ModelLoader<TrackCoverArt, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new TrackCoverLoader(context, mRestService,
                    okHttpFactory.build(context, factories));
        }

        /**
         * Nothing is released here; the client and RestService live as long as the factory.
         */
        @Override
        public void teardown() {

        }
    }
}
