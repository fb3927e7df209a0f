/*
 * Supplies the image stream for an artist's cover to a Glide data fetcher, trying sources in
 * order: a stored cover uri, then the first artist in a Deezer search by the artist's name, then
 * the fallback chain. The remote search runs only when auto download is on and the current network
 * is allowed; otherwise it goes straight to fallback. A remote hit is saved through EonRepo, so
 * later loads whose cover uri holds that link take the stored branch. setBackupLoadPath changes
 * what fallback reads, so it has to be called before load to matter.
 */
package brisarix.github.io.musicplayer.glide.covers;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.lastfm.DeezerArtistResponse;
import brisarix.github.io.musicplayer.lastfm.RestService;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ArtistCoverArt extends AbsCoverArt {

    private static final String TAG = "ArtistCoverArt";
    private CustomCoverUri mCustomCoverUri;
    private Artist mArtist;
    /**
     * File path that fallback reads embedded artwork from instead of the inherited fallback; null
     * until setBackupLoadPath is called.
     */
    private String mBackupLoadPath;

    /**
     * customArtistImage must not be null, because its signature is computed in the super call
     * before the fields are set; for artist id 7 named Muse the signature input is "7:Muse".
     */
    public ArtistCoverArt(Artist artist, CustomCoverUri customArtistImage) {
        super(customArtistImage.getSignature(artist.getId() + ":" + artist.getName()));
        this.mArtist = artist;
        this.mCustomCoverUri = customArtistImage;
    }

    @Override
    protected InputStream fallback(CustomCoverUri customArtistImage,
                                   ModelLoader<String, InputStream> pathLoader,
                                   Priority priority, int width, int height,
                                   boolean doAtLastResort) throws Exception {
        // A set backup path takes precedence over whatever the inherited fallback would try, and
        // doAtLastResort is then ignored.
        if (mBackupLoadPath != null) {
            return loadEmbeddedArtwork(mBackupLoadPath);
        }

        return super.fallback(customArtistImage, pathLoader, priority, width, height, doAtLastResort);
    }

    public Artist getArtist() {
        return mArtist;
    }

    public CustomCoverUri getCustomCoverUri() {
        return mCustomCoverUri;
    }

    public CustomCoverUri getCoverUri() {
        return mCustomCoverUri;
    }

    @Override
    public String getId() {
        // With a cover uri the id is its key, not the "id:name" string used for the signature.
        if (mCustomCoverUri != null) {
            return mCustomCoverUri.getKey();
        }

        // Without a cover uri the id matches the signature input, e.g. "7:Muse".
        return mArtist.getId() + ":" + mArtist.getName();
    }

    /**
     * Equality rests only on the cover uris; an instance with no cover uri never reports itself
     * the same as another.
     */
    public boolean isSame(ArtistCoverArt artistImage) {
        if (mCustomCoverUri != null) {
            return mCustomCoverUri.isSame(artistImage.getCustomCoverUri());
        }

        return false;
    }

    @Override
    public InputStream load(RestService restService,
                            ModelLoader<GlideUrl, InputStream> urlLoader,
                            ModelLoader<String, InputStream> pathLoader,
                            Priority priority, int width, int height)
            throws Exception {

        try {

            // A valid stored uri is read through the path loader; the fetcher is recorded with
            // setUrlFetcher before loading so the base class can manage it.
            if (mCustomCoverUri != null && mCustomCoverUri.isValid()) {
                Logger.d(TAG, "Loading pre downloaded artwork for=" + mArtist.getName());
                DataFetcher<InputStream> fetcher = getResourceFetcher(pathLoader, mCustomCoverUri.getUri(), width, height);
                setUrlFetcher(fetcher);
                return loadData(fetcher, priority);
            } else if (!AppSetting.sAutoDownloadArtworks || !NetworkUtil.currentNetworkAllowed()) {
                // When remote download is not allowed, fallback gets doAtLastResort false if a
                // default artwork uri exists, and true otherwise.
                if (mCustomCoverUri.getDefaultArtworkUri() != null) {
                    return fallback(mCustomCoverUri, pathLoader, priority, width, height, false);
                } else {
                    Logger.d(TAG, "Artwork download feature is off, skip..." + mArtist.getName());
                    return fallback(mCustomCoverUri, pathLoader, priority, width, height, true);
                }
            }

            Logger.d(TAG, "Loading remote artwork for=" + mArtist.getName());

            // The lookup uses only the artist name, and execute runs the request synchronously,
            // blocking the calling thread until the response arrives.
            Call<DeezerArtistResponse> call =
                    restService.getDeezerApi().getArtist(mArtist.getName());

            Response<DeezerArtistResponse> response = call.execute();

            if (!response.isSuccessful()) {
                return fallback(mCustomCoverUri, pathLoader, priority, width, height, true);
            }

            // Cancellation is checked only after the request returns; a cancelled fetch yields
            // null rather than a fallback stream.
            if (isCancelled()) {
                Logger.d(TAG, "Fetch canceled for=" + mArtist.getName());
                return null;
            }

            DeezerArtistResponse deezerArtistResponse = response.body();

            if (deezerArtistResponse == null) {
                return fallback(mCustomCoverUri, pathLoader, priority, width, height, true);
            }

            Logger.d(TAG, "Artist response=" + response.toString());

            // Only the first artist in the result is used; a null or empty list leaves the url
            // null, which falls back below.
            String mainImageUrl =
                    deezerArtistResponse.artists != null
                            && deezerArtistResponse.artists.size() > 0 ?
                            deezerArtistResponse.artists.get(0).getCoverUrl()
                            : null;

            if (mainImageUrl == null || mainImageUrl.isEmpty()) {
                return fallback(mCustomCoverUri, pathLoader, priority, width, height, true);
            }

            Logger.d(TAG, "Found largest image for " + getArtist().getName() + " url=" + mainImageUrl);

            // Update the image link in the database
            EonRepo.instance().saveArtwork(
                    new CustomCoverUri(mArtist.getKey(), mainImageUrl, null, null));

            // The in-memory uri is filled only when it had no uri yet; an existing uri keeps its
            // old value even though the database now holds the new link.
            if (mCustomCoverUri != null) {
                if (mCustomCoverUri.getUri() == null) {
                    mCustomCoverUri.update(mainImageUrl, null, null);
                }
            }

            // The remote image goes through the url loader rather than the path loader, wrapped in
            // a GlideUrl.
            DataFetcher<InputStream> fetcher =
                    getResourceFetcher(urlLoader, new GlideUrl(mainImageUrl), width, height);
            setUrlFetcher(fetcher);
            return loadData(fetcher, priority);

        } catch (final Exception e) {
            // Any exception, including network errors from execute, ends in the last-resort
            // fallback; the message is logged only when one is present.
            if (e.getMessage() != null) {
                Logger.d(TAG, "Failed to load artwork for=" +
                        mArtist.getName() + " reason=" + e.getMessage());
            }
            e.printStackTrace();

            return fallback(mCustomCoverUri, pathLoader, priority, width, height, true);
        }
    }

    /**
     * Takes effect only if called before load; passing null restores the inherited fallback.
     */
    public void setBackupLoadPath(String pathToTry) {
        mBackupLoadPath = pathToTry;
    }

}
