/*
 * Persists playback state on its own background thread: the recent track and its seek position,
 * the whole play queue, and finished playback sessions. onLooperPrepared builds the Handler and
 * notifies waiters, so waitUntilReady after start blocks until the save methods can post. Each
 * save method only enqueues a message. The work runs on this thread against EonRepo and the Room
 * database from EonRoomDatabase.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.architecture_components.PlayQueueDao;
import brisarix.github.io.musicplayer.model.PlaybackSession;
import brisarix.github.io.musicplayer.model.QueueItem;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.Logger;

public class QueueCacheHandler extends HandlerThread {

    public static final String KEY_LAST_PLAYED_LIST = "KEY_LAST_PLAYED_LIST";

    private static final String TAG = QueueCacheHandler.class.getSimpleName();

    private Handler mHandler;

    /**
     * Private message codes, so only the save methods below can post them.
     */
    private static final int SAVE_RECENT_TRACK = 1;
    private static final int SAVE_PLAY_QUEUE = 2;
    private static final int SAVE_PLAYBACK_SESSION = 3;

    public QueueCacheHandler() {
        super(TAG);
    }

    /**
     * Blocks until onLooperPrepared has set the working handler. Call only after start.
     */
    public synchronized void waitUntilReady() {
        // The loop guards against spurious wakeups; it exits once onLooperPrepared has set
        // mHandler.
        while (mHandler == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns, and mHandler may then still be null.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Override
    protected void onLooperPrepared() {
        mHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case SAVE_RECENT_TRACK: {
                            // arg1 is the track id and arg2 the seek position, both set by
                            // saveCurrentTrack.
                            EonRepo.instance().saveActiveTrackInfo(msg.arg1, msg.arg2);
                            int trackId = msg.arg1;
                            // Without a Track object the play count is updated with artist id -1.
                            long artistId = -1;
                            if (msg.obj != null) {
                                artistId = ((Track) msg.obj).getArtistId();
                            }

                            EonRepo.instance().updatePlayCount(trackId, artistId);
                            // Stats are reloaded after the count changes so readers see the new
                            // value.
                            EonRepo.instance().forceReloadPlaybackStats();
                            break;
                        }

                        case SAVE_PLAY_QUEUE: {
                            List<QueueItem> queueItems = new ArrayList<>();
                            PlayQueueDao playQueueDao = EonRoomDatabase.getDatabase(Eon.instance).playQueueDao();
                            // Clears the stored queue first, so the table holds only the current
                            // queue's items, with list indices as positions.
                            playQueueDao.deleteAll();
                            List<Track> activePlayQueue = EonRepo.instance().getActivePlayQueue();
                            Track activeTrack = EonRepo.instance().getActiveTrack();
                            int activeTrackId = -1;
                            int pausePosition = 0;
                            if (activePlayQueue != null) {
                                for (int i = 0; i < activePlayQueue.size(); i++) {
                                    Track track = activePlayQueue.get(i);
                                    QueueItem queueItem = new QueueItem(track.getId(), i);
                                    // Matched by id. If the active track appears more than once,
                                    // the last occurrence wins, and its paused position is taken
                                    // from the queue entry.
                                    if (activeTrack != null && activeTrack.getId() == track.getId()) {
                                        activeTrackId = track.getId();
                                        pausePosition = track.getPausedPosition();
                                    }
                                    queueItems.add(queueItem);
                                }
                            }

                            long[] ids = playQueueDao.insertAll(queueItems);
                            Logger.d(TAG, "Saved " + ids.length + " queue items in RoomDatabase.");
                            // The active flag is moved only when the active track was found in the
                            // queue; otherwise every saved item keeps its default.
                            if (activeTrackId != -1) {
                                playQueueDao.setAllDeactive();
                                playQueueDao.updateActiveTrack(activeTrackId, pausePosition);
                                Logger.d(TAG, "Setting active track=" + activeTrackId + " which is paused at=" + pausePosition);
                            }
                            break;
                        }

                        case SAVE_PLAYBACK_SESSION: {
                            if (msg.obj instanceof PlaybackSession) {
                                PlaybackSession session = (PlaybackSession) msg.obj;
                                // Invalid sessions are dropped without being stored.
                                if (session.validate()) {
                                    EonRoomDatabase.getDatabase(Eon.instance).playbackSessionDao().insert(session);
                                    EonRepo.instance().forceReloadPlaybackStats();
                                }
                            }
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (OutOfMemoryError err) {
                    err.printStackTrace();
                }
            }
        };
        // Wakes callers blocked in waitUntilReady; the lock must be this object to match their
        // wait.
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Records the seek position on the Track before posting, then posts the save. The id is
     * narrowed to int to fit in arg1, and mHandler must already be set.
     */
    public void saveCurrentTrack(long trackId, int seekPosition, Track track) {
        if (track != null) {
            track.setPausedPosition(seekPosition, TAG);
            Logger.d(TAG, "Track=" + track + " paused set to=" + seekPosition);
        }
        mHandler.obtainMessage(SAVE_RECENT_TRACK, (int) trackId, seekPosition, track).sendToTarget();
    }

    public void savePlaybackSession(PlaybackSession playbackSession) {
        // The two int arguments are unused; only the session object is read.
        mHandler.obtainMessage(SAVE_PLAYBACK_SESSION, 0, 0, playbackSession).sendToTarget();
    }

    public void savePlayQueue() {
        // Takes no data: the queue is read from EonRepo when the message is handled, not when it
        // is posted.
        mHandler.obtainMessage(SAVE_PLAY_QUEUE).sendToTarget();
    }

    public Handler getHandler() {
        return mHandler;
    }
}
