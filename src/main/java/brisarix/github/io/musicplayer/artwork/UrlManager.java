/*
 * Keeps an app-wide table from artwork keys to image locations and starts downloads for artwork
 * that is missing. The table is loaded from a JSON file when the singleton is first built, and it
 * is written back in full each time a download finishes. The lookups return a stored path when
 * there is one, and otherwise the song's or album's own artwork. When the setting allows and the
 * device is online, they also start at most one ArtworkDownloader per key. Finished downloads call
 * saveUrl, which notifies listeners on the main thread, and failed ones call removeFetcher.
 */
package brisarix.github.io.musicplayer.artwork;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import brisarix.github.io.musicplayer.albums.core.Album;
import brisarix.github.io.musicplayer.settings.core.AppSetting;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.util.NetworkUtil;

public class UrlManager {

    private final static String TAG = UrlManager.class.getSimpleName();
    private static final String URLS_FILE_NAME = "artwork_urls.json";
    /**
     * Built lazily by getInstance, and the context passed on that first call is the one used to
     * load the stored URLs.
     */
    private static UrlManager sUrlManager;

    /**
     * Maps an artwork key to the absolute path of the downloaded image file; synchronized because
     * downloader threads write to it.
     */
    private Map<String, String> mAlbumArtUrlsMap = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Downloads still in progress, keyed like the table above; an entry here stops a second
     * download for the same key.
     */
    private Map<String, ArtworkDownloader> mRequestMap = Collections.synchronizedMap(new HashMap<String, ArtworkDownloader>());
    private List<ArtWorkUpdateListener> mListeners = new ArrayList<>();

    public static UrlManager getInstance(Context context) {
        if (sUrlManager == null) {
            sUrlManager = new UrlManager(context);
        }
        return sUrlManager;
    }

