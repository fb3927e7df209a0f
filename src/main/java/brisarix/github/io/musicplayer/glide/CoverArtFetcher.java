/*
 * Serves a cover image to Glide as an InputStream by handing the whole fetch to the AbsCoverArt
 * model. loadData passes the REST service, both model loaders, the priority and the target size to
 * the model's load call. It reports the resulting stream, or any exception, through Glide's
 * callback, while cleanup and cancel forward to the model.
 */
package brisarix.github.io.musicplayer.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import brisarix.github.io.musicplayer.glide.covers.AbsCoverArt;
import brisarix.github.io.musicplayer.lastfm.RestService;

public class CoverArtFetcher implements DataFetcher<InputStream> {

    private final static String TAG = "CoverArtFetcher";

    private final AbsCoverArt mCoverArt;
    private final RestService mRestService;
    private final int width;
    private final int height;
    private final ModelLoader<String, InputStream> uriLoader;
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public CoverArtFetcher(AbsCoverArt coverArt,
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
            // The result of load is passed on unchanged, and only if load returns without
            // throwing.
            callback.onDataReady(mCoverArt.load(mRestService, urlLoader, uriLoader, priority, width, height));
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // The null check lets cleanup and cancel run even when no model was supplied.
        if (mCoverArt != null) {
            mCoverArt.cleanUp();
        }
    }

    public String getId() {
        String id = mCoverArt.getId();
        // Example: a model whose getId returns null yields "CoverArtFetcher", so every such model
        // gets the same id.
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
