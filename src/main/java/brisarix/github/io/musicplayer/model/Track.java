/*
 * Builds Track objects from MediaStore cursors, from playlist member rows, or by reading a file's
 * tags with MediaMetadataRetriever. Cursor reads go through readColumns and null-tolerant getters,
 * so a missing column or an SQL null yields 0 or null instead of an exception. Each cursor-built
 * track gets its cover at once from the repository's artwork lookup, keyed by getArtWorkKey;
 * file-built tracks create theirs lazily in getTrackCover. updateFromCursor refreshes an existing
 * track in place and reports whether any cursor field changed. The favorites flag and paused
 * position are set by callers, and genre comes only from a file or from setGenre.
 */
package brisarix.github.io.musicplayer.model;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLEncoder;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.covers.TrackCoverArt;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.TimeConverter;

/**
 * One audio track, read from a MediaStore row or from a file's own tags; equal by id.
 */
public class Track extends BaseObject {

    private static final String TAG = "Track";

    /**
     * Projection for MediaStore queries; readColumns reads exactly these columns, and genre is not
     * among them.
     */
    public final static String[] ALL = new String[]{
            BaseColumns._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.DATE_ADDED
    };

    private final int id;
    private String title;
    private String artistName;
    private long artistId;
    private String albumName;
    private long albumID;
    private long duration;
    private String filePath;
    private int year;
    private int track_number;
    private long dateAdded;
    private String genre;
    private boolean mInFavorites;
    private int mPausedPosition;
    private TrackCoverArt mTrackCover;

    private Track(int id) {
        // The key is built from the id alone, matching equals and hashCode.
        super(new Key(id));
        this.id = id;
    }

    public static Track fromCursor(Cursor cursor) {
        Track track = new Track(getInt(cursor, BaseColumns._ID));
        readColumns(track, cursor);
        // The cover is created right away from the repository's artwork entry for this
        // album-artist key; a null entry is replaced in createCover.
        track.mTrackCover = track.createCover(EonRepo.instance().safeGetArtworkUri(track.getArtWorkKey()));
        return track;
    }

    public static Track fromCursorOnMain(Cursor cursor) {
        Track track = new Track(getInt(cursor, BaseColumns._ID));
        readColumns(track, cursor);
        // Same as fromCursor, except that the artwork lookup goes through
        // safeGetArtworkUriFromMain.
        track.mTrackCover = track.createCover(EonRepo.instance().safeGetArtworkUriFromMain(track.getArtWorkKey()));
        return track;
    }

    public static Track fromPlayListCursor(Cursor cursor) {
        // Playlist member rows carry their own _ID, so the track id comes from AUDIO_ID instead.
        Track track = new Track(getInt(cursor, MediaStore.Audio.Playlists.Members.AUDIO_ID));
        readColumns(track, cursor);
        track.mTrackCover = track.createCover(EonRepo.instance().safeGetArtworkUri(track.getArtWorkKey()));
        return track;
    }

