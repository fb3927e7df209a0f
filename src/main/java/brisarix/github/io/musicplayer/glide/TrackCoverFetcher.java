/*
 * Glide fetcher for track covers that delegates all loading to a TrackCoverArt model and reports
 * the stream it returns, or the exception it throws, to Glide's callback. TrackCoverLoader creates
 * one per request and uses getId as the cache key. The REST service, the string loader and the URL
 * loader it receives are shared with other fetchers, while the model and size are per request.
 * cleanup and cancel forward to the model.
 */
package brisarix.github.io.musicplayer.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import brisarix.github.io.musicplayer.glide.covers.TrackCoverArt;
import brisarix.github.io.musicplayer.lastfm.RestService;

public class TrackCoverFetcher implements DataFetcher<InputStream> {

    private final static String TAG = "TrackCoverFetcher";

    private final TrackCoverArt mCoverArt;
    private final RestService mRestService;
    private final int width;
    private final int height;
    private final ModelLoader<String, InputStream> uriLoader;
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public TrackCoverFetcher(TrackCoverArt coverArt,
                             int width, int height,
                             ModelLoader<String, InputStream> uriLoader,
                             ModelLoader<GlideUrl, InputStream> urlLoader,
                             RestService restService) {
        mCoverArt = coverArt;
        this.width = width;
        this.height = height;
        this.uriLoader = uriLoader;
        mRestService = restService;
        this.urlLoader = urlLoader;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            // load runs on the calling thread, and its return value, including null, becomes the
            // delivered data.
            callback.onDataReady(mCoverArt.load(mRestService, urlLoader, uriLoader, priority, width, height));
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // The model may be null here without error, though getId has no such check.
        if (mCoverArt != null) {
            mCoverArt.cleanUp();
        }
    }

    public String getId() {
        String id = mCoverArt.getId();
        // Example: a null id becomes "TrackCoverFetcher", so the loader gives every id-less model
        // the same cache key.
        if (id == null) {
            id = TAG;
        }
        return id;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void cancel() {
        if (mCoverArt != null) {
            mCoverArt.cancel();
        }
    }
}
