/*
 * Glide DataFetcher that finds an album's cover online and serves it as an InputStream. loadData
 * cleans the album artist, asks the Last.fm API for an autocorrected name, looks up the album,
 * downloads its large image into EonCache, records it through EonRepo and opens the saved file.
 * Each miss (unsuccessful call, empty body, no album, blank URL) goes to fallback, which streams
 * the cover's default artwork. Any exception instead reports onLoadFailed. The opened stream is
 * kept so cleanup can close it.
 */
package brisarix.github.io.musicplayer.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileInputStream;
import java.io.InputStream;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.covers.AlbumCoverArt;
import brisarix.github.io.musicplayer.lastfm.AlbumResponse;
import brisarix.github.io.musicplayer.lastfm.ArtistCorrectionResponse;
import brisarix.github.io.musicplayer.lastfm.EonCache;
import brisarix.github.io.musicplayer.lastfm.RestService;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.util.Logger;

import retrofit2.Response;

public class AlbumArtworkFetcher implements DataFetcher<InputStream> {
    private static final String TAG = AlbumArtworkFetcher.class.getSimpleName();
    private final AlbumCoverArt mCoverArt;
    /**
     * Set by loadData or fallback and closed in cleanup; stays null when loading fails before a
     * stream opens.
     */
    private InputStream mInputStream;
    private final RestService mRestService;

    public AlbumArtworkFetcher(AlbumCoverArt coverUri, RestService restClient) {
        mCoverArt = coverUri;
        mRestService = restClient;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {

        try {
            final Album album = mCoverArt.getAlbum();
            final CustomCoverUri customCoverUri = mCoverArt.getCoverUri();
            String artist = album.artist;
            String title = album.title;

            // Strips noise before the lookup; for example "Foo (Live) - Bar.com" becomes "Foo Live
            // Bar" (".com" dropped, parentheses removed, then the hyphen removed, leaving two
            // spaces).
            if (artist != null && !artist.isEmpty()) {
                artist = artist.replace(".com", "")
                        .replace(".COM", "")
                        .replaceAll("[()]", "")
                        .replaceAll("-", "");
            }

            // Runs synchronously on Glide's loading thread. Retrofit returns a null body for an
            // unsuccessful response, and in that case the cleaned name is kept.
            Response<ArtistCorrectionResponse> correction = mRestService.getLastFMApi().getAutoCorrectArtist(artist).execute();
            ArtistCorrectionResponse responseBody = correction.body();

            if (responseBody != null) {
                artist = responseBody.getCorrectedName();
                Logger.d(TAG, "Artist auto corrected to:" + artist);
            }

            //Now search for album...
            Logger.d(TAG, "Loading remote artwork for=" + artist);
            Response<AlbumResponse> albumResponse = mRestService.getLastFMApi().getAlbum(title, artist).execute();
            if (!albumResponse.isSuccessful()) {
                fallback(callback);
                return;
            }
            AlbumResponse response = albumResponse.body();

            if (response == null || response.getAlbum() == null) {
                fallback(callback);
                return;
            }

            Logger.d(TAG, "Album response=" + response);

            String coverUrl = response.getAlbum().getLargeImageUrl();

            if (coverUrl == null || coverUrl.isEmpty()) {
                fallback(callback);
                return;
            }

            String savedFile = EonCache.saveImageFromUrl(coverUrl);
            CustomCoverUri newCoverUri = new CustomCoverUri(album.getArtWorkKey(), savedFile, null, null);
            EonRepo.instance().saveArtwork(newCoverUri);

            // Only a cover that has no uri of its own is given the remote URL, so an existing uri
            // is never overwritten.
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
     * Exceptions are handled here and not rethrown, so loadData's own catch never sends a second
     * callback for the same load.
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

    /**
     * Nothing to cancel: the network calls in loadData block until they finish.
     */
    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // The stream is read from a saved file, and LOCAL is the source Glide's AUTOMATIC disk
        // strategy sees when choosing what to cache.
        return DataSource.LOCAL;
    }

}
