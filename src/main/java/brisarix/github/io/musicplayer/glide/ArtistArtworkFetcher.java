/*
 * Glide DataFetcher that finds an artist's image online and serves it as an InputStream. loadData
 * cleans the artist name and asks Last.fm for an autocorrected name, then for the artist's summary
 * and content text. It then asks the Deezer API for matching artists and takes the first one's
 * cover URL. The image is downloaded into EonCache, recorded through EonRepo with the artist key
 * and text, and opened as a file stream. An unsuccessful Deezer call, empty body, empty list or
 * blank URL goes to fallback with the default artwork, and exceptions report onLoadFailed.
 */
package brisarix.github.io.musicplayer.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileInputStream;
import java.io.InputStream;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.covers.ArtistCoverArt;
import brisarix.github.io.musicplayer.lastfm.ArtistCorrectionResponse;
import brisarix.github.io.musicplayer.lastfm.ArtistResponse;
import brisarix.github.io.musicplayer.lastfm.DeezerArtistResponse;
import brisarix.github.io.musicplayer.lastfm.EonCache;
import brisarix.github.io.musicplayer.lastfm.RestService;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.util.Logger;

import retrofit2.Response;

public class ArtistArtworkFetcher implements DataFetcher<InputStream> {
    private static final String TAG = ArtistArtworkFetcher.class.getSimpleName();
    private final ArtistCoverArt mCoverArt;
    /**
     * Kept so cleanup can close whichever stream loadData or fallback opened.
     */
    private InputStream mInputStream;
    private final RestService mRestService;

    public ArtistArtworkFetcher(ArtistCoverArt coverUri, RestService restClient) {
        mCoverArt = coverUri;
        mRestService = restClient;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {

        try {
            final Artist artist = mCoverArt.getArtist();
            final CustomCoverUri customCoverUri = mCoverArt.getCoverUri();
            String name = artist.getName();

            // Same cleanup as in AlbumArtworkFetcher: "A-ha (Band)" loses its parentheses and
            // hyphen and becomes "Aha Band".
            if (name != null && !name.isEmpty()) {
                name = name.replace(".com", "")
                        .replace(".COM", "")
                        .replaceAll("[()]", "")
                        .replaceAll("-", "");
            }

            Response<ArtistCorrectionResponse> correction = mRestService.getLastFMApi().getAutoCorrectArtist(name).execute();
            ArtistCorrectionResponse correctResponseBody = correction.body();

            if (correctResponseBody != null) {
                name = correctResponseBody.getCorrectedName();
                Logger.d(TAG, "Artist auto corrected to:" + name);
            }

            Logger.d(TAG, "Loading remote artwork for=" + name);

            Response<ArtistResponse> artistResponseResponse = mRestService.getLastFMApi().getArtist(name).execute();
            ArtistResponse artistResponseBody = artistResponseResponse.body();

            // Defaults of "n/a" stay when the Last.fm lookup fails or returns no artist. Each text
            // is replaced separately, so one can be real while the other stays "n/a". This lookup
            // never stops the load by itself.
            String summary = "n/a", content = "n/a";

            if (artistResponseBody != null && artistResponseBody.getArtist() != null) {
                content = artistResponseBody.getArtist().getContent() != null ? artistResponseBody.getArtist().getContent() : content;
                summary = artistResponseBody.getArtist().getSummary() != null ? artistResponseBody.getArtist().getSummary() : summary;
            }

            // Uses the possibly autocorrected name, and only this response decides between
            // downloading and fallback.
            Response<DeezerArtistResponse> resp = mRestService.getDeezerApi().getArtist(name).execute();

            if (!resp.isSuccessful()) {
                fallback(callback);
                return;
            }
            DeezerArtistResponse response = resp.body();

            if (response == null) {
                fallback(callback);
                return;
            }

            Logger.d(TAG, "Artist response=" + resp);

            String coverUrl = null;

            // An empty or null list leaves coverUrl null and routes to fallback below.
            if (response.artists != null && response.artists.size() > 0) {

                //Since the list is sorted by size, fetch the first
                coverUrl = response.artists.get(0).getCoverUrl();
            }

            if (coverUrl == null || coverUrl.isEmpty()) {
                fallback(callback);
                return;
            }

            // Logs the original artist name, not the corrected one used in the queries.
            Logger.d(TAG, "Found largest image for " + mCoverArt.getArtist().getName() + " url=" + coverUrl);

            String savedFile = EonCache.saveImageFromUrl(coverUrl);
            // The summary and content text is stored with the saved image under the artist's key.
            CustomCoverUri newCoverUri = new CustomCoverUri(artist.getKey(), savedFile, summary, content);

            EonRepo.instance().saveArtwork(newCoverUri);

            if (customCoverUri != null && customCoverUri.getUri() == null) {
                customCoverUri.update(coverUrl, null, null);
            }

            mInputStream = new FileInputStream(newCoverUri.getUri());

            callback.onDataReady(mInputStream);
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.onLoadFailed(exception);
        }
    }

    /**
     * Swallows its own exceptions so only one callback reaches Glide per load.
     */
    private void fallback(DataCallback<? super InputStream> callback) {
        try {
            mInputStream = ArtworkUtils.fallback(mCoverArt.getCoverUri());
            callback.onDataReady(mInputStream);
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.onLoadFailed(exception);
        }
    }

    /**
     * Glide calls this once it is done with the data; close errors are only printed.
     */
    @Override
    public void cleanup() {
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // LOCAL is the source Glide's AUTOMATIC disk strategy sees when deciding what to cache.
        return DataSource.LOCAL;
    }

}
