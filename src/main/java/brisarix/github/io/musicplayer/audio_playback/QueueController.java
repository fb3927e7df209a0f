/*
 * Keeps an ordered list of tracks and an index into it that marks the active track, for a player
 * to query and advance. Opening a queue replaces the list and points the index at a chosen track.
 * Next and previous calls move the index with wrap-around, while getNextTrack only peeks,
 * following the repeat mode. Turning shuffle on copies the current order to a second list and then
 * reorders the live list in place; while shuffle is on, each later insert or removal is repeated
 * on that copy so turnOffShuffle can restore it. Most methods lock on QueueController.class, a
 * lock shared by all instances, and an index of -1 means no track is active.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;

public class QueueController {

    private static final String TAG = "QueueController";

    /**
     * Read by getNextTrack and moveToNextSilent: ONE keeps the current track, ALL wraps from the
     * last track to the first, and NONE stops at the end.
     */
    public enum Repeat {
        ALL,
        ONE,
        NONE
    }

    //arranged play queue
    private List<Track> mPlayQueue = Collections.synchronizedList(new ArrayList<>());
    //in case if user toggles shuffle off during play back
    private List<Track> mNonShuffledPlayQueue;

    //index of currently active track in play queue
    private volatile int mActiveIndex;

    //queue mode for next playback
    private boolean mShuffleIsOn;
    private Repeat mRepeatMode;


    /**
     * Shuffle and repeat modes start from the saved settings, and the index starts at -1, so
     * getActiveTrack returns null until a queue is opened or a track is appended.
     */
    public QueueController() {
        mShuffleIsOn = AppSetting.isShuffleOn();
        mRepeatMode = (AppSetting.getRepeatMode());

        //initial invalid index
        resetIndex();
    }

    /**
     * Replaces the queue with playQueue and selects track, or index 0 if track is null. It returns
     * false when track is not in the list, since indexOf gives -1 and setActive rejects it. When
     * isNewSource is false and playQueue equals the current list, the list is kept and only the
     * selection changes, after the unshuffled order is restored if shuffle was on.
     */
    public boolean openNewQueueWith(final List<Track> playQueue, final Track track,
                                    boolean isNewSource) {
        synchronized (QueueController.class) {
            //create a shuffled version instantly
            if (mShuffleIsOn && AppSetting.shuffleAlwaysActive) {
                return openNewQueueWithShuffle(playQueue, track, isNewSource);
            }

            if (!isNewSource) {
                //same play queue, check shuffle mode
                if (playQueue.equals(mPlayQueue)) {
                    if (!mShuffleIsOn) {
                        //same play queue & shuffle is off
                        return setActive(track != null ? getTrackIndex(track) : 0);
                    } else {
                        //shuffle is on, restore the original order first
                        if (turnOffShuffle()) {
                            //everything is set, play!
                            return setActive(track != null ? getTrackIndex(track) : 0);
                        }
                    }
                }
            }

            // Any other queue opens unshuffled, and the flag is also saved to AppSetting so the
            // setting matches.
            if (mShuffleIsOn) {
                //a new queue opens with shuffle off
                mShuffleIsOn = false;
                AppSetting.saveShuffleSetting(false);
            }
            //set new play queue & track index
            if (addAll(playQueue)) {
                return setActive(track != null ? getTrackIndex(track) : 0);
            }
        }
        return false;
    }

    /**
     * Leaves the queue shuffled: an equal list with isNewSource false is reshuffled in place, and
     * any other list replaces the queue first. The selection is looked up after shuffling, so the
     * index points wherever that track landed. An empty list makes turnOnShuffle fail, and the
     * method returns false.
     */
    public boolean openNewQueueWithShuffle(List<Track> playQueue, Track selection,
                                           boolean isNewSource) {
        synchronized (QueueController.class) {
            if (!isNewSource) {
                //same play queue, check shuffle mode
                if (playQueue.equals(mPlayQueue)) {
                    Logger.d(TAG, "same play queue.");
                    //same play queue, attempt to turn on shuffle mode
                    if (turnOnShuffle()) {
                        return setActive(selection != null ? getTrackIndex(selection) : 0);
                    }
                }
            }

            if (addAll(playQueue) && turnOnShuffle()) {
                return setActive(selection != null ? getTrackIndex(selection) : 0);
            }
        }
        return false;
    }

    /**
     * Returns -1 for a track not in the queue but 0 for a null track, matching the callers' own
     * fallback to the first position.
     */
    private int getTrackIndex(Track track) {
        if (mPlayQueue != null && track != null) {
            return mPlayQueue.indexOf(track);
        }
        return 0;
    }

    /**
     * Builds a one-track queue, so only a selectedTrackIndex of 0 passes setActive; for example, 1
     * returns false.
     */
    public boolean openNewQueueWith(Track track, int selectedTrackIndex) {
        synchronized (QueueController.class) {
            if (add(track)) {
                return setActive(selectedTrackIndex);
            } else {
                return false;
            }
        }
    }

    /**
     * Only in-range indices are stored; an invalid one, such as -1 from a failed lookup, keeps the
     * previous index and returns false.
     */
    public boolean setActive(final int currentIndex) {
        synchronized (QueueController.class) {
            if (currentIndex >= 0 && mPlayQueue != null && currentIndex < mPlayQueue.size()) {
                mActiveIndex = currentIndex;
                Logger.d(TAG, "setActive Setting index " + mActiveIndex);
                return true;
            }
            Logger.d(TAG, "setActive out of bound=" + currentIndex);
            return false;
        }
    }

    public int getActiveIndex() {
        synchronized (QueueController.class) {
            return mActiveIndex;
        }
    }

    public Track getActiveTrack() {
        synchronized (QueueController.class) {
            if (mActiveIndex >= 0 && mPlayQueue != null && mActiveIndex < mPlayQueue.size()) {
                return mPlayQueue.get(mActiveIndex);
            } else {
                return null;
            }
        }
    }

    /**
     * Peeks without moving the index. With three tracks and index 2, ONE gives track 2, ALL wraps
     * to track 0 and NONE returns null. Under ONE an invalid index yields null, because the other
     * branches are not tried.
     */
    public Track getNextTrack() {
        synchronized (QueueController.class) {
            if (mRepeatMode == Repeat.ONE) {
                if (mActiveIndex >= 0 && mActiveIndex < mPlayQueue.size()) {
                    return mPlayQueue.get(mActiveIndex);
                }
            } else if (mActiveIndex >= 0 &&
                    mActiveIndex + 1 < mPlayQueue.size()) {
                return mPlayQueue.get(mActiveIndex + 1);
            } else if (mRepeatMode == Repeat.ALL && mPlayQueue.size() > 0) {
                return mPlayQueue.get(0);
            }
        }
        return null;
    }

    public Track getTrackAt(int trackIndex) {
        synchronized (QueueController.class) {
            if (mPlayQueue != null && trackIndex >= 0 && trackIndex < mPlayQueue.size()) {
                return mPlayQueue.get(trackIndex);
            }
            return null;
        }
    }

    /**
     * Advances with wrap-around whatever the repeat mode: past the last track, adjustOverFlow
     * resets the index to 0.
     */
    public void moveToNext() {
        setNext();
        adjustOverFlow();
    }

    private void setNext() {
        synchronized (QueueController.class) {
            ++mActiveIndex;
        }
    }

    public boolean hasNext() {
        // Ignores the repeat mode, so on the last track this is false even under ALL.
        return mPlayQueue != null && mActiveIndex + 1 < mPlayQueue.size();
    }

    public boolean hasPrevious() {
        return mPlayQueue != null && mPlayQueue.size() > 0 && (mActiveIndex - 1 >= 0);
    }

    public void moveToPrevious() {
        setPrevious();
        adjustOverFlow();
    }

    /**
     * From index 0 this wraps to the last track. From -1 it goes to -2, which adjustOverFlow in
     * moveToPrevious then turns into 0.
     */
    private void setPrevious() {
        synchronized (QueueController.class) {
            if (mActiveIndex == 0 && !isQueueEmpty()) {
                mActiveIndex = getQueueSize() - 1;
            } else {
                --mActiveIndex;
            }
        }
    }

    /**
     * Under Repeat.ONE the index stays put; otherwise it moves like moveToNext, but with the lock
     * held across both steps.
     */
    public void moveToNextSilent() {
        synchronized (QueueController.class) {
            if (mRepeatMode != Repeat.ONE) {
                setNext();
                adjustOverFlow();
            }
        }
    }

    /**
     * Any out-of-range index goes to 0 rather than to the nearest end, and an empty queue resets
     * the index to -1 so getActiveTrack returns null.
     */
    public void adjustOverFlow() {
        if (!isQueueEmpty()) {
            if (mActiveIndex >= mPlayQueue.size())
                setActive(0);
            else if (mActiveIndex < 0)
                setActive(0);
        } else {
            resetIndex();
        }
    }

    private void resetIndex() {
        synchronized (QueueController.class) {
            mActiveIndex = -1;
        }
    }

    public int getQueueSize() {
        return mPlayQueue != null ? mPlayQueue.size() : 0;
    }

    public boolean isQueueEmpty() {
        return getQueueSize() == 0;
    }

    /**
     * Callers get a new list, so changing it does not touch the queue.
     */
    public List<Track> getPlayQueue() {
        checkEmpty();
        return new ArrayList<>(mPlayQueue);
    }

    /**
     * The order before shuffling is copied first so turnOffShuffle can restore it, and shuffling
     * in place keeps the same synchronized list object. The active index is not recomputed here,
     * so callers select a track afterwards, as the openNewQueue methods do.
     */
    public boolean turnOnShuffle() {
        synchronized (QueueController.class) {
            if (mPlayQueue != null && mPlayQueue.size() > 0) {
                if (mNonShuffledPlayQueue == null) {
                    mNonShuffledPlayQueue = new ArrayList<>();
                }

                mNonShuffledPlayQueue.clear();
                mNonShuffledPlayQueue.addAll(mPlayQueue);

                Collections.shuffle(mPlayQueue);
                mShuffleIsOn = true;

                Logger.d(TAG, "shuffle mode is on.");

                return true;
            }

            return false;
        }
    }

    /**
     * Rebuilds the list from the saved order, and if that copy is missing or empty the queue is
     * left empty. When shuffle is off or the queue is empty, it returns false and changes nothing.
     */
    public boolean turnOffShuffle() {
        if (mShuffleIsOn && mPlayQueue != null && mPlayQueue.size() > 0) {
            mPlayQueue.clear();
            if (mNonShuffledPlayQueue != null && mNonShuffledPlayQueue.size() > 0) {
                mPlayQueue.addAll(mNonShuffledPlayQueue);
            }
            mShuffleIsOn = false;
            Log.d(TAG, "shuffle mode is off.");
            return true;
        }
        return false;
    }

    /**
     * Example: in [A, B, C] with B active, swap(1, 2) gives [A, C, B], and the active index
     * follows B to 2. Out-of-range indices make Collections.swap throw, which is caught and
     * reported as false.
     */
    public boolean swapTrackPosition(int fromIndex, int toIndex) {
        synchronized (QueueController.class) {
            try {
                //keep the active track selected after the swap
                Track activeTrack = getActiveTrack();
                Collections.swap(mPlayQueue, fromIndex, toIndex);
                if (activeTrack != null) {
                    setActive(mPlayQueue.indexOf(activeTrack));
                    adjustOverFlow();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * A track not in the queue makes indexOf return -1, so this returns false and keeps the old
     * index.
     */
    public boolean updateActiveTrackIndex(Track activeTrack) {
        synchronized (QueueController.class) {
            Logger.d(TAG, "currentIndex before update: " + mActiveIndex);
            return setActive(mPlayQueue.indexOf(activeTrack));
        }
    }

    /**
     * Matches by id instead of equals and takes the first track with that id; the int is widened
     * to the long that findTrack expects.
     */
    public boolean updateActiveTrackIndex(int activeTrackId) {
        synchronized (QueueController.class) {
            Logger.d(TAG, "currentIndex before update: " + mActiveIndex);
            return setActive(findTrack(activeTrackId));
        }
    }

    //adds a track to the next index
    public boolean addNext(Track track) {
        synchronized (QueueController.class) {
            // If the track has the same id as the active track, nothing changes and the method
            // returns false.
            if (mActiveIndex >= 0 && mActiveIndex < mPlayQueue.size() &&
                    mPlayQueue.get(mActiveIndex).getId() == track.getId()) {
                return false;
            }

            // A track already in the queue is moved rather than duplicated. Example: in [A, B, C,
            // D] with B active at 1, addNext(D) removes D to give [A, B, C], finds B again at 1
            // and inserts at 2, giving [A, B, D, C]. addNext(A) instead gives [B, A, C, D], with B
            // now at 0.
            int indexToAdd = mActiveIndex + 1;
            int indexOfExistingUserTrack = mPlayQueue.indexOf(track);
            if (indexOfExistingUserTrack != -1) {
                Logger.d(TAG, "Found mTrack at: " + indexOfExistingUserTrack);
                // A single-item queue that already holds this track is left as it is and reported
                // as success.
                if (mPlayQueue.size() <= 1) {
                    Logger.d(TAG, "This is the only item in queue, do nothing.");
                    return true;
                }
                //hang on to active track and remove the track
                Track activeTrack = getActiveTrack();
                mPlayQueue.remove(indexOfExistingUserTrack);
                //find index of active track again as the size of the list has changed
                mActiveIndex = mPlayQueue.indexOf(activeTrack);
                indexToAdd = mActiveIndex + 1;
            }
            //and place track as next index
            mPlayQueue.add(indexToAdd, track);
            // The same move is repeated in the saved order so the track also follows the active
            // one after shuffle is turned off. If the active track is not found there, indexOf
            // gives -1 and the track goes to the front.
            if (mShuffleIsOn && mNonShuffledPlayQueue != null) {
                //we also hang on to an ordered play queue in case user wants to shut down shuffle
                Track activeTrack = getActiveTrack();
                int indexOfExistingUserTrackShuffledQueue = mNonShuffledPlayQueue.indexOf(track);
                if (indexOfExistingUserTrackShuffledQueue != -1) {
                    if (mNonShuffledPlayQueue.size() > 1) {
                        //remove the existing entry of the track
                        mNonShuffledPlayQueue.remove(indexOfExistingUserTrackShuffledQueue);
                    }
                }
                //find active track in mNonShuffledPlayQueue after the removal
                int indexToAddNonShuffledQueue = mNonShuffledPlayQueue.indexOf(activeTrack) + 1;
                //this will definitely add the user track just as we did for mPlayQueue
                mNonShuffledPlayQueue.add(indexToAddNonShuffledQueue, track);
            }
            return true;
        }
    }

    /**
     * Replaces rather than extends: clear empties both the queue and its saved order before the
     * new tracks go in.
     */
    private boolean addAll(List<Track> tracks) {
        checkEmpty();
        clear();
        mPlayQueue.addAll(tracks);
        return true;
    }

    private boolean add(Track track) {
        checkEmpty();
        clear();
        mPlayQueue.add(track);
        return true;
    }

    /**
     * Adds at the end only if the track is not already present. The first track added to an empty
     * queue becomes active, so getActiveTrack has something to return.
     */
    public boolean appendTrack(Track track) {
        synchronized (QueueController.class) {
            int index = mPlayQueue.indexOf(track);
            boolean b = false;
            if (index == -1) {
                mPlayQueue.add(track);
                if (mPlayQueue.size() == 1) {
                    setActive(0);
                }
                b = true;
            }

            if (b && mShuffleIsOn && mNonShuffledPlayQueue != null) {
                index = mNonShuffledPlayQueue.indexOf(track);
                if (index == -1) {
                    mNonShuffledPlayQueue.add(track);
                }
            }
            return b;
        }
    }

    /**
     * Returns how many tracks were new; tracks already present, by List.contains, are skipped and
     * logged.
     */
    public int appendTracks(List<Track> tracks) {
        synchronized (QueueController.class) {
            int count = 0;
            for (Track track : tracks) {
                if (!mPlayQueue.contains(track)) {
                    mPlayQueue.add(track);
                    ++count;

                    if (mShuffleIsOn && mNonShuffledPlayQueue != null) {
                        if (!mNonShuffledPlayQueue.contains(track)) {
                            mNonShuffledPlayQueue.add(track);
                            Logger.d(TAG, track + " also added to mNonShuffledPlayQueue.");
                        } else {
                            Logger.d(TAG, track + " already exists in mNonShuffledPlayQueue.");
                        }
                    }

                } else {
                    Logger.d(TAG, track + " already exists in play queue.");
                }
            }
            return count;
        }
    }

    /**
     * Out-of-range positions return null and change nothing, and mActiveIndex is left unchanged in
     * every case.
     */
    public Track removeTrack(int position) {
        synchronized (QueueController.class) {
            Track track = null;
            if (position >= 0 && position < mPlayQueue.size()) {
                track = mPlayQueue.remove(position);
            }

            if (track != null && mShuffleIsOn && mNonShuffledPlayQueue != null) {
                mNonShuffledPlayQueue.remove(track);
            }
            return track;
        }
    }

    /**
     * Returns true when at least one track was removed, and only then is the saved order updated.
     */
    public boolean removeTracks(List<Track> tracks) {
        synchronized (QueueController.class) {
            checkEmpty();
            boolean b = mPlayQueue.removeAll(tracks);

            if (b && mShuffleIsOn && mNonShuffledPlayQueue != null) {
                mNonShuffledPlayQueue.removeAll(tracks);
            }

            return b;
        }
    }

    public boolean trackExists(Track track) {
        synchronized (QueueController.class) {
            return mPlayQueue.contains(track);
        }
    }

    /**
     * Empties the queue and the saved order together, so no old order survives into a new queue.
     */
    private void clear() {
        if (mPlayQueue != null && mPlayQueue.size() > 0) {
            mPlayQueue.clear();
            Logger.d(TAG, "Cleared existing queue.");
        }
        if (mNonShuffledPlayQueue != null && mNonShuffledPlayQueue.size() > 0) {
            mNonShuffledPlayQueue.clear();
        }
    }

    /**
     * Replaces a null queue with a plain ArrayList before use.
     */
    private void checkEmpty() {
        if (mPlayQueue == null) {
            mPlayQueue = new ArrayList<>();
        }
    }

    /**
     * Returns the index of the first track whose id equals activeId, or -1 if none matches.
     */
    private int findTrack(long activeId) {
        int indexToReturn = -1;
        for (Track e : mPlayQueue) {
            Logger.d(TAG, "findTrack activeId=" + activeId + " e.getId=" + e.getId());
            if (e.getId() == activeId) {
                indexToReturn = mPlayQueue.indexOf(e);
                break;
            }
        }
        return indexToReturn;
    }

    public Repeat getRepeatMode() {
        return mRepeatMode;
    }

    public boolean isShuffleModeOn() {
        return mShuffleIsOn;
    }

    /**
     * Only the in-memory mode changes; nothing here saves it to AppSetting.
     */
    public void setRepeatMode(Repeat repeat) {
        if (repeat != mRepeatMode) {
            mRepeatMode = repeat;
        }
    }
}