    public static Track fromFile(String filePath) {
        File file = new File(filePath);
        // Returns null for a path with no file, so callers must check the result before using it.
        if (!file.exists()) {
            Logger.d(TAG, "fromFile: no file at " + filePath);
            return null;
        }
        // -1 marks a track with no MediaStore row; artistId and albumID stay 0, and the cover is
        // left for getTrackCover.
        Track track = new Track(-1);
        track.filePath = file.getAbsolutePath();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // Any failure while reading tags is only printed; fields read before it keep their values,
        // and the rest stay null or 0.
        try {
            mmr.setDataSource(track.filePath);
            track.title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            track.artistName = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            track.albumName = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            track.genre = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
            track.duration = parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            track.year = (int) parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR));
            track.track_number = (int) parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs in finally, so the retriever is freed even when setDataSource
                // throws.
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Files with no title tag show their file name, e.g. "song.mp3".
        if (track.title == null || track.title.isEmpty()) {
            track.title = file.getName();
        }
        // lastModified is in milliseconds, and dividing by 1000 gives seconds like MediaStore's
        // DATE_ADDED; e.g. 1500000000123 ms becomes 1500000000.
        track.dateAdded = file.lastModified() / 1000;
        return track;
    }

    public static boolean updateFromCursor(Track track, Cursor cursor) {
        // Refuses a null track or cursor, and a row whose _ID belongs to another track.
        if (track == null || cursor == null || getInt(cursor, BaseColumns._ID) != track.id) {
            return false;
        }
        // describe snapshots the ten cursor fields before they are overwritten, so the return
        // value tells whether the row really changed.
        String before = track.describe();
        readColumns(track, cursor);
        if (before.equals(track.describe())) {
            return false;
        }
        // The cover is rebuilt only on a change, since a new album or artist name changes the
        // artwork key.
        track.mTrackCover = track.createCover(EonRepo.instance().safeGetArtworkUri(track.getArtWorkKey()));
        return true;
    }

    private static void readColumns(Track track, Cursor cursor) {
        track.title = getString(cursor, MediaStore.Audio.Media.TITLE);
        track.artistName = getString(cursor, MediaStore.Audio.Media.ARTIST);
        track.artistId = getLong(cursor, MediaStore.Audio.Media.ARTIST_ID);
        track.albumName = getString(cursor, MediaStore.Audio.Media.ALBUM);
        track.albumID = getLong(cursor, MediaStore.Audio.Media.ALBUM_ID);
        track.duration = getLong(cursor, MediaStore.Audio.Media.DURATION);
        track.filePath = getString(cursor, MediaStore.Audio.Media.DATA);
        track.year = getInt(cursor, MediaStore.Audio.Media.YEAR);
        track.track_number = getInt(cursor, MediaStore.Audio.Media.TRACK);
        track.dateAdded = getLong(cursor, MediaStore.Audio.Media.DATE_ADDED);
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A column absent from the projection reads as null rather than throwing.
        return index < 0 ? null : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // Absent columns and SQL nulls both read as 0.
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    private static int getInt(Cursor cursor, String column) {
        // Narrowing cast: values outside the int range keep only their low 32 bits.
        return (int) getLong(cursor, column);
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Cuts everything from the first non-digit on, so "3/12" gives 3 and "2004-05-01"
            // gives 2004; a value that starts with a non-digit, such as "-5" or "", becomes 0, as
            // does a number too large for a long.
            return Long.parseLong(value.replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private TrackCoverArt createCover(CustomCoverUri coverUri) {
        // When the repository has no entry, a CustomCoverUri holding only the key is used, so
        // every track has a cover object even without artwork.
        return new TrackCoverArt(this, coverUri != null ? coverUri : new CustomCoverUri(getArtWorkKey(), null, null, null));
    }

    private String describe() {
        // Genre, favorites and paused position are left out, so changing only those does not count
        // as an update.
        return title + "|" + artistName + "|" + artistId + "|" + albumName + "|" + albumID + "|" + duration
                + "|" + filePath + "|" + year + "|" + track_number + "|" + dateAdded;
    }

    public String getArtWorkKey() {
        try {
            // URL-encodes "album-artist" as one string, e.g. album "A B" and artist "C" give
            // "A+B-C"; null names appear as "null".
            return URLEncoder.encode(albumName + "-" + artistName, "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
            // If encoding throws, the plain unencoded key is returned.
            return albumName + "-" + artistName;
        }
    }

    public TrackCoverArt getTrackCover() {
        // File-built tracks start without a cover; the first call creates it through the FromMain
        // artwork lookup.
        if (mTrackCover == null) {
            mTrackCover = createCover(EonRepo.instance().safeGetArtworkUriFromMain(getArtWorkKey()));
        }
        return mTrackCover;
    }

    public boolean isSame(Track track) {
        // Stricter than equals: the covers must also match, so changed artwork makes two tracks
        // with the same id differ.
        return track != null && track.id == id && getTrackCover().isSame(track.getTrackCover());
    }

    public String getFirstChar() {
        if (title != null && !title.isEmpty()) {
            // Keeps only ASCII letters and spaces, so "12 Angry" gives "A", and a title made only
            // of digits or non-Latin letters gives "?".
            String cleanTitle = title.replaceAll("[^a-zA-Z ]", "").trim();
            if (cleanTitle.length() > 0) {
                return cleanTitle.substring(0, 1).toUpperCase();
            }
        }
        return "?";
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtistName() {
        return artistName;
    }

    public long getArtistId() {
        return artistId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public long getAlbumID() {
        return albumID;
    }

    public long getDuration() {
        return duration;
    }

    public String getDurationString() {
        return TimeConverter.milliSecondsToTimer(duration);
    }

    public String getFilePath() {
        return filePath;
    }

    public int getYear() {
        return year;
    }

    public int getTrack_number() {
        return track_number;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public boolean isInFavorites() {
        return mInFavorites;
    }

    public void setInFavorites(boolean inFavorites) {
        mInFavorites = inFavorites;
    }

    public int getPausedPosition() {
        return mPausedPosition;
    }

    public void setPausedPosition(int pausedPosition, String tag) {
        // The log line uses the caller's tag, so the entry shows where the position was set.
        Logger.d(tag, "Paused position of " + this + " set to " + pausedPosition);
        mPausedPosition = pausedPosition;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared; title, cover and all other fields are ignored.
        return this == o || (o instanceof Track && ((Track) o).id == id);
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which keeps hashCode consistent with equals.
        return id;
    }

    @Override
    public String toString() {
        return "id:" + id + " title:" + title;
    }
}
