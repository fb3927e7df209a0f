/*
 * Acts as one process-wide store that hands screens LiveData holders and fills them on a worker
 * thread from media loaders and database DAOs, and also fronts the audio service and the in-memory
 * play queue. Each getX method creates its holder on first call and starts a load; the matching
 * forceReloadX only reloads holders that already exist, and reloadData fans out to all of them.
 * Playback commands go through a QueueController first and reach AudioPlayerService only once the
 * service connection has delivered it. Actions and media-session requests that arrive before the
 * service is connected are parked in fields and replayed from onServiceConnected.
 */
package brisarix.github.io.musicplayer.architecture_components;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.android_auto.MediaSessionListener;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.load_results.ActivePlayerLoadResult;
import brisarix.github.io.musicplayer.architecture_components.load_results.AlbumWithTracks;
import brisarix.github.io.musicplayer.architecture_components.load_results.ArtistWithTracksAndAlbums;
import brisarix.github.io.musicplayer.architecture_components.load_results.FolderLoadResult;
import brisarix.github.io.musicplayer.architecture_components.load_results.GenreTracksLoadResult;
import brisarix.github.io.musicplayer.architecture_components.load_results.LyricsLoadResult;
import brisarix.github.io.musicplayer.architecture_components.load_results.MainLoadResult;
import brisarix.github.io.musicplayer.architecture_components.load_results.PlayListLoadResult;
import brisarix.github.io.musicplayer.architecture_components.load_results.PlayQueueLoadResult;
import brisarix.github.io.musicplayer.architecture_components.load_results.SearchLoadResult;
import brisarix.github.io.musicplayer.architecture_components.view_models.HomeFeed;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayer;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import brisarix.github.io.musicplayer.audio_playback.HeadsetReceiverService;
import brisarix.github.io.musicplayer.audio_playback.QueueController;
import brisarix.github.io.musicplayer.equalizer.AlphaEqualizer;
import brisarix.github.io.musicplayer.fonts.Font;
import brisarix.github.io.musicplayer.home.LibraryStats;
import brisarix.github.io.musicplayer.home.PlaybackStats;
import brisarix.github.io.musicplayer.kotlin.loaders.LyricsLoader;
import brisarix.github.io.musicplayer.lastfm.EonCache;
import brisarix.github.io.musicplayer.loaders.AlbumLoader;
import brisarix.github.io.musicplayer.loaders.AlbumTracksLoader;
import brisarix.github.io.musicplayer.loaders.ArtistAlbumsLoader;
import brisarix.github.io.musicplayer.loaders.ArtistLoader;
import brisarix.github.io.musicplayer.loaders.ArtistTracksLoader;
import brisarix.github.io.musicplayer.loaders.FilesLoader;
import brisarix.github.io.musicplayer.loaders.FolderTracksLoader;
import brisarix.github.io.musicplayer.loaders.GenreLoader;
import brisarix.github.io.musicplayer.loaders.GenreTracksLoader;
import brisarix.github.io.musicplayer.loaders.PlayListTracksLoader;
import brisarix.github.io.musicplayer.loaders.PlayListsLoader;
import brisarix.github.io.musicplayer.loaders.PlayQueueLoader;
import brisarix.github.io.musicplayer.loaders.SearchLoader;
import brisarix.github.io.musicplayer.loaders.TopArtistLoader;
import brisarix.github.io.musicplayer.loaders.TopTracksLoader;
import brisarix.github.io.musicplayer.loaders.TracksLoader;
import brisarix.github.io.musicplayer.lyrics.TrackLyrics;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.AlbumsWrapper;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.ArtistPlayCount;
import brisarix.github.io.musicplayer.model.BackgroundAction;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.model.FolderNavItem;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Section;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.model.TrackFileWrapper;
import brisarix.github.io.musicplayer.model.TrackPlayCount;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.preferences.core.FragmentItemSerializer;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.IntentUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

/**
 * Reached only through instance(); the private constructor opens the database, caches its DAOs,
 * creates the queue controller and starts binding to the audio service, so the first instance()
 * call must happen once Eon.instance is usable as a Context.
 */
public class EonRepo {

    private static final String TAG = EonRepo.class.getSimpleName();

    /**
     * Created lazily by instance() under the class-level lock.
     */
    private static EonRepo sInstance;

    /**
     * Each holder below stays null until its getter is first called; the forceReload methods read
     * that null as a sign that no screen has asked for the data, and skip the work.
     */
    private MutableLiveData<MainLoadResult> mEnabledFragments;
    private MutableLiveData<List<Track>> mTracksList;
    private MutableLiveData<List<Album>> mAlbums;
    private MutableLiveData<List<Artist>> mArtists;
    private MutableLiveData<AlbumWithTracks> mAlbumTracks;
    private MutableLiveData<List<Genre>> mGenres;
    private MutableLiveData<GenreTracksLoadResult> mGenreTracks;
    private MutableLiveData<List<Playlist>> mPlayLists;
    private MutableLiveData<List<Playlist>> mPlayListsForSelection;
    private MutableLiveData<PlayListLoadResult> mPlayList;
    private MutableLiveData<ArtistWithTracksAndAlbums> mArtistData;
    private MutableLiveData<HomeFeed> mHomeFeedLiveData;
    private MutableLiveData<PlaybackStats> mPlaybackStatsLiveData;
    private MutableLiveData<LibraryStats> mLibraryStatsLiveData;
    private MutableLiveData<FolderLoadResult> mFilesAndFolders;
    private MutableLiveData<SearchLoadResult> mSearchResult;
    private MutableLiveData<LyricsLoadResult> mLyrics;
    private MutableLiveData<PlayQueueLoadResult> mPlayQueue;
    private MutableLiveData<List<Theme>> mThemePresets;
    private MutableLiveData<List<Theme>> mUserThemes;
    private MutableLiveData<ActivePlayerLoadResult> mCurrentAudioPlayer;
    private MutableLiveData<List<Font>> mFonts;

    /**
     * Future of the lyrics task last submitted by loadLyrics, kept so a newer request can cancel
     * it with interruption before starting its own.
     */
    private Future<?> mLyricsTaskFuture;
    /**
     * Loader of the most recent search, replaced on the worker thread inside loadSearchResults;
     * searchFor asks it to cancel before starting another search.
     */
    private SearchLoader mSearchLoader;

    private AudioPlayerService mAudioPlayerService;
    /**
     * Set to true as soon as bindService is requested, before the service is actually connected,
     * which is why isServiceConnected also checks mAudioPlayerService.
     */
    private boolean mAudioServiceIsBound = false;
    /**
     * Listener waiting for a media session token that was requested before the service connected;
     * onServiceConnected hands it the token.
     */
    private MediaSessionListener mMediaSessionListener;
    /**
     * Action received while the service or the queue was not ready; loadPlayQueue dispatches it
     * and clears the field only if it still holds that same object.
     */
    private BackgroundAction mBackgroundAction;

    /**
     * Cached default artwork location, filled by saveDefaultArtwork or lazily from AppSetting in
     * safeGetDefaultArtwork.
     */
    private String mDefaultArtworkUri;

    //Database
    private final EonRoomDatabase mEonRoomDatabase;
    private final TopTracksDao mTopTracksDao;
    private final TopArtistsDao mTopArtistsDao;
    private final LyricsDao mLyricsDao;
    private final PlayQueueDao mPlayQueueDao;
    private final ThemesDao mThemesDao;
    private final ArtworkDao mArtworkDao;
    private final FontsDao mFontsDao;

    /**
     * Holds the play queue, active index, shuffle and repeat state; the queue operations here
     * change it first and then tell the service.
     */
    private final QueueController mQueueController;

    /**
     * Becomes true after loadPlayQueue restores a queue from the database or finds it empty. While
     * it is false, onServiceConnected and handleAction trigger a queue load before playback
     * actions are served.
     */
    private boolean mPlayQueueInitialized;
    /**
     * Id of the track last known to be active, set when the queue is restored or
     * saveActiveTrackInfo runs; updateActiveTrackIndex falls back to it when the player has no
     * usable current track.
     */
    private int mLastActiveTrackId;

    /**
     * -1 means not measured yet, which needsStatusBarHeightCheck reports until setStatusBarHeight
     * stores a value.
     */
    private int mStatusBarHeight = -1;

    /**
     * Callback for background jobs; the variant with a model carries a result such as a saved Font
     * or an appended count. Which thread calls it differs per method, as noted at each method.
     */
    public interface ExecutorJobListener<Model> {
        void onJobComplete(Model model);

        void onJobComplete();

        void onJobFailed();
    }

