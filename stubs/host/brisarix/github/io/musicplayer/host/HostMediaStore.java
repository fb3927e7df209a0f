// Stand-in for the device's media store (host side): installs MediaStoreProvider under Robolectric and registers audio files with it and with the media shadows.
package brisarix.github.io.musicplayer.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

public class HostMediaStore {

    /**
     * Registers the provider for the `media` authority once per Robolectric environment and returns
     * it.
     */
    public static MediaStoreProvider install() {
        ContentProvider current = ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        if (current instanceof MediaStoreProvider) {
            return (MediaStoreProvider) current;
        }
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Adds an audio file that the caller has written, with its tags, as the media scanner would:
     * the track row (album and artist follow from it), its genre and membership, and the duration and
     * tags that MediaPlayer and MediaMetadataRetriever report for its path and content Uris. Returns
     * the track's id.
     */
    public static long addAudio(File file, String title, String artist, String album, String genre,
                                int trackNumber, long durationMs, int year) {
        install();
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The tags come only from these arguments and are never read from the file. The device's
        // media scanner parses them from the file's own tag.
        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.TRACK, trackNumber);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        values.put(MediaStore.Audio.Media.YEAR, year);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IllegalStateException("Media store refused " + file);
        }
        long trackId = ContentUris.parseId(uri);
        if (genre != null && !genre.isEmpty()) {
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Genres.Members.AUDIO_ID, trackId);
            resolver.insert(MediaStore.Audio.Genres.Members.getContentUri("external", genreId(resolver, genre)), member);
        }
        DataSource[] sources = {DataSource.toDataSource(file.getAbsolutePath()),
                DataSource.toDataSource(context, uri),
                DataSource.toDataSource(context, MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY, trackId))};
        for (DataSource source : sources) {
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, title);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ALBUM, album);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_GENRE, genre);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER,
                    String.valueOf(trackNumber));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(durationMs));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_YEAR, String.valueOf(year));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE,
                    resolver.getType(uri));
        }
        return trackId;
    }

    private static long genreId(ContentResolver resolver, String name) {
        try (Cursor cursor = resolver.query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Genres._ID}, MediaStore.Audio.Genres.NAME + "=?", new String[]{name}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Genres.NAME, name);
        return ContentUris.parseId(resolver.insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, values));
    }
}
