/*
 * Loads an album cover as an InputStream and tries sources in order: an already valid custom
 * artwork uri, then Last.fm when auto download and the current network allow it, then the album's
 * own art path, its first track's cover, and finally a user-selected default artwork. An image
 * found on Last.fm is saved through EonRepo so later loads take the first path. Each step uses
 * AbsCoverArt's blocking loadData, so load runs synchronously on the calling thread.
 */
package brisarix.github.io.musicplayer.glide.covers;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.lastfm.AlbumResponse;
import brisarix.github.io.musicplayer.lastfm.ArtistCorrectionResponse;
import brisarix.github.io.musicplayer.lastfm.LastFMEntity;
import brisarix.github.io.musicplayer.lastfm.RestService;
import brisarix.github.io.musicplayer.loaders.AlbumTracksLoader;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.NetworkUtil;

import retrofit2.Response;

public class AlbumCoverArt extends AbsCoverArt {
  private final Album mAlbum;
  private final CustomCoverUri mCustomCoverUri;
  private static final String TAG = AlbumCoverArt.class.getSimpleName();

  public AlbumCoverArt(Album album, CustomCoverUri coverUri) {
    // The constructor dereferences coverUri, so it must be non-null; the signature key joins id
    // and title, e.g. album 42 titled Blue gives "42:Blue", so renaming an album changes its
    // signature.
    super(coverUri.getSignature(album.id + ":" + album.title));
    mAlbum = album;
    mCustomCoverUri = coverUri;
    Logger.d(TAG, "Signature=" + getSignature() + " for=" + getId());
  }

  /**
   * failed decides whether the user-selected default artwork is marked failed once every other
   * local source turns out to be missing.
   */
  private InputStream loadDefault(RestService restService,
                                  CustomCoverUri uri,
                                  ModelLoader<GlideUrl, InputStream> model1,
                                  ModelLoader<String, InputStream> model2,
                                  Priority priority, int width, int height, boolean failed) throws Exception {
    // The album's own local art path is tried first, through the String loader.
    if (mAlbum.albumArt != null) {
      Logger.d(TAG, "downloaded/selected art not found, loading plain uri=" + mAlbum.albumArt);

      DataFetcher<InputStream> urlFetcher;
      urlFetcher = getResourceFetcher(model2,
              mAlbum.albumArt, width, height);
      setUrlFetcher(urlFetcher);
      return loadData(urlFetcher, priority);
    }

    // Hands the work to the first track's own cover logic, so the album's result then follows that
    // track's sources and fallbacks.
    Track track = new AlbumTracksLoader(mAlbum.id).getFirstTrack();
    if (track != null) {
      AbsCoverArt coverArt = track.getTrackCover();
      return coverArt.load(restService, model1, model2,
              priority, width, height);
    }

    Logger.d(TAG, "Falling back to app default artwork for=" + mAlbum.title);
    return fallback(uri, model2, priority, width, height, failed);
  }

  public Album getAlbum() {
    return mAlbum;
  }

  public CustomCoverUri getCoverUri() {
    return mCustomCoverUri;
  }

  @Override
  public String getId() {
    // AbsCoverArt's equals and hashCode use this key, so two albums with the same key count as one
    // model.
    return mCustomCoverUri.getKey();
  }

  @Override
  public InputStream load(RestService lastFMRestService,
                          ModelLoader<GlideUrl, InputStream> model1,
                          ModelLoader<String, InputStream> model2,
                          Priority priority, int width, int height)
          throws Exception {
    try {
      //Check if album already have a valid artwork
      if (mCustomCoverUri != null && mCustomCoverUri.isValid()) {
        Logger.d(TAG, "Loading pre downloaded artwork for=" + mAlbum.title);

        DataFetcher<InputStream> urlFetcher;
        urlFetcher = getResourceFetcher(model2,
                mCustomCoverUri.getUri(), width, height);
        setUrlFetcher(urlFetcher);
        return loadData(urlFetcher, priority);
      } else {
        //Check if we are allowed to load network artwork
        if (AppSetting.sAutoDownloadArtworks && NetworkUtil.currentNetworkAllowed()) {
          Logger.d(TAG, "Trying to fetch album image from lastfm for " + mAlbum.title);

          //Set albumArtist name as artist name
          String artistNameToUse = mAlbum.artist;

          // Retrofit's execute blocks until the reply arrives; a null body keeps the album's own
          // artist name in use.
          ArtistCorrectionResponse correctionResponse = lastFMRestService.getLastFMApi()
                  .getAutoCorrectArtist(artistNameToUse).execute().body();
          if (correctionResponse != null) {
            artistNameToUse = correctionResponse.getCorrectedName();
            Logger.d(TAG, "Artist auto corrected to:" + artistNameToUse);
          }

          Response<AlbumResponse> response =
                  lastFMRestService.getLastFMApi()
                          .getAlbum(mAlbum.title, artistNameToUse).execute();
          // Cancellation is checked only after both network calls return, so a cancel that arrives
          // during them still waits for the replies.
          if (response.isSuccessful()) {
            if (isCancelled()) {
              Logger.d(TAG, "Fetch canceled for=" + mAlbum.title);
              return null;
            }

            AlbumResponse albumResponse = response.body();
            if (albumResponse != null) {
              LastFMEntity albumFromLastFM = albumResponse.getAlbum();

              String url = albumFromLastFM.getLargeImageUrl();
              // An album without a usable large image falls back to the local sources and marks
              // the selected default as failed.
              if (url == null || url.isEmpty()) {
                return loadDefault(lastFMRestService, mCustomCoverUri, model1, model2, priority, width, height, true);
              }

              Logger.d(TAG, "Loaded album " + albumFromLastFM.getName() + " have " + albumFromLastFM.getImages().size() + " images");

              Logger.d(TAG, "Found largest image for " + albumFromLastFM.getName() + " url=" + url);
              // The new record keeps the url plus the Last.fm summary and content under the
              // album's artwork key.
              CustomCoverUri uri = new CustomCoverUri(mAlbum.getArtWorkKey(), url, albumFromLastFM.getSummary(), albumFromLastFM.getContent());

              //Save the downloaded artwork uri
              EonRepo.instance().saveArtwork(uri);
              // The uri is filled in only when none is set, so an existing uri on this object is
              // never overwritten.
              if (mCustomCoverUri != null && mCustomCoverUri.getUri() == null) {
                mCustomCoverUri.setUri(url);
              }

              DataFetcher<InputStream> urlFetcher;
              // This is the only path here that uses the remote GlideUrl loader; every other path
              // uses the String loader.
              urlFetcher = getResourceFetcher(model1, new GlideUrl(url), width, height);
              setUrlFetcher(urlFetcher);
              return loadData(urlFetcher, priority);
            }
          }
          // Reached when the response is unsuccessful or its body is null.
          return loadDefault(lastFMRestService, mCustomCoverUri, model1, model2, priority, width, height, true);
        } else {
          //No network available or network load disabled
          return loadDefault(lastFMRestService, mCustomCoverUri, model1, model2, priority, width, height, false);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception from the steps above, network errors included, is printed and replaced by
      // the local fallback chain with failure marking; an exception thrown by that fallback goes
      // on to the caller.
      return loadDefault(lastFMRestService, mCustomCoverUri, model1, model2, priority, width, height, true);
    }
  }
}