    /**
     * Completes the binding started in doBindService: it stores the service, delivers a pending
     * session token, and restores the queue or dispatches a parked action.
     */
    private final ServiceConnection mAudioServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                // The binder is cast to the service's LocalBinder, so this connection only works
                // with the in-process AudioPlayerService; any exception here, a failed cast
                // included, is printed and leaves mAudioPlayerService as it was.
                mAudioPlayerService = ((AudioPlayerService.LocalBinder) service).getService();
                if (mMediaSessionListener != null) {
                    mMediaSessionListener.onSessionToken(mAudioPlayerService.getMediaSession());
                }
                // The queue is loaded here on the first connection, or again when handleAction
                // parked an action; the parked action is passed along so loadPlayQueue can
                // dispatch it once the queue is ready. Without this step, actions received before
                // connection would never reach the service.
                if (!mPlayQueueInitialized || mBackgroundAction != null) {
                    loadPlayQueue(false, mBackgroundAction);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    private EonRepo() {

        // Eon.instance serves as the Context both for the database here and for binding the
        // service below.
        mEonRoomDatabase = EonRoomDatabase.getDatabase(Eon.instance);
        mTopTracksDao = mEonRoomDatabase.topTracksDao();
        mTopArtistsDao = mEonRoomDatabase.topArtistsDao();
        mLyricsDao = mEonRoomDatabase.lyricsDao();
        mPlayQueueDao = mEonRoomDatabase.playQueueDao();
        mThemesDao = mEonRoomDatabase.themesDao();
        mArtworkDao = mEonRoomDatabase.artworkDao();
        mFontsDao = mEonRoomDatabase.fontsDao();
        mQueueController = new QueueController();

        //Bind to service
        if (!mAudioServiceIsBound) {
            doBindService(Eon.instance, mAudioServiceConnection);
        }

    }

    /**
     * Double-checked locking builds the instance once; tryBindService then runs on every call, so
     * after resetData has unbound the service the next instance() call binds it again.
     */
    public static EonRepo instance() {
        if (sInstance == null) {
            synchronized (EonRepo.class) {
                if (sInstance == null) {
                    sInstance = new EonRepo();
                }
            }
        }
        sInstance.tryBindService();
        return sInstance;
    }

    private void tryBindService() {
        //Bind to service
        if (!mAudioServiceIsBound) {
            doBindService(Eon.instance, mAudioServiceConnection);
        }
    }

    /**
     * Reads the saved fragment settings on the first call only; later calls return the same
     * holder, and forceReloadEnabledFragments refreshes it.
     */
    public LiveData<MainLoadResult> getEnabledFragments() {
        if (mEnabledFragments == null) {
            mEnabledFragments = new MutableLiveData<>();
            loadFragments();
        }
        return mEnabledFragments;
    }

    public void forceReloadEnabledFragments() {
        if (mEnabledFragments != null) {
            loadFragments();
        } else {
            Logger.d(TAG, "mEnabledFragments is null, nothing to reload.");
        }
    }

    /**
     * Builds the list of enabled fragments and the index of the default one within that list, then
     * posts both from the worker thread.
     */
    private void loadFragments() {
        async(new Runnable() {
            @Override
            public void run() {

                MainLoadResult mainLoadResult = new MainLoadResult();

                List<FragmentItem> enabledFragments_ = new ArrayList<>();
                int selectedFrgIndex = 0;

                final FragmentItemSerializer fragmentItemSerializer = new FragmentItemSerializer(Eon.instance);
                final List<FragmentItem> fragmentItems = fragmentItemSerializer.getFragments();

                FragmentItem defaultFragmentItem = null;
                // Example: items A (selected), B (not selected) and C (selected, default) give
                // enabled [A, C]; indexOf first yields 2 in the full list, and the remap below
                // turns it into 1 in the enabled list. With no selected default the index stays 0.
                for (int i = 0, size = fragmentItems.size(); i < size; i++) {
                    final FragmentItem fragmentItem = fragmentItems.get(i);
                    if (fragmentItem.isSelected()) {
                        enabledFragments_.add(fragmentItem);
                        if (fragmentItem.isDefault()) {
                            selectedFrgIndex = fragmentItems.indexOf(fragmentItem);
                            defaultFragmentItem = fragmentItem;
                        }
                    }
                }

                // The index must point into the enabled list, which is what the screen pages
                // through; the full-list index would point at the wrong item or past the end as
                // soon as an earlier item is disabled.
                if (defaultFragmentItem != null) {
                    selectedFrgIndex = enabledFragments_.indexOf(defaultFragmentItem);
                }

                mainLoadResult.setEnabledFragments(enabledFragments_);
                mainLoadResult.setSelectedFragment(selectedFrgIndex);

                mEnabledFragments.postValue(mainLoadResult);

            }
        });
    }

    /**
     * Same lazy pattern: the first caller creates the holder and starts loadTracks; a failed load
     * is printed and leaves the holder without a value.
     */
    public LiveData<List<Track>> getAllTracks() {
        if (mTracksList == null) {
            mTracksList = new MutableLiveData<>();
            loadTracks();
        }
        return mTracksList;
    }

    public void forceReloadAllTracks() {
        if (mTracksList != null) {
            loadTracks();
        } else {
            Logger.d(TAG, "mTracksList is null, nothing to reload.");
        }
    }

    /**
     * Reloads only after getAllAlbums has created mAlbums, since loadAlbums posts to that holder
     * directly.
     */
    public void forceReloadAllAlbums() {
        if (mAlbums != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    loadAlbums();
                }
            });
        } else {
            Logger.d(TAG, "mAlbums is null, nothing to reload.");
        }
    }

    /**
     * Every background load in this class goes through the application's worker executor, keeping
     * loaders and DAO calls off the caller's thread.
     */
    private void async(Runnable task) {
        Eon.instance.workerThread().submit(task);
    }

    public void forceReloadAllArtists() {
        if (mArtists != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    loadArtists();
                }
            });
        } else {
            Logger.d(TAG, "mArtists is null, nothing to reload.");
        }
    }

    /**
     * Loads all tracks off the main thread and posts them; postValue delivers the list to
     * observers on the main thread.
     */
    private void loadTracks() {
        async(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Track> trackList = new TracksLoader().getAllItems();
                    mTracksList.postValue(trackList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The first home feed load fetches both top tracks and top artists.
     */
    public LiveData<HomeFeed> getHomeFeed() {
        if (mHomeFeedLiveData == null) {
            mHomeFeedLiveData = new MutableLiveData<>();
            async(new Runnable() {
                @Override
                public void run() {
                    loadHomeFeed(true, true);
                }
            });
        }
        return mHomeFeedLiveData;
    }

    public LiveData<PlaybackStats> getPlaybackStats() {
        if (mPlaybackStatsLiveData == null) {
            mPlaybackStatsLiveData = new MutableLiveData<>();
            async(new Runnable() {
                @Override
                public void run() {
                    loadPlaybackStats();
                }
            });
        }
        return mPlaybackStatsLiveData;
    }

    public LiveData<LibraryStats> getLibraryStats() {
        if (mLibraryStatsLiveData == null) {
            mLibraryStatsLiveData = new MutableLiveData<>();
            async(new Runnable() {
                @Override
                public void run() {
                    loadLibraryStats();
                }
            });
        }
        return mLibraryStatsLiveData;
    }

    /**
     * Null only when the DAO field is null, in which case the top-track loader is handed null ids.
     */
    private List<TrackPlayCount> getTopTrackIds() {
        if (mTopTracksDao != null) {
            return mTopTracksDao.getTopTrackIds();
        }
        return null;
    }

    private List<ArtistPlayCount> getTopArtistIds() {
        if (mTopArtistsDao != null) {
            return mTopArtistsDao.getTopArtistIds();
        }
        return null;
    }

    /**
     * The two flags choose which halves of the feed to reload; updatePlayCount passes false for a
     * half whose play-count update failed, keeping the old list for that half.
     */
    private void loadHomeFeed(boolean reloadTracks, boolean reloadArtists) {
        try {

            List<Track> tracks_ = null;
            if (reloadTracks) {
                tracks_ = new TopTracksLoader(getTopTrackIds()).getAllItems();
            }

            List<Artist> artists_ = null;
            if (reloadArtists) {
                final List<ArtistPlayCount> topArtistIds = getTopArtistIds();
                artists_ = new TopArtistLoader(topArtistIds).getAllItems();
            }

            HomeFeed homeFeed_;
            // When a feed is already shown, that same HomeFeed object is updated in place and only
            // the reloaded lists replace the old ones; otherwise a new feed is built, possibly
            // with a null list for a half that was not loaded.
            if (mHomeFeedLiveData != null && mHomeFeedLiveData.getValue() != null) {
                final HomeFeed homeFeed = mHomeFeedLiveData.getValue();
                if (tracks_ != null) {
                    homeFeed.setTop10Tracks(tracks_);
                }

                if (artists_ != null) {
                    homeFeed.setTop10Artists(artists_);
                }

                homeFeed_ = homeFeed;

            } else {
                homeFeed_ = new HomeFeed(tracks_, artists_);
            }

            final HomeFeed finalHomeFeed = homeFeed_;
            // setValue has to run on the main thread, so the result is published through the
            // main-thread executor one second later instead of with postValue from this worker
            // thread. The null check looks at the holder as it is when the delayed task runs.
            Eon.instance.mainThread().executeDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mHomeFeedLiveData != null) {
                        mHomeFeedLiveData.setValue(finalHomeFeed);
                    }
                }
            }, 1000);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPlaybackStats() {
        try {

            // The window is the last seven days ending now: 7 × 24 × 60 × 60 × 1000 = 604,800,000
            // ms, which still fits in an int before it is subtracted from the long.
            final long currentMillis = Calendar.getInstance().getTimeInMillis();
            final long weekAgoMillis = currentMillis - (7 * 24 * 60 * 60 * 1000);

            // Listening time and play counts are each read twice, once for the week window and
            // once for all time, and all four values go into one PlaybackStats.
            long durationLastWeek = mEonRoomDatabase.playbackSessionDao().getPlaybackDurationBetween(weekAgoMillis, currentMillis);
            long lifetimeDuration = mEonRoomDatabase.playbackSessionDao().getLifetimePlaybackDuration();

            PlaybackStats playbackStats = new PlaybackStats();
            playbackStats.setDurationPlayedLastWeek(durationLastWeek);
            playbackStats.setLifetimeDuration(lifetimeDuration);

            int tracksCountLastWeek = mTopTracksDao.getPlayCountBetween(weekAgoMillis, currentMillis);
            int lifetimeTracksCount = mTopTracksDao.getLifetimePlayCount();
            playbackStats.setTracksPlayedLastWeek(tracksCountLastWeek);
            playbackStats.setLifetimeTracksCount(lifetimeTracksCount);

            if (mPlaybackStatsLiveData != null) {
                mPlaybackStatsLiveData.postValue(playbackStats);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four counts come from four separate loaders, each reflecting the library at the moment
     * it ran; any failure skips the post entirely.
     */
    private void loadLibraryStats() {
        try {

            int tracksCount = new TracksLoader().getItemCount();
            int albumsCount = new AlbumLoader().getItemCount();
            int artistsCount = new ArtistLoader().getItemCount();
            int genresCount = new GenreLoader().getItemCount();

            LibraryStats libraryStats = new LibraryStats();
            libraryStats.setTracksCount(tracksCount);
            libraryStats.setAlbumsCount(albumsCount);
            libraryStats.setArtistsCount(artistsCount);
            libraryStats.setGenresCount(genresCount);

            if (mLibraryStatsLiveData != null) {
                mLibraryStatsLiveData.postValue(libraryStats);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveData<List<Album>> getAllAlbums() {
        if (mAlbums == null) {
            mAlbums = new MutableLiveData<>();
            async(() -> loadAlbums());
        }
        return mAlbums;
    }

    /**
     * Called only from tasks already running on the worker thread, so it loads synchronously.
     */
    private void loadAlbums() {
        try {
            List<Album> albums = new AlbumLoader().getAllItems();
            mAlbums.postValue(albums);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public LiveData<List<Artist>> getAllArtists() {
        if (mArtists == null) {
            mArtists = new MutableLiveData<>();
            async(new Runnable() {
                @Override
                public void run() {
                    loadArtists();
                }
            });
        }
        return mArtists;
    }

    /**
     * Also runs on the worker thread; it posts the artist list or prints the error and posts
     * nothing.
     */
    private void loadArtists() {
        try {
            List<Artist> artists = new ArtistLoader().getAllItems();
            mArtists.postValue(artists);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveData<List<Playlist>> getAllPlaylists() {
        if (mPlayLists == null) {
            mPlayLists = new MutableLiveData<>();
            async(new Runnable() {
                @Override
                public void run() {
                    loadAllPlayLists();
                }
            });
        }
        return mPlayLists;
    }

    /**
     * The full list asks the loader to include the most played, recently added and recently played
     * entries next to the stored playlists.
     */
    private void loadAllPlayLists() {
        try {

            PlayListsLoader playListsLoader = new PlayListsLoader();
            playListsLoader.setLoadMostPlayed(true);
            playListsLoader.setLoadRecentlyAdded(true);
            playListsLoader.setLoadRecentlyPlayed(true);

            List<Playlist> playLists = playListsLoader.getAllItems();

            mPlayLists.postValue(playLists);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void forceReloadPlayLists() {
        if (mPlayLists != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    loadAllPlayLists();
                }
            });
        } else {
            Logger.d(TAG, "mPlayLists is null, nothing to reload.");
        }
    }

    public void forceReloadHomeFeed() {
        if (mHomeFeedLiveData != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    loadHomeFeed(true, true);
                }
            });
        } else {
            Logger.d(TAG, "mHomeFeedLiveData is null, nothing to reload.");
        }
    }

    public void forceReloadPlaybackStats() {
        if (mPlaybackStatsLiveData != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    loadPlaybackStats();
                }
            });
        } else {
            Logger.d(TAG, "mPlaybackStatsLiveData is null, nothing to reload.");
        }
    }

    public void forceReloadLibraryStats() {
        if (mLibraryStatsLiveData != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    loadLibraryStats();
                }
            });
        } else {
            Logger.d(TAG, "mLibraryStatsLiveData is null, nothing to reload.");
        }
    }

    public LiveData<List<Genre>> getAllGenres() {
        if (mGenres == null) {
            mGenres = new MutableLiveData<>();
            async(new Runnable() {
                @Override
                public void run() {
                    loadAllGenres();
                }
            });
        }
        return mGenres;
    }

    private void loadAllGenres() {
        try {
            List<Genre> genres = new GenreLoader().getAllItems();
            mGenres.postValue(genres);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void forceReloadGenres() {
        if (mGenres != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    loadAllGenres();
                }
            });
        } else {
            Logger.d(TAG, "mGenres is null, nothing to reload.");
        }
    }

    /**
     * Marks the cached result as stale and then calls getTracksForGenre with its id; because the
     * flag is set, that call queues a fresh load even though the id matches.
     */
    public void forceReloadGenreTracks() {
        if (mGenreTracks != null && mGenreTracks.getValue() != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    mGenreTracks.getValue().setNeedsReload(true);
                    getTracksForGenre(mGenreTracks.getValue().getId());
                }
            });
        } else {
            Logger.d(TAG, "mGenreTracks is null, nothing to reload.");
        }
    }

    /**
     * Reuses the directory and navigation items of the last result, so the same folder is listed
     * again.
     */
    public void forceReloadFolder() {
        if (mFilesAndFolders != null && mFilesAndFolders.getValue() != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    loadFolderContents(mFilesAndFolders.getValue().getDir(),
                            mFilesAndFolders.getValue().getNavItems());
                }
            });
        } else {
            Logger.d(TAG, "mFilesAndFolders is null, nothing to reload.");
        }
    }

    /**
     * Only the first call starts a load; after that the holder is returned as it is, and later
     * folders are listed by calling loadFolderContents directly.
     */
    public LiveData<FolderLoadResult> loadFolder(final FileWrapper dir, final List<FolderNavItem> navItems) {
        if (mFilesAndFolders == null) {
            mFilesAndFolders = new MutableLiveData<>();
            loadFolderContents(dir, navItems);
        }
        return mFilesAndFolders;
    }

    /**
     * Does nothing until loadFolder has created the holder. ROOT is compared by identity, so only
     * that exact object lists the root directories; any other wrapper is listed by its file with
     * the given navigation items. A null result is not posted, leaving the previous listing in
     * place.
     */
    public void loadFolderContents(final FileWrapper dir, final List<FolderNavItem> navItems) {

        //Return if livedata is null

        if (mFilesAndFolders == null) {
            return;
        }

        async(new Runnable() {
            @Override
            public void run() {
                try {

                    FolderLoadResult folderLoadResult;
                    if (dir == FileWrapper.ROOT) {
                        folderLoadResult = new FilesLoader().getRootDirectories();
                    } else {
                        folderLoadResult = new FilesLoader()
                                .getContentsOfFolder(dir.getFileObject(), navItems);
                    }

                    if (folderLoadResult != null) {
                        mFilesAndFolders.postValue(folderLoadResult);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One LiveData is shared by all artists. A new load starts only on first use, or when the
     * cached artist's id differs from artistId, or while the value is still null (load pending or
     * failed). A value with no artist is returned without a new load.
     */
    public LiveData<ArtistWithTracksAndAlbums> getArtistData(final long artistId) {

        boolean reloadArtistData = mArtistData != null && mArtistData.getValue() == null;
        if (mArtistData != null && mArtistData.getValue() != null && mArtistData.getValue().artist != null) {
            if (mArtistData.getValue().artist.getId() != artistId) {
                reloadArtistData = true;
            }
        }

        if (mArtistData == null) {
            mArtistData = new MutableLiveData<>();
        } else {
            if (!reloadArtistData) {
                return mArtistData;
            }
        }

        async(new Runnable() {
            @Override
            public void run() {
                // The artist is resolved from its id on the worker thread, together with the rest
                // of the load.
                final Artist artist = Artist.fromId(Eon.instance, artistId);
                loadArtistData(artist);
            }
        });

        return mArtistData;
    }

    /**
     * Builds one mixed list for the artist screen: a valid custom cover first if there is one,
     * then an albums header with a single wrapper holding all albums, then a songs header followed
     * by each track. Example: a valid cover, 3 albums and 10 tracks give 1 + 2 + 1 + 10 = 14
     * items.
     */
    private void loadArtistData(final Artist artist) {
        try {

            List audioItems = new ArrayList<>();

            CustomCoverUri customCoverUri = mArtworkDao.getArtwork(artist.getKey());
            if (customCoverUri != null && customCoverUri.isValid()) {
                audioItems.add(customCoverUri);
            }

            final List<Album> albums = new ArtistAlbumsLoader(artist.getId()).getAllItems();
            if (albums.size() > 0) {
                audioItems.add(new Section(Eon.instance.getString(R.string.fragment_albums), albums.size()));
                audioItems.add(new AlbumsWrapper(albums));
            }

            final List<Track> tracks = new ArtistTracksLoader(artist.getId()).getAllItems();
            if (tracks.size() > 0) {
                audioItems.add(new Section(Eon.instance.getString(R.string.fragment_songs), tracks.size()));
                audioItems.addAll(tracks);
            }

            ArtistWithTracksAndAlbums artistWithTracksAndAlbums
                    = new ArtistWithTracksAndAlbums(artist, audioItems, tracks, albums);

            mArtistData.postValue(artistWithTracksAndAlbums);

        } catch (Exception e) {
            e.printStackTrace();
            // Posting null on failure makes the next getArtistData call see a null value and start
            // a new load.
            mArtistData.postValue(null);
        }
    }

    /**
     * Unlike the other getters, every call starts a fresh load, because the three flags can differ
     * from call to call while the holder is shared.
     */
    public LiveData<List<Playlist>> getPlayListsForSelection(final boolean includePlayNext,
                                                             final boolean includeNowPlaying,
                                                             final boolean includeCreateNew) {

        if (mPlayListsForSelection == null) {
            mPlayListsForSelection = new MutableLiveData<>();
        }

        async(new Runnable() {
            @Override
            public void run() {
                loadPlayListsForSelection(includePlayNext, includeNowPlaying, includeCreateNew);
            }
        });

        return mPlayListsForSelection;
    }

    private void loadPlayListsForSelection(final boolean includePlayNext, final boolean includeNowPlaying,
                                           final boolean includeCreateNew) {
        try {

            final PlayListsLoader playListsLoader = new PlayListsLoader();
            playListsLoader.setLoadPlayNext(includePlayNext);
            playListsLoader.setLoadNowPlaying(includeNowPlaying);
            playListsLoader.setLoadCreateNew(includeCreateNew);
            final List<Playlist> playlists = playListsLoader.getAllItems();

            mPlayListsForSelection.postValue(playlists);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads when there is no value yet, when a different playlist is requested, or when
     * forceReloadPlayList flagged the cached result; otherwise the holder comes back untouched.
     */
    public LiveData<PlayListLoadResult> getPlayList(final long playListId) {

        boolean reloadPlaylist = mPlayList != null && mPlayList.getValue() == null;
        if (mPlayList != null && mPlayList.getValue() != null) {
            if (mPlayList.getValue().getPlayListId() != playListId) {
                reloadPlaylist = true;
            } else if (mPlayList.getValue().needsReload()) {
                reloadPlaylist = true;
            }
        }

        if (mPlayList == null) {
            mPlayList = new MutableLiveData<>();
        } else {
            if (!reloadPlaylist) {
                return mPlayList;
            }
        }

        async(new Runnable() {
            @Override
            public void run() {
                loadPlayList(playListId);
            }
        });

        return mPlayList;
    }

    /**
     * Sets the reload flag on the worker thread and then calls getPlayList, which therefore queues
     * a second task that does the actual load.
     */
    public void forceReloadPlayList() {

        if (mPlayList != null && mPlayList.getValue() != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    mPlayList.getValue().setNeedsReload(true);
                    getPlayList(mPlayList.getValue().getPlayListId());
                }
            });
        }

    }

    /**
     * The loader is built from the playlist id alone; only the two special ids below also receive
     * track ids, and only while the DAO field is set.
     */
    private void loadPlayList(long playListId) {
        try {

            final PlayListTracksLoader playListTracksLoader = new PlayListTracksLoader(playListId);
            if (mTopTracksDao != null) {
                // These two ids take their track ids from the top-tracks table: most played from
                // getTopTrackIds, recently played from getRecentTrackIds. Any other id is loaded by playlist
                // id alone.
                if (playListId == Playlist.MOST_PLAYED) {
                    playListTracksLoader.setTrackIds(mTopTracksDao.getTopTrackIds());
                } else if (playListId == Playlist.RECENTLY_PLAYED) {
                    playListTracksLoader.setTrackIds(mTopTracksDao.getRecentTrackIds());
                }
            }

            List<Track> tracks = playListTracksLoader.getAllItems();
            PlayListLoadResult playListLoadResult = new PlayListLoadResult(playListId, tracks);

            mPlayList.postValue(playListLoadResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether a cached value is reused is decided by AlbumWithTracks.needsReload with the
     * requested id; a missing value always triggers a load.
     */
    public LiveData<AlbumWithTracks> getTracksForAlbum(final long albumId) {

        boolean reloadAlbumTrack = mAlbumTracks != null && mAlbumTracks.getValue() == null;
        if (mAlbumTracks != null && mAlbumTracks.getValue() != null) {
            reloadAlbumTrack = mAlbumTracks.getValue().needsReload(albumId);
        }

        if (mAlbumTracks == null) {
            mAlbumTracks = new MutableLiveData<>();
        } else {
            if (!reloadAlbumTrack) {
                return mAlbumTracks;
            }
        }

        async(new Runnable() {
            @Override
            public void run() {
                loadTracksForAlbum(albumId);
            }
        });

        return mAlbumTracks;
    }

    /**
     * When Album.fromId finds nothing, nothing is posted and the holder keeps its previous value.
     */
    private void loadTracksForAlbum(long albumId) {
        try {

            Album album = Album.fromId(Eon.instance, albumId);

            if (album != null) {
                final AlbumTracksLoader albumTracksLoader = new AlbumTracksLoader(albumId);
                List<Track> tracks = albumTracksLoader.getAllItems();
                AlbumWithTracks albumWithTracks = new AlbumWithTracks(album, tracks);

                mAlbumTracks.postValue(albumWithTracks);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the tracks of the album currently held, by that album's id.
     */
    public void forceReloadAlbumTracks() {
        if (mAlbumTracks != null && mAlbumTracks.getValue() != null && mAlbumTracks.getValue().album != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    loadTracksForAlbum(mAlbumTracks.getValue().album.id);
                }
            });
        } else {
            Logger.d(TAG, "mAlbumTracks is null, nothing to reload.");
        }
    }

    /**
     * Reloads the artist currently held; because a value is required, a load that failed and
     * posted null is retried only through getArtistData, not here.
     */
    public void forceReloadArtistData() {
        if (mArtistData != null && mArtistData.getValue() != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    loadArtistData(mArtistData.getValue().artist);
                }
            });
        } else {
            Logger.d(TAG, "mArtistData is null, nothing to reload.");
        }
    }

    /**
     * Same reload rules as getPlayList: no value yet, a different genre id, or the stale flag set
     * by forceReloadGenreTracks.
     */
    public LiveData<GenreTracksLoadResult> getTracksForGenre(final long genreId) {

        boolean reload = mGenreTracks != null && mGenreTracks.getValue() == null;
        if (mGenreTracks != null && mGenreTracks.getValue() != null) {
            if (mGenreTracks.getValue().getId() != genreId) {
                reload = true;
            } else if (mGenreTracks.getValue().needsReload()) {
                reload = true;
            }
        }

        if (mGenreTracks == null) {
            mGenreTracks = new MutableLiveData<>();
        } else {
            if (!reload) {
                return mGenreTracks;
            }
        }

        async(new Runnable() {
            @Override
            public void run() {
                loadTracksForGenre(genreId);
            }
        });

        return mGenreTracks;
    }

    private void loadTracksForGenre(long genreId) {
        try {
            final GenreTracksLoader genreTracksLoader = new GenreTracksLoader(genreId);
            List<Track> tracks = genreTracksLoader.getAllItems();
            final GenreTracksLoadResult genreTracksLoadResult = new GenreTracksLoadResult(genreId, tracks);

            mGenreTracks.postValue(genreTracksLoadResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reuse decision here reads only the query, through SearchLoadResult.needsReload; the
     * filter flags are compared in searchFor.
     */
    public LiveData<SearchLoadResult> getSearchResults(final String query, final boolean tracks,
                                                       final boolean albums, final boolean artists, final boolean playlists,
                                                       final boolean genres, final boolean files) {

        boolean reloadSearch = mSearchResult != null && mSearchResult.getValue() == null;
        if (mSearchResult != null && mSearchResult.getValue() != null) {
            reloadSearch = mSearchResult.getValue().needsReload(query);
        }

        if (mSearchResult == null) {
            mSearchResult = new MutableLiveData<>();
        } else {
            if (!reloadSearch) {
                return mSearchResult;
            }
        }

        async(new Runnable() {
            @Override
            public void run() {
                loadSearchResults(query, tracks, albums, artists, playlists, genres, files);
            }
        });

        return mSearchResult;
    }

    /**
     * Synchronized on the class, the same lock instance() uses, so two searches cannot interleave
     * their cancel and start steps.
     */
    public void searchFor(final String query, final boolean tracks,
                          final boolean albums, final boolean artists, final boolean playlists,
                          final boolean genres, final boolean files) {
        synchronized (EonRepo.class) {

            //Cancel previous search if any
            if (mSearchLoader != null) {
                // Cancel is asked of the loader that the last loadSearchResults created, before
                // any new search is queued.
                mSearchLoader.cancel();
                Logger.d(TAG, "Trying to cancel previous search task.");
            }

            if (mSearchResult != null && mSearchResult.getValue() != null) {
                // A cached result counts as valid only when isValid accepts the same query and
                // every filter flag; otherwise its query is set to null, and getSearchResults,
                // whose decision reads the query through needsReload, starts a new search.
                boolean invalid = !mSearchResult.getValue().isValid(query,
                        tracks, albums, artists, playlists, genres, files);
                if (invalid) {
                    mSearchResult.getValue().setQuery(null);
                }

                if (!invalid) {
                    //Re-post the existing results so observers get notified
                    if (mSearchResult != null && mSearchResult.getValue() != null) {
                        mSearchResult.postValue(mSearchResult.getValue());
                    }
                    return;
                }

            }

            getSearchResults(query, tracks, albums, artists, playlists, genres, files);

        }
    }

    /**
     * Repeats the last search with its stored query and filters; the query is cleared first so
     * that getSearchResults treats the cached value as stale.
     */
    public void forceReloadSearchResults() {
        synchronized (EonRepo.class) {
            if (mSearchResult != null && mSearchResult.getValue() != null) {
                final SearchLoadResult searchLoadResult = mSearchResult.getValue();
                final String query = searchLoadResult.getQuery();
                mSearchResult.getValue().setQuery(null);
                getSearchResults(query, searchLoadResult.isTracksFilter(), searchLoadResult.isAlbumsFilter(),
                        searchLoadResult.isArtistsFilter(), searchLoadResult.isPlaylistsFilter(),
                        searchLoadResult.isGenreFilter(), searchLoadResult.isFilesFilter());
            }
        }
    }


    /**
     * Runs on the worker thread; the loader is stored in mSearchLoader before it runs so searchFor
     * can cancel it. The filters are kept in the result for later isValid checks and forced
     * reloads.
     */
    private void loadSearchResults(String query, boolean tracks, boolean albums, boolean artists,
                                   boolean playLists, boolean genres, boolean files) {

        try {
            mSearchLoader = new SearchLoader(query, tracks, albums, artists, playLists, genres, files);
            final List<Object> adapterItems = mSearchLoader.getAllItems();

            SearchLoadResult searchLoadResult = new SearchLoadResult(query, adapterItems,
                    tracks, albums, artists, playLists, genres, files);

            mSearchResult.postValue(searchLoadResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Presets are built from a fixed list of ids; the order of the adds below is the order of the
     * posted list.
     */
    public LiveData<List<Theme>> getThemePresets() {
        if (mThemePresets == null) {
            mThemePresets = new MutableLiveData<>();
            async(new Runnable() {
                @Override
                public void run() {
                    List<Theme> themes = new ArrayList<>();

                    themes.add(new Theme(Eon.instance, 0));
                    themes.add(new Theme(Eon.instance, -1));
                    themes.add(new Theme(Eon.instance, -2));
                    themes.add(new Theme(Eon.instance, -3));
                    themes.add(new Theme(Eon.instance, -6));
                    themes.add(new Theme(Eon.instance, -8));
                    themes.add(new Theme(Eon.instance, -9));
                    themes.add(new Theme(Eon.instance, -7));
                    themes.add(new Theme(Eon.instance, -5));

                    if (mThemePresets != null) {
                        mThemePresets.postValue(themes);
                    }
                }
            });
        }
        return mThemePresets;
    }

    /**
     * User themes are read from the database once; updateTheme and deleteTheme refresh them
     * through forceReloadUserThemes.
     */
    public LiveData<List<Theme>> getUserThemes() {
        if (mUserThemes == null) {
            mUserThemes = new MutableLiveData<>();
            async(new Runnable() {
                @Override
                public void run() {
                    List<Theme> themes = mThemesDao.getAll();
                    if (mUserThemes != null) {
                        mUserThemes.postValue(themes);
                    }
                }
            });
        }
        return mUserThemes;
    }

    public void forceReloadUserThemes() {
        if (mUserThemes != null) {
            async(new Runnable() {
                @Override
                public void run() {
                    List<Theme> themes = mThemesDao.getAll();
                    if (mUserThemes != null) {
                        mUserThemes.postValue(themes);
                    }
                }
            });
        } else {
            Logger.d(TAG, "mUserThemes == null, nothing to reload.");
        }
    }

    /**
     * New and edited themes are both written with insert, and the list is then posted again; that
     * refresh only happens after getUserThemes created the holder.
     */
    public void updateTheme(final Theme theme) {
        async(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mThemesDao != null) {
                        mThemesDao.insert(theme);
                        forceReloadUserThemes();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The list is posted again only when the delete reports at least one removed row.
     */
    public void deleteTheme(final Theme theme) {
        async(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mThemesDao != null && mThemesDao.delete(theme.getThemeId()) > 0) {
                        forceReloadUserThemes();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blocks the caller until the read finishes on a new single-thread executor, and returns null
     * on any failure or interruption.
     */
    public Theme getTheme(final int id) {
        final Callable<Theme> callable = new Callable<Theme>() {
            @Override
            public Theme call() {
                return mThemesDao.getTheme(id);
            }
        };
        final Future<Theme> future = Executors.newSingleThreadExecutor().submit(callable);
        try {
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the holder without loading anything; values arrive from updateActiveAudioPlayer and
     * updatePlayQueue.
     */
    public LiveData<ActivePlayerLoadResult> getActiveAudioPlayer() {

        //Create the MutableLiveData object
        if (mCurrentAudioPlayer == null) {
            mCurrentAudioPlayer = new MutableLiveData<>();
        }

        return mCurrentAudioPlayer;
    }

    /**
     * Used when a player is already in hand; falls back to the queue's active track when the
     * player has none. The page-reload and favorite-animation flags are both false here.
     */
    public void updateActiveAudioPlayer(AudioPlayer audioPlayer) {
        if (mCurrentAudioPlayer != null) {

            Track safeTrack;
            if (audioPlayer != null && audioPlayer.getCurrentTrack() != null) {
                safeTrack = audioPlayer.getCurrentTrack();
            } else {
                if (mQueueController != null) {
                    safeTrack = mQueueController.getActiveTrack();
                } else {
                    safeTrack = null;
                }
            }

            mCurrentAudioPlayer.postValue(new ActivePlayerLoadResult(safeTrack,
                    audioPlayer, false, false, TAG));
        }

    }

    /**
     * Looks up the player from the service when connected, picks its current track or else the
     * queue's active track, posts them with the given flags, and then starts a lyrics load for
     * that track.
     */
    public void updateActiveAudioPlayer(boolean reloadViewPager,
                                        boolean animateFavoriteIcon) {

        AudioPlayer audioPlayer = null;
        if (isServiceConnected()) {
            audioPlayer = mAudioPlayerService.getAudioPlayer();
        }

        Track activePlayerTrack;
        if (audioPlayer != null && audioPlayer.getCurrentTrack() != null) {
            activePlayerTrack = audioPlayer.getCurrentTrack();
        } else {
            if (mQueueController != null) {
                activePlayerTrack = mQueueController.getActiveTrack();
            } else {
                activePlayerTrack = null;
            }
        }

        if (mCurrentAudioPlayer != null) {
            mCurrentAudioPlayer.postValue(new ActivePlayerLoadResult(activePlayerTrack,
                    audioPlayer, reloadViewPager, animateFavoriteIcon, TAG));
        }

        if (activePlayerTrack != null) {
            loadLyrics(activePlayerTrack);
        }
    }

    /**
     * Only the first call starts a load, with the given track; later tracks are loaded through
     * updateActiveAudioPlayer, which calls loadLyrics.
     */
    public LiveData<LyricsLoadResult> getLyricsForTrack(final Track track) {

        if (mLyrics == null) {
            mLyrics = new MutableLiveData<>();
            loadLyrics(track);
        }

        return mLyrics;
    }

    /**
     * Returns at once until getLyricsForTrack has created the holder.
     */
    private void loadLyrics(final Track track) {


        if (mLyrics == null) {
            return;
        }

        //Stop lyrics task
        if (mLyricsTaskFuture != null && !mLyricsTaskFuture.isDone() && !mLyricsTaskFuture.isCancelled()) {
            // The previous lyrics task is interrupted so that only the newest request is left
            // running.
            mLyricsTaskFuture.cancel(true);
        }

        mLyricsTaskFuture = Eon.instance.workerThread().submit(new Runnable() {
            @Override
            public void run() {

                // The same LyricsLoadResult object is reused and changed in place, so observers
                // receive one instance across the loading and loaded states. isUpdated decides
                // whether the held result already fits the track; if so it is posted again and no
                // load happens.
                LyricsLoadResult lyricsLoadResult = mLyrics.getValue();
                if (lyricsLoadResult == null) {
                    lyricsLoadResult = new LyricsLoadResult(track);
                }

                if (lyricsLoadResult.isUpdated(track)) {
                    mLyrics.postValue(lyricsLoadResult);
                    return;
                }

                lyricsLoadResult.setLoading(true);
                mLyrics.postValue(lyricsLoadResult);

                // The database copy is tried first, and LyricsLoader only when there is none; any
                // lyrics found are then written to the database, including ones just read from it.
                TrackLyrics trackLyrics = null;
                if (track != null) {
                    trackLyrics = mLyricsDao.getLyrics(track.getId());
                }

                if (trackLyrics == null) {
                    LyricsLoader lyricsLoader = new LyricsLoader(track);
                    trackLyrics = lyricsLoader.load();
                }

                if (trackLyrics != null) {
                    mLyricsDao.insert(trackLyrics);
                }

                lyricsLoadResult.setLoading(false);
                lyricsLoadResult.setTrackLyrics(trackLyrics);

                mLyrics.postValue(lyricsLoadResult);

            }
        });
    }

    /**
     * The first call restores the queue from storage and marks both the queue and now playing as
     * updated.
     */
    public LiveData<PlayQueueLoadResult> getPlayQueue() {
        if (mPlayQueue == null) {
            mPlayQueue = new MutableLiveData<>();
            loadPlayQueue(true, null);
        }
        return mPlayQueue;
    }

    /**
     * Runs on the worker thread: clears temp files, restores the tracks and the active one, posts
     * the queue to observers, and then either performs a parked action or starts the headset
     * receiver and refreshes the widget.
     */
    private void loadPlayQueue(final boolean reloadPlayQueue, final BackgroundAction action) {
        async(new Runnable() {
            @Override
            public void run() {

                cleanupTempDir();

                final List<Track> tracks = new PlayQueueLoader().getAllItems();
                if (!tracks.isEmpty()) {
                    // The active track id and its saved pause position come from the play-queue
                    // table; the matching track receives that position.
                    final int trackId = mPlayQueueDao.getActiveTrackId();
                    final int pausedPosition = mPlayQueueDao.getActiveTrackPausePosition(trackId);

                    Track activeTrack = null;
                    for (Track track : tracks) {
                        if (track.getId() == trackId) {
                            activeTrack = track;
                            activeTrack.setPausedPosition(pausedPosition, TAG);
                            break;
                        }
                    }

                    // When no restored track matches the saved id, the controller is not filled
                    // and mPlayQueueInitialized keeps its value, so a later connection or action
                    // tries the load again.
                    if (activeTrack != null) {
                        mLastActiveTrackId = trackId;
                        activeTrack.setInFavorites(MediaStoreUtils.isTrackInFavorites(trackId));
                        // mPlayQueueInitialized takes the controller's result, so an open that
                        // reports false leaves the queue marked as not initialized.
                        mPlayQueueInitialized = mQueueController.openNewQueueWith(tracks, activeTrack, true);

                        AudioPlayer audioPlayer = null;
                        if (hasActiveAudioPlayer()) {
                            audioPlayer = mAudioPlayerService.getAudioPlayer();
                        }

                        if (audioPlayer != null) {
                            audioPlayer.setActiveTrack(mQueueController.getActiveTrack());
                        }

                    }

                } else {
                    // An empty saved queue counts as initialized, since there is nothing to
                    // restore.
                    mPlayQueueInitialized = true;
                }

                updatePlayQueue(true, reloadPlayQueue);

                // Without a connected service or without an action, only the headset receiver and
                // the widget are refreshed.
                if (!isServiceConnected() || action == null) {
                    startHeadphoneReceiverIfRequired();
                    updateWidget(Eon.instance);
                } else {
                    mAudioPlayerService.handleAction(action.getAction(), action.getMeta());
                    // Compared by identity: if handleAction parked a newer action while this load
                    // ran, that newer one stays for the next load.
                    if (mBackgroundAction == action) {
                        mBackgroundAction = null;
                    }
                }
            }
        });
    }

    /**
     * Re-reads the queue from storage, but only after getPlayQueue created the holder.
     */
    public void forceReloadPlayQueue() {
        if (mPlayQueue != null) {
            loadPlayQueue(true, null);
        }
    }

    /**
     * Posts a wrapper around the controller's queue, then always refreshes now playing with
     * nowPlayingUpdated as its page-reload flag, even when the queue holder does not exist.
     */
    public void updatePlayQueue(boolean playQueueUpdated, boolean nowPlayingUpdated) {
        if (mPlayQueue != null && mQueueController != null) {
            mPlayQueue.postValue(new PlayQueueLoadResult(
                    mQueueController.getPlayQueue(), playQueueUpdated, nowPlayingUpdated));
        }

        //Update now playing
        updateActiveAudioPlayer(nowPlayingUpdated, false);
    }

    /**
     * Loads the custom fonts once; the font save and update methods in this class do not post to
     * this holder again.
     */
    public LiveData<List<Font>> getFonts() {
        if (mFonts == null) {
            mFonts = new MutableLiveData<>();
            async(new Runnable() {
                @Override
                public void run() {
                    List<Font> fonts = mFontsDao.getCustomFonts();
                    mFonts.postValue(fonts);
                }
            });
        }
        return mFonts;
    }

    /**
     * Blocks the caller until the selected font is read on a new single-thread executor. A missing
     * selection and a failed read fall back to two different built-in font files.
     */
    public Font getSelectedFont() {
        final Callable<Font> callable = new Callable<Font>() {
            @Override
            public Font call() {
                final Font selectedFont = mFontsDao.getSelectedFont();
                if (selectedFont == null) {
                    return new Font("HindVadodara-Regular.ttf", false, true);
                } else {
                    return selectedFont;
                }
            }
        };
        final Future<Font> future = Executors.newSingleThreadExecutor().submit(callable);
        try {
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
            return new Font("SourceSansPro-Regular.ttf", false, true);
        }
    }

    /**
     * Deletes only the direct children of the temp directory; File.delete fails on a non-empty
     * subdirectory, which is then left in place and not logged.
     */
    private void cleanupTempDir() {

        //Delete temp data
        final File tempDir = EonCache.getEonTempDir();
        if (tempDir.exists()) {
            final File[] files = tempDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.delete()) {
                        Logger.d(TAG, "Deleted temp file: " + file.getAbsolutePath());
                    }
                }
            }
        }

    }

    /**
     * Runs inside one database transaction. Each insert starts a row at count 1; a result of -1 is
     * taken to mean the row already exists, and it is rewritten with the stored count plus one, so
     * 4 becomes 5. Track and artist counts sit in separate try blocks, so a failure in one does
     * not stop the other.
     */
    public void updatePlayCount(final int trackId, final long artistId) {
        if (mEonRoomDatabase != null) {
            mEonRoomDatabase.runInTransaction(new Runnable() {
                @Override
                public void run() {

                    boolean tracksUpdated = false;
                    boolean artistsUpdated = false;

                    try {

                        TrackPlayCount trackPlayCount = new TrackPlayCount(trackId, 1,
                                Calendar.getInstance().getTimeInMillis());

                        long result = mTopTracksDao.insert(trackPlayCount);

                        if (result == -1) {
                            int playCount = mTopTracksDao.getExistingPlayCount(trackId);
                            trackPlayCount.setPlayCount(playCount + 1);
                            mTopTracksDao.update(trackPlayCount);
                        }

                        tracksUpdated = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        ArtistPlayCount artistPlayCount = new ArtistPlayCount(artistId, 1);
                        long result = mTopArtistsDao.insert(artistPlayCount);
                        if (result == -1) {
                            int playCount = mTopArtistsDao.getExistingPlayCount(artistId);
                            artistPlayCount.setPlayCount(playCount + 1);
                            mTopArtistsDao.update(artistPlayCount);
                        }

                        artistsUpdated = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The home feed is refreshed inside the same transaction, and only the halves
                    // whose counts were updated are reloaded.
                    loadHomeFeed(tracksUpdated, artistsUpdated);

                }
            });

        }
    }

    /**
     * Clears the active flags and then marks one track with its position, in one transaction; the
     * in-memory active track also gets the position, whichever track the controller currently
     * holds as active.
     */
    public void saveActiveTrackInfo(final int id, final int position) {
        if (mEonRoomDatabase != null) {
            mEonRoomDatabase.runInTransaction(new Runnable() {
                @Override
                public void run() {
                    try {
                        mPlayQueueDao.setAllDeactive();
                        mPlayQueueDao.updateActiveTrack(id, position);
                        mLastActiveTrackId = id;

                        final Track track = mQueueController.getActiveTrack();
                        if (track != null) {
                            track.setPausedPosition(position, "saveActiveTrackInfo");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns 0 when the DAO field is null; otherwise the stored count as the DAO reports it.
     */
    public int getTrackPlayCount(long trackId) {
        if (mTopTracksDao != null) {
            return mTopTracksDao.getExistingPlayCount(trackId);
        }
        return 0;
    }

    /**
     * Unbinds the audio service and clears the bound flag, so the next instance() call binds
     * again.
     */
    public void resetData() {
        doUnbindService(Eon.instance, mAudioServiceConnection);
    }

    public void init() {
    }

    /**
     * True until a height has been stored, because -1 is the unmeasured value.
     */
    public boolean needsStatusBarHeightCheck() {
        return mStatusBarHeight == -1;
    }

    public int getStatusBarHeight() {
        return mStatusBarHeight;
    }

    public void setStatusBarHeight(final int statusBarHeight) {
        mStatusBarHeight = statusBarHeight;
    }

    /**
     * Each reload below does nothing for data no screen has requested. The flag chooses between
     * re-reading the queue from storage and only posting the in-memory queue again with a
     * now-playing refresh.
     */
    public void reloadData(boolean reloadPlayQueue) {
        forceReloadHomeFeed();
        forceReloadAllTracks();
        forceReloadAllArtists();
        forceReloadPlayLists();
        forceReloadGenres();
        forceReloadFolder();
        forceReloadAlbumTracks();
        forceReloadArtistData();
        forceReloadPlayList();
        forceReloadGenreTracks();
        forceReloadAllAlbums();
        forceReloadSearchResults();
        if (reloadPlayQueue) {
            forceReloadPlayQueue();
        } else {
            updatePlayQueue(false, true);
        }
    }

    /**
     * The openNewQueue variants follow one order: the controller builds the queue, the service
     * learns the new size, and the active track starts playing; a false result from the controller
     * skips both service steps.
     */
    public void openNewQueueWith(final List<Track> tracks) {
        if (mQueueController != null) {
            if (mQueueController.openNewQueueWith(tracks, null, false)) {
                notifyAudioService(false);
                openActiveTrack();
            }
        }
    }

    public void openNewQueueWith(final List<Track> tracks, final Track selectedTrack) {
        if (mQueueController != null) {
            if (mQueueController.openNewQueueWith(tracks, selectedTrack, false)) {
                notifyAudioService(false);
                openActiveTrack();
            }
        }
    }

    /**
     * Turns a mixed adapter list into a queue on the worker thread. Tracks, and the tracks inside
     * TrackFileWrapper items, are kept; other items are skipped. The selected item is matched by
     * identity, and only its track id is remembered.
     */
    public void openNewQueueWith(final List<Object> adapterItems, final Object selectedItem) {
        async(new Runnable() {
            @Override
            public void run() {

                final List<Track> tracks = new ArrayList<>();
                int preSelectedTrackId = -1;

                for (Object item : adapterItems) {
                    if (item instanceof Track) {
                        final Track track = (Track) item;
                        tracks.add(track);
                        if (item == selectedItem) {
                            preSelectedTrackId = track.getId();
                        }
                    } else if (item instanceof TrackFileWrapper) {
                        final Track track = ((TrackFileWrapper) item).getTrack();
                        if (track != null) {
                            tracks.add(track);
                            if (item == selectedItem) {
                                preSelectedTrackId = track.getId();
                            }
                        }
                    }
                }

                // The LinkedHashSet drops repeats as judged by Track's equals and hashCode while
                // keeping first-seen order. Example: items [header, T1, T2, T1] with the second T1
                // selected give [T1, T2], with the first T1 pre-selected.
                final LinkedHashSet<Track> trackLinkedHashSet = new LinkedHashSet<>(tracks);
                final List<Track> modifiedTracks = new ArrayList<Track>(trackLinkedHashSet);

                Track preSelectedTrack = null;
                for (Track track : modifiedTracks) {
                    if (track.getId() == preSelectedTrackId) {
                        preSelectedTrack = track;
                        break;
                    }
                }

                // A selected item that is not a track leaves the id at -1, so no track matches and
                // the queue opens without a pre-selected track.
                openNewQueueWith(modifiedTracks, preSelectedTrack);

            }
        });
    }

    public void openNewQueueWithShuffle(final List<Track> tracks) {
        if (mQueueController != null) {
            if (mQueueController.openNewQueueWithShuffle(tracks, null, false)) {
                notifyAudioService(false);
                openActiveTrack();
            }
        }
    }

    /**
     * After a shuffled queue opens around the selected track, adjustOverFlow runs before the
     * service is told; the variant without a selected track does not call it.
     */
    public void openNewQueueWithShuffle(final List<Track> tracks, final Track selected) {
        if (mQueueController != null) {
            if (mQueueController.openNewQueueWithShuffle(tracks, selected, false)) {
                mQueueController.adjustOverFlow();
                notifyAudioService(false);
                openActiveTrack();
            }
        }
    }

    /**
     * Opens a queue from this single track, passing 0 as the controller's second argument.
     */
    public void openNewQueueWith(final Track selectedTrack) {
        if (mQueueController != null) {
            if (mQueueController.openNewQueueWith(selectedTrack, 0)) {
                notifyAudioService(false);
                openActiveTrack();
            }
        }
    }

    public void openNewQueueWithSelected(final List<Track> tracks, final Track selectedTrack) {
        if (mQueueController != null) {
            if (mQueueController.openNewQueueWith(tracks, selectedTrack, false)) {
                notifyAudioService(false);
                openActiveTrack();
            }
        }
    }

    /**
     * Sends the current queue size; adjustNext is false when a whole new queue was opened and true
     * after edits to an existing one.
     */
    private void notifyAudioService(boolean adjustNext) {
        if (isServiceConnected()) {
            mAudioPlayerService.onPlayQueueUpdated(mQueueController.getQueueSize(), adjustNext);
        }
    }

    /**
     * Does nothing without an active track or a connected service; otherwise the service is asked
     * to play that track.
     */
    public void openActiveTrack() {
        Track track = mQueueController.getActiveTrack();
        if (track != null && isServiceConnected()) {
            mAudioPlayerService.playTrack(track);
        }
    }

    /**
     * Unlike openActiveTrack, asks the service to resume rather than to play the track.
     */
    public void resumeActiveTrack() {
        Track track = mQueueController.getActiveTrack();
        if (track != null && isServiceConnected()) {
            mAudioPlayerService.resume();
        }
    }

    /**
     * Runs on the worker thread and ignores a request for the index that is already active. When
     * the newly active track is the one the player is already playing, togglePlayback is called,
     * which pauses it; otherwise the track is opened.
     */
    public void openTrackAt(final int index) {
        async(() -> {
            if (mQueueController != null && isServiceConnected()) {
                if (mQueueController.getActiveIndex() != index) {
                    if (mQueueController.setActive(index)) {
                        Track track = mQueueController.getActiveTrack();
                        AudioPlayer audioPlayer = mAudioPlayerService.getAudioPlayer();
                        if (track != null && audioPlayer != null) {
                            if (audioPlayer.isPlaying() && track.getId() == audioPlayer.getCurrentTrackId()) {
                                togglePlayback(track);
                                return;
                            }
                        }
                        openActiveTrack();
                    }
                }
            }
        });
    }

    /**
     * Moves the controller forward and plays whatever is active afterwards.
     */
    public void openNextTrack() {
        if (mQueueController != null) {
            mQueueController.moveToNext();
            openActiveTrack();
        }
    }

    public void openNextTrack(String caller) {
        Logger.d(TAG, "openNextTrack caller=" + caller);
        openNextTrack();
    }

    /**
     * Moves forward without telling the service or starting playback.
     */
    public void moveToNextSilent() {
        if (mQueueController != null) {
            mQueueController.moveToNextSilent();
        }
    }

    /**
     * Moves forward and tells the service its next track changed, without starting playback.
     */
    public void moveToNext() {
        if (mQueueController != null) {
            mQueueController.moveToNext();
            mAudioPlayerService.didUpdateNextTrack();
        }
    }

    public void openPreviousTrack() {
        if (mQueueController != null) {
            mQueueController.moveToPrevious();
            openActiveTrack();
        }
    }

    public int getPlayQueueSize() {
        if (mQueueController != null) {
            return mQueueController.getQueueSize();
        }
        return 0;
    }

    public boolean isShuffleOn() {
        if (mQueueController != null) {
            return mQueueController.isShuffleModeOn();
        }
        return false;
    }

    /**
     * The shuffle toggle runs on the worker thread; on success the active index is found again for
     * the playing track and the queue is posted again.
     */
    public void shuffleActivePlayQueue() {
        if (mQueueController != null && isServiceConnected()) {
            async(new Runnable() {
                @Override
                public void run() {
                    if (mQueueController.turnOnShuffle()) {
                        updateActiveTrackIndex(true);
                    }
                }
            });
        }
    }

    public void unShuffleActivePlayQueue() {
        if (mQueueController != null && isServiceConnected()) {
            async(new Runnable() {
                @Override
                public void run() {
                    if (mQueueController.turnOffShuffle()) {
                        updateActiveTrackIndex(true);
                    }
                }
            });
        }
    }

    /**
     * Prefers the player's current track to locate the active index; when there is no player or no
     * match, mLastActiveTrackId is tried. A successful match tells the service with adjustNext
     * true. The flag then chooses between posting the whole queue and refreshing only now playing
     * with a page reload.
     */
    public void updateActiveTrackIndex(boolean updatePlayQueue) {

        boolean found = false;
        if (isServiceConnected() && hasActiveAudioPlayer()) {
            AudioPlayer audioPlayer = mAudioPlayerService.getAudioPlayer();
            if (audioPlayer != null && audioPlayer.getCurrentTrack() != null) {
                boolean success = mQueueController.updateActiveTrackIndex(audioPlayer.getCurrentTrack());
                if (success) {
                    found = true;
                    notifyAudioService(true);
                }
            }
        }

        if (!found) {
            if (mQueueController.updateActiveTrackIndex(mLastActiveTrackId)) {
                notifyAudioService(true);
            }
        }

        if (updatePlayQueue) {
            updatePlayQueue(false, true);
        } else {
            updateActiveAudioPlayer(true, false);
        }
    }

    /**
     * Loads only the given ids on the worker thread; an empty result leaves the current queue
     * untouched.
     */
    public void openTracksFromIds(final List<Integer> trackIds) {

        async(new Runnable() {
            @Override
            public void run() {
                final List<Track> tracks = new TracksLoader().setSelectedTrackIds(trackIds).getAllItems();
                if (tracks.size() > 0) {
                    openNewQueueWith(tracks);
                }
            }
        });
    }

    /**
     * The lock only covers submitting the task; listing the folder and building the queue happen
     * later on the worker thread, through a second task queued by openNewQueueFromFiles.
     */
    public synchronized void openNewQueueFromFolder(final FileWrapper fileWrapper,
                                                    final String filePath,
                                                    final boolean shuffleMode) {
        async(new Runnable() {
            @Override
            public void run() {
                final List<FileWrapper> wrapperList = new FilesLoader()
                        .getContentsOfFolder(fileWrapper.getFileObject());
                openNewQueueFromFiles(wrapperList, filePath, shuffleMode);
            }
        });
    }

    /**
     * Builds tracks from the file list and starts at the one whose path equals filePath exactly.
     * With no match or a null path, the queue opens with no chosen track, shuffled or not as
     * shuffleMode says. An empty result opens nothing.
     */
    public synchronized void openNewQueueFromFiles(final List<FileWrapper> fileWrappers,
                                                   final String filePath,
                                                   final boolean shuffleMode) {
        async(new Runnable() {
            @Override
            public void run() {
                final List<Track> tracks = new FolderTracksLoader(fileWrappers).getAllItems();
                if (tracks.size() > 0) {

                    Track track = null;
                    if (filePath != null) {
                        for (Track track_ : tracks) {
                            if (track_.getFilePath().equals(filePath)) {
                                track = track_;
                                break;
                            }
                        }
                    }

                    if (track != null) {
                        if (shuffleMode) {
                            openNewQueueWithShuffle(tracks, track);
                        } else {
                            openNewQueueWith(tracks, track);
                        }
                    } else {

                        if (shuffleMode) {
                            openNewQueueWithShuffle(tracks);
                        } else {
                            openNewQueueWith(tracks);
                        }
                    }
                }
            }
        });
    }

    /**
     * There is no empty check here; an empty list is passed on, and the controller's result
     * decides whether anything plays.
     */
    public synchronized void openNewQueueFromGenre(final long genreId) {
        async(new Runnable() {
            @Override
            public void run() {
                final GenreTracksLoader genreTracksLoader = new GenreTracksLoader(genreId);
                final List<Track> tracks = genreTracksLoader.getAllItems();
                openNewQueueWith(tracks);
            }
        });
    }

    public synchronized void openNewQueueFromArtist(final long artistId) {
        async(new Runnable() {
            @Override
            public void run() {
                final ArtistTracksLoader artistTracksLoader = new ArtistTracksLoader(artistId);
                final List<Track> tracks = artistTracksLoader.getAllItems();
                openNewQueueWith(tracks);
            }
        });
    }

    public synchronized void openNewQueueFromAlbum(final long albumId) {
        async(new Runnable() {
            @Override
            public void run() {
                final AlbumTracksLoader albumTracksLoader = new AlbumTracksLoader(albumId);
                final List<Track> tracks = albumTracksLoader.getAllItems();
                openNewQueueWith(tracks);
            }
        });
    }

    /**
     * Uses the same two special ids as loadPlayList to take track ids from the top-tracks table,
     * fetching that DAO from the database again instead of using the cached field. An empty result
     * opens nothing.
     */
    public synchronized void openNewQueueFromPlayList(final long playListId, final boolean shuffleEnabled) {
        async(new Runnable() {
            @Override
            public void run() {
                final PlayListTracksLoader playListTracksLoader = new PlayListTracksLoader(playListId);

                if (playListId == Playlist.MOST_PLAYED) {
                    playListTracksLoader.setTrackIds(EonRoomDatabase.getDatabase(Eon.instance)
                            .topTracksDao().getTopTrackIds());
                } else if (playListId == Playlist.RECENTLY_PLAYED) {
                    playListTracksLoader.setTrackIds(EonRoomDatabase.getDatabase(Eon.instance)
                            .topTracksDao().getRecentTrackIds());
                }

                final List<Track> tracks = playListTracksLoader.getAllItems();
                if (tracks.size() > 0) {
                    if (shuffleEnabled) {
                        openNewQueueWithShuffle(tracks);
                    } else {
                        openNewQueueWith(tracks);
                    }
                }
            }
        });
    }

    /**
     * Plays the whole library, shuffled or in loaded order; an empty library opens nothing.
     */
    public synchronized void openNewQueueWithAllTracks(final boolean shuffleEnabled) {
        async(new Runnable() {
            @Override
            public void run() {
                final List<Track> tracks = new TracksLoader().getAllItems();
                if (tracks.size() > 0) {
                    if (shuffleEnabled) {
                        openNewQueueWithShuffle(tracks);
                    } else {
                        openNewQueueWith(tracks);
                    }
                }
            }
        });
    }

    /**
     * For the player's current track: pause if playing, play otherwise. Any other track is looked
     * up in the queue with indexOf, which uses Track's equals, and opened at that index; a track
     * not in the queue is ignored.
     */
    public void togglePlayback(final Track track) {
        if (isServiceConnected()) {
            if (mAudioPlayerService.getAudioPlayer() != null
                    && mAudioPlayerService.getAudioPlayer().getCurrentTrackId() == track.getId()) {
                if (mAudioPlayerService.getAudioPlayer().isPlaying()) {
                    mAudioPlayerService.pause();
                } else {
                    mAudioPlayerService.playTrack(track);
                }
            } else {
                if (mQueueController != null) {
                    int index = mQueueController.getPlayQueue().indexOf(track);
                    if (index != -1) {
                        openTrackAt(index);
                    }
                }
            }
        }
    }

    /**
     * Inserting after the active track changes what plays next, so the service is told with
     * adjustNext true and the queue is posted again without a now-playing change.
     */
    public boolean appendNextTrackToActiveQueue(final Track track) {
        if (mQueueController != null) {
            if (mQueueController.addNext(track)) {
                notifyAudioService(true);
                updatePlayQueue(false, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Appends at the end; the queue is posted first and the service told afterwards.
     */
    public boolean appendTrackToActiveQueue(final Track track) {
        if (mQueueController != null) {
            if (mQueueController.appendTrack(track)) {
                updatePlayQueue(false, false);
                if (isServiceConnected()) {
                    mAudioPlayerService.onPlayQueueUpdated(mQueueController.getQueueSize(), true);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The service hears only when the queue size actually changed; the return value is the
     * controller's appended count, and the queue holder is not posted here.
     */
    public int appendTracksToActiveQueue(final List<Track> tracks) {
        if (mQueueController != null) {
            int initialQueueSize = mQueueController.getQueueSize();
            int appended = mQueueController.appendTracks(tracks);
            if (initialQueueSize != mQueueController.getQueueSize()) {
                if (isServiceConnected()) {
                    mAudioPlayerService.onPlayQueueUpdated(mQueueController.getQueueSize(), true);
                }
            }
            return appended;
        }
        return 0;
    }

    /**
     * Loads the tracks on the worker thread and reports the appended count to the listener on that
     * same thread; when no track is found the listener is not called.
     */
    public synchronized void appendTracksFromIds(final List<Integer> trackIds,
                                                 final ExecutorJobListener<Integer> listener) {
        async(new Runnable() {
            @Override
            public void run() {
                final List<Track> tracks = new TracksLoader().setSelectedTrackIds(trackIds).getAllItems();
                if (tracks.size() > 0) {
                    int size = appendTracksToActiveQueue(tracks);
                    if (listener != null) {
                        listener.onJobComplete(size);
                    }
                }
            }
        });
    }

    /**
     * Removes by position from the controller and then from the caller's list at the same index,
     * so the caller's list must mirror the queue order.
     */
    public boolean removeTrackFromActiveQueue(final List<Track> tracks, final int positionInAdapter) {
        if (mQueueController != null) {
            final Track removed = mQueueController.removeTrack(positionInAdapter);
            if (removed != null) {

                //Remove from adapter
                tracks.remove(positionInAdapter);

                if (isServiceConnected()) {
                    if (mAudioPlayerService.getAudioPlayer() != null
                            && mAudioPlayerService.getAudioPlayer().getCurrentTrackId() == removed.getId()) {
                        // If the removed playing track was the last one, its index now equals the
                        // queue size and adjustOverFlow is called. Example: in a queue of 5,
                        // removing the playing track at index 4 leaves size 4, which equals the
                        // position.
                        if (mQueueController.getQueueSize() == positionInAdapter) {
                            mQueueController.adjustOverFlow();
                        }

                        // With nothing left the service is only told the size; otherwise the new
                        // active track plays in place of the removed one.
                        if (mQueueController.isQueueEmpty()) {
                            mAudioPlayerService.onPlayQueueUpdated(mQueueController.getQueueSize(), true);
                        } else {
                            openActiveTrack();
                        }
                    } else {
                        mAudioPlayerService.onPlayQueueUpdated(mQueueController.getQueueSize(), true);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * If the playing track survived the removal, the active index is recomputed; if not,
     * adjustOverFlow runs and the active track plays or the player is released, depending on
     * whether it was playing. All cached data is reloaded afterwards, even when nothing was
     * removed.
     */
    public void removeTracksFromActiveQueue(final List<Track> tracks) {
        if (mQueueController != null) {
            if (mQueueController.removeTracks(tracks)) {
                if (isServiceConnected() && hasActiveAudioPlayer()) {
                    Track currentTrack = mAudioPlayerService.getAudioPlayer().getCurrentTrack();
                    if (mQueueController.trackExists(currentTrack)) {
                        updateActiveTrackIndex(false);
                    } else {
                        mQueueController.adjustOverFlow();
                        if (isAudioPlayerPlaying()) {
                            openActiveTrack();
                        } else {
                            mAudioPlayerService.releaseActiveAudioPlayer();
                        }
                    }
                }
                if (mAudioPlayerService != null) {
                    mAudioPlayerService.onPlayQueueUpdated(mQueueController.getQueueSize(), true);
                }
            }
        }
        reloadData(false);
    }

    /**
     * Synchronized on this instance; null when there is no controller or no active track.
     */
    public synchronized Track getActiveTrack() {
        if (mQueueController != null) {
            return mQueueController.getActiveTrack();
        }
        return null;
    }

    public List<Track> getActivePlayQueue() {
        if (mQueueController != null) {
            return mQueueController.getPlayQueue();
        }
        return null;
    }

    public Track getNextTrack() {
        if (mQueueController != null) {
            return mQueueController.getNextTrack();
        }
        return null;
    }

    /**
     * -1 means there is no controller.
     */
    public int getActiveIndex() {
        if (mQueueController != null) {
            return mQueueController.getActiveIndex();
        }
        return -1;
    }

    public boolean hasNext() {
        if (mQueueController != null) {
            return mQueueController.hasNext();
        }
        return false;
    }

    public boolean hasPrevious() {
        if (mQueueController != null) {
            return mQueueController.hasPrevious();
        }
        return false;
    }

    /**
     * -1 when no track is active.
     */
    public int getActiveTrackId() {
        final Track track = getActiveTrack();
        if (track != null) {
            return track.getId();
        }
        return -1;
    }

    public Track getTrackAt(int index) {
        if (mQueueController != null) {
            return mQueueController.getTrackAt(index);
        }
        return null;
    }

    public QueueController.Repeat getRepeatMode() {
        if (mQueueController != null) {
            return mQueueController.getRepeatMode();
        }
        return null;
    }

    /**
     * The mode is saved to settings even without a controller; with one, the service is told with
     * adjustNext true since the next track may change.
     */
    public void setRepeatMode(QueueController.Repeat repeatMode) {
        if (mQueueController != null) {
            mQueueController.setRepeatMode(repeatMode);
            notifyAudioService(true);
        }
        AppSetting.saveRepeatMode(repeatMode);
    }

    /**
     * Swaps in the controller first and mirrors the swap in the caller's list only when that
     * succeeds.
     */
    public void swapTrackPosition(final List<Track> tracks, int itemPosition, int targetPosition) {
        if (mQueueController != null && mQueueController.swapTrackPosition(itemPosition, targetPosition)) {
            Collections.swap(tracks, itemPosition, targetPosition);
            notifyAudioService(true);
        }
    }

    /**
     * Delivers the token at once when the service is bound and present; otherwise keeps only this
     * listener, replacing any earlier one, until onServiceConnected.
     */
    public void getMediaSession(MediaSessionListener mediaSessionListener) {
        if (mAudioServiceIsBound && mAudioPlayerService != null) {
            mediaSessionListener.onSessionToken(mAudioPlayerService.getMediaSession());
        } else {
            mMediaSessionListener = mediaSessionListener;
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The bound flag is set right after
     * the request, and only for this class's own connection.
     */
    private void doBindService(Context ctx, ServiceConnection sc) {
        Intent intent = new Intent(ctx, AudioPlayerService.class);
        ctx.bindService(intent, sc, Context.BIND_AUTO_CREATE);
        if (sc == mAudioServiceConnection) {
            mAudioServiceIsBound = true;
        }
    }

    /**
     * Clears the flag only when the connection is this class's own.
     */
    private void doUnbindService(Context ctx, ServiceConnection sc) {
        ctx.unbindService(sc);
        if (sc == mAudioServiceConnection && mAudioServiceIsBound) {
            mAudioServiceIsBound = false;
        }
    }

    /**
     * 0 when the service is not connected.
     */
    public long getSleepTime() {
        if (isServiceConnected()) {
            return mAudioPlayerService.getMillisUtilSleep();
        }
        return 0;
    }

    public boolean setSleepTime(long millis) {
        if (isServiceConnected()) {
            mAudioPlayerService.startSleepTimer(millis);
            return true;
        }
        return false;
    }

    public void cancelSleepTime() {
        if (isServiceConnected()) {
            mAudioPlayerService.cancelSleepTimer();
        }
    }

    /**
     * Without a connected service the action is parked for onServiceConnected. With a service but
     * no restored queue it is parked and a queue load is started that dispatches it; otherwise it
     * goes straight to the service.
     */
    public void handleAction(int actionId, String meta) {
        if (!isServiceConnected()) {
            mBackgroundAction = new BackgroundAction(actionId, meta);
            return;
        }

        if (mPlayQueueInitialized) {
            mAudioPlayerService.handleAction(actionId, meta);
        } else {
            mBackgroundAction = new BackgroundAction(actionId, meta);
            loadPlayQueue(false, mBackgroundAction);
        }
    }

    /**
     * Refreshes the lock screen and notification only when the updated track is the active one and
     * a player exists; every call then reloads all data, the queue from storage included.
     */
    public void updateNotificationLockScreenArtwork(Track updatedTrack) {
        if (mQueueController != null) {
            final Track activeTrack = mQueueController.getActiveTrack();
            if (activeTrack != null && updatedTrack.getId() == activeTrack.getId() && hasActiveAudioPlayer()) {
                mAudioPlayerService.refreshLockScreenBG();
                mAudioPlayerService.refreshNotification();
            }
        }
        reloadData(true);
    }

    /**
     * Matches on the active track's artist id and needs only a connected service, not a player; no
     * data reload follows.
     */
    public void updateNotificationLockScreenArtwork(Artist updatedArtist) {
        if (mQueueController != null) {
            final Track activeTrack = mQueueController.getActiveTrack();
            if (activeTrack != null && updatedArtist.getId() == activeTrack.getArtistId() && isServiceConnected()) {
                mAudioPlayerService.refreshLockScreenBG();
                mAudioPlayerService.refreshNotification();
            }
        }
    }

    /**
     * Matches on album id, with the same checks as the artist variant.
     */
    public void updateNotificationLockScreenArtwork(Album updatedAlbum) {
        if (mQueueController != null) {
            final Track activeTrack = mQueueController.getActiveTrack();
            if (activeTrack != null && updatedAlbum.id == activeTrack.getAlbumID() && isServiceConnected()) {
                mAudioPlayerService.refreshLockScreenBG();
                mAudioPlayerService.refreshNotification();
            }
        }
    }

    public void updateLockScreen() {
        if (isServiceConnected()) {
            mAudioPlayerService.refreshLockScreenBG();
        }
    }

    public void updateNotification() {
        if (isServiceConnected()) {
            mAudioPlayerService.refreshNotification();
        }
    }

    public void updateEqualizer() {
        if (isServiceConnected()) {
            mAudioPlayerService.refreshEqualizerStatus();
        }
    }

    /**
     * The service takes the inverse: using the in-built equalizer means not using the system one.
     */
    public void switchEqualizer(boolean useInBuiltEqualizer) {
        if (isServiceConnected()) {
            mAudioPlayerService.setUseSystemEqualizer(!useInBuiltEqualizer);
        }
    }

    /**
     * Starts the headset receiver only when both settings allow it and no player is active.
     * startForegroundService exists from Android O on, so older releases use startService.
     */
    public void startHeadphoneReceiverIfRequired() {
        if (!AppSetting.resumeOnHeadsetReconnect) {
            return;
        }

        if (!AppSetting.headsetReceiveAlways) {
            return;
        }

        if (hasActiveAudioPlayer()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Eon.instance.startForegroundService(
                    new Intent(Eon.instance, HeadsetReceiverService.class));
        } else {
            Eon.instance.startService(
                    new Intent(Eon.instance, HeadsetReceiverService.class));
        }
    }

    public void stopHeadphoneReceiver() {
        Eon.instance.stopService(
                new Intent(Eon.instance, HeadsetReceiverService.class));
    }

    public boolean setActivePlayerPosition(int position) {
        if (isServiceConnected() && mAudioPlayerService.getAudioPlayer() != null) {
            mAudioPlayerService.getAudioPlayer().seekTo(position);
            return true;
        }
        return false;
    }

    /**
     * -4 is returned when there is no player.
     */
    public int getActiveAudioSessionId() {
        if (isServiceConnected() && mAudioPlayerService.getAudioPlayer() != null) {
            return mAudioPlayerService.getAudioPlayer().getAudioSessionId();
        }
        return -4;
    }

    public boolean isAudioPlayerPlaying() {
        return isServiceConnected() && mAudioPlayerService.isPlaying();
    }

    public boolean hasActiveAudioPlayer() {
        return isServiceConnected() && mAudioPlayerService.getAudioPlayer() != null;
    }

    /**
     * MEDIA_STOPPED is returned when no player is active.
     */
    public int getPlaybackStatus() {
        if (hasActiveAudioPlayer()) {
            return mAudioPlayerService.getAudioPlayer().getStatus();
        }
        return AudioPlayerService.MEDIA_STOPPED;
    }

    /**
     * Paused playback also reports 0, because only a playing player is asked for its time.
     */
    public int getActiveTrackTime() {
        return (isAudioPlayerPlaying())
                ? mAudioPlayerService.getAudioPlayer().getTrackCurrentTime() : 0;
    }

    public AlphaEqualizer getActiveEqualizer() {
        return hasActiveAudioPlayer()
                ? mAudioPlayerService.getAudioPlayer().getAlphaEqualizer() : null;
    }

    /**
     * Seeks to 0 only while playing.
     */
    public void restartPlayback() {
        if (isAudioPlayerPlaying()) {
            setActivePlayerPosition(0);
        }
    }

    /**
     * Passes the current playback status, which is MEDIA_STOPPED when there is no player.
     */
    public void updateWidget(Context ctx) {
        IntentUtils.updateWidget(ctx, getPlaybackStatus());
    }

    /**
     * Inserts the cover as given, on the worker thread.
     */
    public void saveArtwork(final CustomCoverUri coverUri) {
        async(new Runnable() {
            @Override
            public void run() {
                mArtworkDao.insert(coverUri);
            }
        });
    }

    /**
     * Copies the image into local storage first; on success it updates the existing cover for the
     * key or inserts a new one, then calls the listener on the main thread. A null local copy or
     * an exception calls nothing.
     */
    public void saveArtwork(final String key, final Uri sourceUri,
                            final ExecutorJobListener<?> listener) {
        async(new Runnable() {
            @Override
            public void run() {
                try {

                    final String localUri = EonCache.saveImageFromUri(sourceUri);
                    if (localUri != null) {

                        //Load artwork or prep a new object
                        CustomCoverUri customCoverUri = mArtworkDao.getArtwork(key);
                        if (customCoverUri != null) {
                            customCoverUri.setUri(localUri);
                            mArtworkDao.update(customCoverUri);
                        } else {
                            customCoverUri = new CustomCoverUri(key, localUri, null, null);
                            mArtworkDao.insert(customCoverUri);
                        }

                        if (listener != null) {
                            Eon.instance.mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onJobComplete();
                                }
                            });
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the font file and stores it; the listener hears success or failure on the main
     * thread, but an exception calls neither.
     */
    public void saveFontFrom(final Uri fontUri, final ExecutorJobListener<Font> listener) {
        async(new Runnable() {
            @Override
            public void run() {
                try {

                    final Font font = EonCache.saveToFile(fontUri);
                    if (font != null) {

                        mFontsDao.insert(font);

                        Eon.instance.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onJobComplete(font);
                                }
                            }
                        });

                    } else {
                        Eon.instance.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onJobFailed();
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Points the stored font at the new file path in place of oldFilePath. The success callback
     * runs on the worker thread, while failure is delivered on the main thread.
     */
    public void updateFontFrom(final Uri fontUri, final String oldFilePath, final ExecutorJobListener<Font> listener) {
        async(new Runnable() {
            @Override
            public void run() {
                try {

                    final Font font = EonCache.saveToFile(fontUri);
                    if (font != null) {

                        mFontsDao.update(font.getFilePath(), oldFilePath);

                        if (listener != null) {
                            listener.onJobComplete(font);
                        }

                    } else {
                        Eon.instance.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onJobFailed();
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deselects all fonts and selects the given one in a single transaction. The listener runs on
     * the worker thread and only when both updates touched rows; a zero from deSelectAll skips the
     * selection.
     */
    public void selectFont(final Font font, final ExecutorJobListener<?> listener) {
        async(new Runnable() {
            @Override
            public void run() {
                mEonRoomDatabase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            final int rows = mFontsDao.deSelectAll();
                            if (rows > 0) {
                                final int r = mFontsDao.selectFont(font.getFilePath());
                                if (r > 0) {
                                    if (listener != null) {
                                        listener.onJobComplete();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the copied image's location both in settings and in mDefaultArtworkUri, so
     * safeGetArtworkUri picks it up at once.
     */
    public void saveDefaultArtwork(final Uri sourceUri, final ExecutorJobListener<?> listener) {
        async(new Runnable() {
            @Override
            public void run() {
                try {

                    final String localUri = EonCache.saveImageFromUri(sourceUri);
                    if (localUri != null) {
                        AppSetting.saveDefaultArtworkUri(localUri);
                        mDefaultArtworkUri = localUri;
                        if (listener != null) {
                            Eon.instance.mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onJobComplete();
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Covers whose uri starts with http are downloaded and the uri replaced with the local copy;
     * if that fails, the original uri is kept. The cover is inserted either way and the listener
     * is called on the main thread.
     */
    public void saveArtworkUriAsync(final CustomCoverUri coverUri, final ExecutorJobListener<?> listener) {
        async(new Runnable() {
            @Override
            public void run() {
                if (coverUri.getUri().startsWith("http")) {
                    try {
                        final String savedImageUri = EonCache.saveImageFromUrl(coverUri.getUri());
                        coverUri.setUri(savedImageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mArtworkDao.insert(coverUri);
                Eon.instance.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onJobComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Null when no cover exists for the key or the read fails.
     */
    public CustomCoverUri getArtworkUri(String key) {
        try {
            return mArtworkDao.getArtwork(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a cover object unless the read fails: a missing cover becomes an empty one for the
     * key, and in both cases the default artwork is attached.
     */
    public CustomCoverUri safeGetArtworkUri(String key) {
        try {
            CustomCoverUri customCoverUri = mArtworkDao.getArtwork(key);
            if (customCoverUri == null) {
                customCoverUri = new CustomCoverUri(key, null, null, null);
            }
            customCoverUri.setDefaultArtworkUri(safeGetDefaultArtwork());
            return customCoverUri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the setting only while the cached value is null, so a null setting is read again on
     * every call.
     */
    private String safeGetDefaultArtwork() {
        if (mDefaultArtworkUri == null) {
            mDefaultArtworkUri = AppSetting.getDefaultArtworkUri();
        }
        return mDefaultArtworkUri;
    }

    /**
     * Blocks the caller while the lookup runs on a new single-thread executor.
     */
    public CustomCoverUri safeGetArtworkUriFromMain(final String key) {
        final Callable<CustomCoverUri> callable = new Callable<CustomCoverUri>() {
            @Override
            public CustomCoverUri call() {
                return safeGetArtworkUri(key);
            }
        };
        final Future<CustomCoverUri> future = Executors.newSingleThreadExecutor().submit(callable);
        try {
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocks the caller while the lookup runs on the application's worker executor.
     */
    public CustomCoverUri getArtworkUriFromMain(final String key) {
        final Callable<CustomCoverUri> callable = new Callable<CustomCoverUri>() {
            @Override
            public CustomCoverUri call() {
                return getArtworkUri(key);
            }
        };
        final Future<CustomCoverUri> future = Eon.instance.workerThread().submit(callable);
        try {
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only once the binding was requested and onServiceConnected has stored the service.
     */
    private boolean isServiceConnected() {
        return mAudioServiceIsBound && mAudioPlayerService != null;
    }

    public int getLastActiveTrackId() {
        return mLastActiveTrackId;
    }
}
