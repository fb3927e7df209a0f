/*
 * Runs playback commands on a dedicated background thread. Callers post Message objects whose what
 * field is one of the integer codes below. The Handler built in waitUntilReady sends each one
 * either to the AudioPlayerService or to the EonRepo singleton that holds the play queue. Several
 * codes build a new queue by running a loader (search, artist, album, genre, playlist or all
 * tracks) and passing the resulting list to EonRepo. The thread must be started before
 * waitUntilReady is called, and getHandler returns null until then.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.loaders.AlbumLoader;
import brisarix.github.io.musicplayer.loaders.AlbumTracksLoader;
import brisarix.github.io.musicplayer.loaders.ArtistLoader;
import brisarix.github.io.musicplayer.loaders.ArtistTracksLoader;
import brisarix.github.io.musicplayer.loaders.GenreTracksLoader;
import brisarix.github.io.musicplayer.loaders.PlayListTracksLoader;
import brisarix.github.io.musicplayer.loaders.TracksLoader;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.IntentUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

public class PlaybackHandler extends HandlerThread {
    /**
     * Message codes matched in handleMessage; 7 is not used, and unknown codes fall to the default
     * branch and do nothing.
     */
    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int PREPARE = 3;
    public static final int TOGGLE_PLAYBACK = 4;
    public static final int STOP = 5;
    public static final int PLAY_REQUEST = 6;
    public static final int PREPARE_RANDOM = 8;
    public static final int FORWARD = 9;
    public static final int REWIND = 10;
    public static final int NEXT = 11;
    public static final int PREVIOUS = 12;
    public static final int PLAY_FROM_ID = 13;
    public static final int SHUFFLE_ALL = 14;
    public static final int PLAY_FROM_SEARCH = 15;
    public static final int PLAY_FAVORITES = 16;
    public static final int PLAY_RECENTLY_ADDED = 17;
    public static final int PLAY_FREQUENTLY_PLAYED = 18;

    public static final String KEY_TRACK_SEEK_POSITION = "KEY_LAST_QUEUE_CURRENT_ITEM_POSITION";
    public static final String KEY_TRACK_ID = "KEY_LAST_QUEUE_CURRENT_ITEM";

    private static final String TAG = PlaybackHandler.class.getSimpleName();

    /**
     * Set only by waitUntilReady; every message posted through getHandler runs on this thread's
     * looper.
     */
    private Handler mHandler;
    /**
     * Held weakly so this thread does not keep the service alive; once it is collected, incoming
     * messages are ignored.
     */
    private final WeakReference<AudioPlayerService> mServiceWeakReference;

    public PlaybackHandler(AudioPlayerService service) {
        super(TAG);

        mServiceWeakReference = new WeakReference<>(service);
    }

    /**
     * getLooper blocks until the started thread has prepared its looper, so the Handler is bound
     * to this thread rather than the caller's. Each call replaces mHandler with a new instance.
     */
    public synchronized void waitUntilReady() {
        mHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Returns early when the service has been collected, so no case below runs
                    // against a null service.
                    if (mServiceWeakReference.get() == null) {
                        return;
                    }

                    AudioPlayerService service = mServiceWeakReference.get();

                    switch (msg.what) {
                        case PLAY:
                            // Any non-null obj selects an immediate start; the object itself is
                            // never read.
                            if (msg.obj != null) {
                                service.startPlayingNow();
                            } else {
                                service.play();
                            }
                            break;

                        case PAUSE:
                            service.pause();
                            break;

                        case STOP:
                            service.stopPlayback();
                            break;

                        case TOGGLE_PLAYBACK:
                            service.togglePlayBack();
                            break;

                        case PREVIOUS:
                            // Restarts the current track once more than 5000 has elapsed, else
                            // steps back. For example, 7000 restarts the track and 3000 opens the
                            // previous one.
                            if (EonRepo.instance().getActiveTrackTime() > 5000) {
                                EonRepo.instance().restartPlayback();
                            } else {
                                EonRepo.instance().openPreviousTrack();
                            }
                            break;

                        case NEXT:
                            service.switchToNextTrack();
                            break;

                        case REWIND:
                            service.rewind();
                            break;

                        case FORWARD:
                            service.fastForward();
                            break;

                        case PREPARE:
                            // PREPARE does no preparation here; it only pushes the stopped state
                            // to the widget.
                            IntentUtils.updateWidget(service, AudioPlayerService.MEDIA_STOPPED);
                            break;

                        case SHUFFLE_ALL:
                            shuffleAll();
                            break;

                        case PLAY_FREQUENTLY_PLAYED:
                            EonRepo.instance().openNewQueueFromPlayList(Playlist.MOST_PLAYED, false);
                            break;

                        case PLAY_RECENTLY_ADDED:
                            EonRepo.instance().openNewQueueFromPlayList(Playlist.RECENTLY_ADDED, false);
                            break;

                        case PLAY_FAVORITES:
                            long favoritesPlaylistId = MediaStoreUtils.getEonFavoritePlayListId();
                            // A result of -1 means no favorites playlist was found, and the
                            // message is then dropped without a broadcast.
                            if (favoritesPlaylistId != -1)
                                EonRepo.instance().openNewQueueFromPlayList(favoritesPlaylistId, false);
                            break;


                        case PLAY_FROM_SEARCH:
                            if (msg.obj instanceof String) {
                                String query = (String) msg.obj;
                                handlePlayFromSearchRequest(query);
                            }
                            break;

                        case PLAY_REQUEST:
                            if (msg.obj instanceof Track) {
                                Track track = (Track) msg.obj;
                                // Refreshes the favorite flag from the media store before the
                                // service receives the track.
                                track.setInFavorites(MediaStoreUtils.isTrackInFavorites(track.getId()));
                                service.handlePlayRequest(track);
                            }
                            break;

                        case PREPARE_RANDOM:
                            Track randomTrack = MediaStoreUtils.getRandomTrack();
                            if (randomTrack != null) {
                                // A random track is queued only when the queue is empty; with a
                                // non-empty queue the message has no effect.
                                if (EonRepo.instance().getPlayQueueSize() == 0) {
                                    // A failed append is reported the same way as finding no track
                                    // at all.
                                    if (EonRepo.instance().appendTrackToActiveQueue(randomTrack)) {
                                        service.prepareRandomSong();
                                    } else
                                        service.sendNoMediaBroadcast();
                                }
                            } else {
                                service.sendNoMediaBroadcast();
                            }
                            break;

                        case PLAY_FROM_ID:
                            if (msg.obj instanceof Bundle) {
                                // Switching on a null parent throws a NullPointerException, which
                                // the catch below swallows.
                                String parent = ((Bundle) msg.obj).getString("KEY_PARENT");
                                handlePlayFromIdRequest(msg, parent);
                            }
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Catching every exception keeps one bad message from stopping the looper
                    // thread.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Gathers tracks whose title, album or artist matches the query into one queue. The same
     * tracks list is reused: album tracks and then artist tracks are appended to the title
     * matches, and each pass re-adds the whole list. Duplicates are dropped by id in addTracks.
     * Nothing is queued when no step finds anything.
     */
    private void handlePlayFromSearchRequest(String query) {
        try {
            // Keyed by track id so that a track found by several searches is queued once; queue
            // order follows HashMap iteration, not search order.
            Map<Integer, Track> finalTracks = new HashMap<>();
            TracksLoader tracksLoader = new TracksLoader();
            tracksLoader.setSearchQuery(query);
            List<Track> tracks = tracksLoader.getAllItems();
            if (tracks.size() > 0) {
                addTracks(finalTracks, tracks);
            }

            AlbumLoader albumLoader = new AlbumLoader();
            albumLoader.setSearchQuery(query);
            List<Album> albums = albumLoader.getAllItems();

            if (albums.size() > 0) {
                for (Album album : albums) {
                    AlbumTracksLoader loader = new AlbumTracksLoader(album.id);
                    tracks.addAll(loader.getAllItems());
                }

                if (tracks.size() > 0) {
                    addTracks(finalTracks, tracks);
                }
            }

            ArtistLoader artistLoader = new ArtistLoader();
            artistLoader.setSearchQuery(query);
            List<Artist> artists = artistLoader.getAllItems();
            if (artists.size() > 0) {
                for (Artist artist : artists) {
                    ArtistTracksLoader loader = new ArtistTracksLoader(artist.getId());
                    tracks.addAll(loader.getAllItems());
                }

                if (tracks.size() > 0) {
                    addTracks(finalTracks, tracks);
                }
            }

            if (finalTracks.size() > 0) {
                Logger.d(TAG, "Found " + finalTracks.size() + " tracks for " + query);
                // The second argument is passed as -1 as it stands.
                EonRepo.instance().openNewQueueWith((new ArrayList<>(finalTracks.values())), Integer.valueOf(-1));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The first track seen for an id is kept; later tracks with the same id are skipped.
     */
    private void addTracks(Map<Integer, Track> finalTracks, List<Track> tracks) {
        for (Track track : tracks) {
            if (!finalTracks.containsKey(track.getId())) {
                finalTracks.put(track.getId(), track);
            }
        }
    }

    /**
     * The parent string picks the loader, and msg.arg1 carries the id. Parents not listed here do
     * nothing.
     */
    private void handlePlayFromIdRequest(Message msg, String parent) {
        switch (parent) {
            case "artists": {
                int artistId = msg.arg1;
                ArtistTracksLoader loader = new ArtistTracksLoader(artistId);
                List<Track> tracks = loader.getAllItems();
                EonRepo.instance().openNewQueueWith(tracks);
                break;
            }

            case "albums": {
                int albumId = msg.arg1;
                AlbumTracksLoader loader = new AlbumTracksLoader(albumId);
                List<Track> tracks = loader.getAllItems();
                EonRepo.instance().openNewQueueWith(tracks);
                break;
            }

            case "tracks": {
                int trackId = msg.arg1;
                playTrackFromId(trackId);
                break;
            }

            case "genres": {
                int genreId = msg.arg1;
                GenreTracksLoader loader = new GenreTracksLoader(genreId);
                List<Track> tracks = loader.getAllItems();
                EonRepo.instance().openNewQueueWith(tracks);
                break;
            }

            case "playlist": {
                int playListId = msg.arg1;
                PlayListTracksLoader loader = new PlayListTracksLoader(playListId);
                List<Track> tracks = loader.getAllItems();
                EonRepo.instance().openNewQueueWith(tracks);
                break;
            }
        }
    }

    /**
     * Loads every track and scans for the matching id. If none matches, thisTrack stays null and
     * is passed as the selection with the full list.
     */
    private void playTrackFromId(int trackId) {
        TracksLoader tracksLoader = new TracksLoader();
        List<Track> tracks = tracksLoader.getAllItems();
        Track thisTrack = null;
        for (Track track : tracks) {
            if (track.getId() == trackId) {
                thisTrack = track;
                break;
            }
        }
        EonRepo.instance().openNewQueueWithSelected(tracks, thisTrack);
    }

    /**
     * Queues the whole library through EonRepo's shuffle path; nothing is shuffled here.
     */
    private void shuffleAll() {
        TracksLoader tracksLoader = new TracksLoader();
        List<Track> tracks = tracksLoader.getAllItems();
        EonRepo.instance().openNewQueueWithShuffle(tracks);
    }

    /**
     * Returns null until waitUntilReady has run.
     */
    public Handler getHandler() {
        return mHandler;
    }

}
