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

import brisarix.github.io.musicplayer.glide.covers.BaseCoverArt;
import brisarix.github.io.musicplayer.lastfm.RestService;

public class CoverArtLoader implements StreamModelLoader<BaseCoverArt> {

    /**
     * Shared by the OkHttp client and the RestService. The client reads it as milliseconds, so
     * each connect, read or write step fails after 500 ms.
     */
    private static final int TIMEOUT = 500;
    private final Context context;

    private final RestService mRestService;
    private final ModelLoader<GlideUrl, InputStream> mUrlLoader;

    public CoverArtLoader(Context context, RestService restService, ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.context = context;
        mRestService = restService;

        mUrlLoader = urlLoader;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(BaseCoverArt model, int width, int height) {
        // Each request gets its own fetcher and a new string loader. The URL loader and REST
        // service are shared.
        return new CoverArtFetcher(model, width, height,
                new StreamStringLoader(context),
                mUrlLoader, mRestService);
    }

    static class Factory implements ModelLoaderFactory<BaseCoverArt, InputStream> {

        /**
         * Built once per factory, so every loader this factory builds shares one client and its
         * timeouts.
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
            mRestService = new RestService(TIMEOUT);
        }

        @Override
        public ModelLoader<BaseCoverArt, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new CoverArtLoader(context, mRestService, okHttpFactory.build(context, factories));
        }

        @Override
        public void teardown() {
            // Do Nothing;
        }
    }
}
