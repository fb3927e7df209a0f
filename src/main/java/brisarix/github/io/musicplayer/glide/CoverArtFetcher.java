package brisarix.github.io.musicplayer.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import brisarix.github.io.musicplayer.glide.covers.BaseCoverArt;
import brisarix.github.io.musicplayer.lastfm.RestService;

/**
 * Glide fetcher that leaves all work to the cover art model, which decides how to get the stream
 * from the REST service and the two loaders.
 */
public class CoverArtFetcher implements DataFetcher<InputStream> {

    private final static String TAG = "CoverArtFetcher";

    private final BaseCoverArt mCoverArt;
    private final RestService mRestService;
    private final int width;
    private final int height;
    private final ModelLoader<String, InputStream> uriLoader;
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public CoverArtFetcher(BaseCoverArt coverArt,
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
    public InputStream loadData(Priority priority) throws Exception {
        // Glide calls this off the main thread; the requested width and height are passed on as
        // given.
        return mCoverArt.load(mRestService, urlLoader, uriLoader, priority, width, height);
    }

    @Override
    public void cleanup() {
        if (mCoverArt != null) {
            mCoverArt.cleanUp();
        }
    }

    @Override
    public String getId() {
        String id = mCoverArt.getId();
        // A model without an id falls back to TAG, so all such models share one Glide cache key.
        if (id == null) {
            id = TAG;
        }
        return id;
    }

    @Override
    public void cancel() {
        if (mCoverArt != null) {
            mCoverArt.cancel();
        }
    }
}