    /**
     * A missing or unreadable file is only logged, which leaves the table empty and makes every
     * lookup fall back to the default artwork.
     */
    private UrlManager(Context context) {
        try {
            List<AlbumArtUrl> urls = new AlbumArtUrlSerializer(context).loadUrls(URLS_FILE_NAME);
            for (AlbumArtUrl url : urls) {
                mAlbumArtUrlsMap.put(url.getKey(), url.getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerArtworkUpdateListener(ArtWorkUpdateListener artworkUpdateListener) {
        mListeners.add(artworkUpdateListener);
    }

    public void unregisterArtworkUpdateListener(ArtWorkUpdateListener artworkUpdateListener) {
        mListeners.remove(artworkUpdateListener);
    }

    public String getUrl(String forKey, boolean shouldDownload) {
        return mAlbumArtUrlsMap.get(forKey);
    }

    public String getUrlForAlbum(Context context, Album album) {
        String url;
        // Returns a stored path when there is one, and otherwise the album's own artwork.
        if (mAlbumArtUrlsMap.containsKey(album.getArtWorkKey())) {
            url = mAlbumArtUrlsMap.get(album.getArtWorkKey());
        } else {
            url = album.getAlbumArt();
            if (AppSetting.autoDownloadAlbumArt(context)) {
                if (NetworkUtil.isDeviceOnline(context)) {
                }
            }
        }
        return url;
    }

    public String getUrlForAlbum(String albumKey) {
        return mAlbumArtUrlsMap.get(albumKey);
    }

    /**
     * With byAlbum the lookup and download use the song's album key; without it they use the
     * encoded artist name, so a background image is shared by all songs of one artist.
     */
    public String getUrlForBackground(Context context, Song song, boolean byAlbum) {
        // Downloads are only started when auto-download is on and the network is up; otherwise the
        // song's own artwork URI is simply returned.
        boolean shouldDownload = AppSetting.autoDownloadAlbumArt(context) && NetworkUtil.isDeviceOnline(context);
        String url;
        if (byAlbum) {
            if (mAlbumArtUrlsMap.containsKey(song.getArtWorkKey())) {
                url = mAlbumArtUrlsMap.get(song.getArtWorkKey());
            } else {
                url = song.getArtWorkUri().toString();
                if (shouldDownload) {
                    // Registering the fetcher after starting it leaves a short window, but within
                    // one thread this check stops duplicate requests for the same key.
                    if (!mRequestMap.containsKey(song.getArtWorkKey())) {
                        ArtworkDownloader fetcher = new ArtworkDownloader(context);
                        fetcher.fetchForAlbum(song.getAlbumName(), song.getArtistName());
                        mRequestMap.put(song.getArtWorkKey(), fetcher);
                    } else {
                        Log.d(TAG, "there is already request pending for " + song.getSongTitle());
                    }
                }
            }
        } else {
            // Encoded the same way as ArtworkDownloader.generateKey does for artists, so the path
            // it saves is found here; for example "Simon & Garfunkel" becomes
            // "Simon+%26+Garfunkel".
            String artistKey = encodeArtistKey(song.getArtistName());
            if (mAlbumArtUrlsMap.containsKey(artistKey)) {
                url = mAlbumArtUrlsMap.get(artistKey);
            } else {
                url = song.getArtWorkUri().toString();
                if (shouldDownload) {
                    if (!mRequestMap.containsKey(artistKey)) {
                        ArtworkDownloader fetcher = new ArtworkDownloader(context);
                        fetcher.fetchForArtist(song.getArtistName());
                        mRequestMap.put(artistKey, fetcher);
                    } else {
                        Log.d(TAG, "there is already request pending for " + song.getArtistName());
                    }
                }
            }
        }
        return url;
    }

    public String getUrlForSong(Context context, Song song) {
        String url;
        // Same flow as the album branch of getUrlForBackground: the cached file wins, and
        // otherwise the song's artwork URI is returned while a download may start.
        if (mAlbumArtUrlsMap.containsKey(song.getArtWorkKey())) {
            url = mAlbumArtUrlsMap.get(song.getArtWorkKey());
        } else {
            url = song.getArtWorkUri().toString();
            if (AppSetting.autoDownloadAlbumArt(context)) {
                if (NetworkUtil.isDeviceOnline(context)) {
                    if (!mRequestMap.containsKey(song.getArtWorkKey())) {
                        ArtworkDownloader fetcher = new ArtworkDownloader(context);
                        fetcher.fetchForAlbum(song.getAlbumName(), song.getArtistName());
                        mRequestMap.put(song.getArtWorkKey(), fetcher);
                    } else {
                        Log.d(TAG, "there is already request pending for " + song.getSongTitle());
                    }
                }
            }
        }
        return url;
    }

    public void saveUrl(Context context, AlbumArtUrl albumArtUrl) {
        // The first result for a key wins; a later save for the same key is ignored and triggers
        // no write or notification.
        if (!mAlbumArtUrlsMap.containsKey(albumArtUrl.getKey())) {
            mAlbumArtUrlsMap.put(albumArtUrl.getKey(), albumArtUrl.getUrl());
            Log.d(TAG, "saved " + albumArtUrl.getKey() + " into map");
            // Rewrites the whole table to disk on every new entry, so the file always holds the
            // complete map.
            saveUrlList(context);
            if (mRequestMap.containsKey(albumArtUrl.getKey())) {
                mRequestMap.remove(albumArtUrl.getKey());
                Log.d(TAG, "fetcher for " + albumArtUrl.getUrl() + " removed because its complete");
            }
            // Listeners hear about each key at most once, since repeated saves stop at the check
            // above.
            notifyListeners(albumArtUrl);
        }
    }

    public void removeFetcher(ArtworkDownloader artworkDownloader, AlbumArtUrl albumArtUrl) {
        // Clears the pending entry only when no image was saved for this key, so a failed retry
        // cannot undo an earlier success.
        if (!mAlbumArtUrlsMap.containsKey(albumArtUrl.getKey())) {
            if (mRequestMap.containsKey(albumArtUrl.getKey())) {
                mRequestMap.remove(albumArtUrl.getKey());
                Log.d(TAG, "fetcher for " + albumArtUrl.getUrl() + " removed because it failed");
            }
        }
    }

    private static String encodeArtistKey(String artistName) {
        if (artistName == null) {
            return null;
        }
        try {
            return URLEncoder.encode(artistName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Keeps the raw name if UTF-8 is unavailable.
            return artistName;
        }
    }

    private void saveUrlList(Context context) {
        List<AlbumArtUrl> urlList = new ArrayList<>();
        // Builds a snapshot list of every key and path to hand to the serializer.
        for (String key : mAlbumArtUrlsMap.keySet()) {
            urlList.add(new AlbumArtUrl(key, mAlbumArtUrlsMap.get(key)));
        }
        try {
            new AlbumArtUrlSerializer(context).saveUrls(urlList, URLS_FILE_NAME);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    private void notifyListeners(final AlbumArtUrl albumArtUrl) {
        // Posts to the main looper so listeners, which may touch views, run on the UI thread even
        // though saveUrl is called from a downloader thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListeners != null && mListeners.size() > 0) {
                    for (ArtWorkUpdateListener listener : mListeners) {
                        listener.onArtWorkUrlAdded(albumArtUrl);
                    }
                }
            }
        });
    }

    public interface ArtWorkUpdateListener {
        void onArtWorkUrlAdded(AlbumArtUrl albumArtUrl);
    }
}
