/*
 * Supplies a track's cover image stream to Glide, preferring a valid stored cover uri loaded
 * through the path loader. Otherwise it reads the picture embedded in the audio file with
 * MediaMetadataRetriever. When neither yields an image, or anything throws, the inherited fallback
 * runs with doAtLastResort false. A stream built from embedded bytes is kept in a field so cleanUp
 * can close it after loading.
 */
package brisarix.github.io.musicplayer.glide.covers;

import android.media.MediaMetadataRetriever;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import brisarix.github.io.musicplayer.lastfm.RestService;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.Logger;

public class TrackCoverArt extends AbsCoverArt {

    private static final String TAG = "TrackCoverArt";
    /**
     * Set only when embedded art is returned; cleanUp closes it.
     */
    private InputStream mInputStream;
    private final Track mTrack;
    private final CustomCoverUri mCoverUri;

    /**
     * Without a cover uri the signature is just the file path, so the cache key changes only when
     * the path does. String.valueOf turns a null path into "null" instead of throwing, but
     * coverUri itself must be non-null.
     */
    public TrackCoverArt(Track track, CustomCoverUri coverUri) {
        super(coverUri.getUri() == null ?
                new ObjectKey(String.valueOf(track.getFilePath())) :
                coverUri.getSignature(String.valueOf(track.getFilePath())));
        this.mTrack = track;
        this.mCoverUri = coverUri;
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getId() {
        // Keyed by the cover uri rather than by the file path used in the signature.
        return mCoverUri.getKey();
    }

    public CustomCoverUri getCoverUri() {
        return mCoverUri;
    }

    /**
     * As with artists, equality rests only on the cover uris, and a missing cover uri always gives
     * false.
     */
    public boolean isSame(TrackCoverArt trackCoverArt) {
        if (mCoverUri != null) {
            return mCoverUri.isSame(trackCoverArt.getCoverUri());
        }

        return false;
    }

    @Override
    public InputStream load(RestService restService,
                            ModelLoader<GlideUrl, InputStream> urlLoader,
                            ModelLoader<String, InputStream> pathLoader,
                            Priority priority, int width, int height)
            throws Exception {

        Logger.d(TAG, "Loading for=" + getId() + " Signature: " + getSignature());
        MediaMetadataRetriever data = null;

        try {

            if (mCoverUri != null && mCoverUri.isValid()) {
                Logger.d(TAG, "Loading pre downloaded artwork for=" + mTrack);
                DataFetcher<InputStream> fetcher = getResourceFetcher(pathLoader, mCoverUri.getUri(), width, height);
                setUrlFetcher(fetcher);
                return loadData(fetcher, priority);
            } else {
                Logger.d(TAG, "Trying to load embedded artwork for=" + mTrack);
                data = new MediaMetadataRetriever();
                // setDataSource throws on a path it cannot read, and the catch below turns that
                // into a fallback.
                data.setDataSource(mTrack.getFilePath());
                byte[] rawArt = data.getEmbeddedPicture();

                // A file with no embedded picture falls back without last resort, the same flag
                // used on exceptions.
                if (rawArt == null) {
                    return fallback(mCoverUri, pathLoader, priority, width, height, false);
                } else {
                    Logger.d(TAG, "EmbeddedPicture found for " + mTrack);
                    // The stream reads from its own byte array, so releasing the retriever in
                    // finally does not affect it.
                    mInputStream = new ByteArrayInputStream(rawArt);
                    return mInputStream;
                }
            }
        } catch (final Exception e) {
            if (e.getMessage() != null) {
                Logger.d(TAG, "Failed to load artwork for=" +
                        mTrack.getTitle() + " reason=" + e.getMessage());
            }
            e.printStackTrace();
            return fallback(mCoverUri, pathLoader, priority, width, height, false);
        } finally {
            // finally runs on every path, including after a fallback return, so a created
            // retriever is always released.
            if (data != null) {
                data.release();
            }
        }
    }

}
