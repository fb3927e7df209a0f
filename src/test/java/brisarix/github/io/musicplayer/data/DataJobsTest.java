/*
 * Runs three data jobs end to end under Robolectric. The first moves play counts and themes from
 * the old content provider, and the saved queue from TinyDB preferences, into the Room database.
 * The second runs query, insert, update and delete on the provider's four tables. The third checks
 * the count that the notification listener broadcasts. The conversion test seeds the old stores
 * before launching, expects the conversion screen to hand over to home, and then reads Room back
 * on the app's worker thread. Private helpers build provider rows and read one int from a cursor.
 */
package brisarix.github.io.musicplayer.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.DBConversionActivity;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.model.QueueItem;
import brisarix.github.io.musicplayer.model.TrackPlayCount;
import brisarix.github.io.musicplayer.notification.EonNotificationsListenerService;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.preferences.core.TinyDB;
import brisarix.github.io.musicplayer.provider.TableArtistPlayCount;
import brisarix.github.io.musicplayer.provider.TableArtwork;
import brisarix.github.io.musicplayer.provider.TableThemes;
import brisarix.github.io.musicplayer.provider.TableTrackPlayCount;

/** The old database's conversion into Room, EonProvider, the notification listener. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataJobsTest {

    @Test
    public void conversionCopiesTheOldDatabaseAndQueueIntoRoomThenOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The track ids that the play counts and the queue name below are expected to match music
        // that already exists.
        HostLauncher.writeMusic();
        ContentResolver resolver = app.getContentResolver();
        // Track 3 gets 9 plays and track 2 gets 3, so the converted top list must have two rows
        // with track 3 first, holding 9.
        resolver.insert(TableTrackPlayCount.CONTENT_URI, playCount(TableTrackPlayCount.TRACK_ID, 2, 3));
        resolver.insert(TableTrackPlayCount.CONTENT_URI, playCount(TableTrackPlayCount.TRACK_ID, 3, 9));
        resolver.insert(TableThemes.CONTENT_URI, theme(41, "Old Night"));
        TinyDB queue = new TinyDB(app);
        // The queue is stored under the preference keys the conversion reads: track ids 4, 3, 2 in
        // play order, current item track 3, and a saved position of 42 000.
        queue.putListInt("KEY_LAST_PLAYED_LIST", new ArrayList<>(Arrays.asList(4, 3, 2)));
        queue.putInt("KEY_LAST_QUEUE_CURRENT_ITEM", 3);
        queue.putInt("KEY_LAST_QUEUE_CURRENT_ITEM_POSITION", 42_000);
        // With the first run marked done and the conversion not yet complete, launch is expected
        // to open DBConversionActivity instead of home.
        AppSetting.setFirstRun(false);

        Activity conversion = HostLauncher.launch();
        assertEquals(DBConversionActivity.class, conversion.getClass());
        assertTrue(HostLauncher.visibleTexts(conversion.getWindow().getDecorView()).contains(conversion.getString(R.string.db_conversion_desc)));
        HostLauncher.tap(conversion.findViewById(R.id.start_button));
        Intent next = null;
        // The conversion finishes in the background, so the activity is idled up to ten times,
        // stopping at the first recorded started activity; a null after ten rounds fails the next
        // assertion.
        for (int i = 0; i < 10 && next == null; i++) {
            HostLauncher.idle(conversion);
            next = shadowOf(conversion).getNextStartedActivity();
        }
        assertNotNull("home opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppSetting.databaseConversionComplete());

        // Room refuses queries on the main thread, so every read below goes through inBackground.
        EonRoomDatabase room = EonRoomDatabase.getDatabase(app);
        List<TrackPlayCount> top = inBackground(() -> room.topTracksDao().getTopTrackIds());
        assertEquals(2, top.size());
        assertEquals(3, top.get(0).getTrackId());
        assertEquals(9, top.get(0).getPlayCount());
        List<Theme> themes = inBackground(() -> room.themesDao().getAll());
        assertTrue(themes.stream().anyMatch(t -> "Old Night".equals(t.getThemeName())));
        List<QueueItem> items = inBackground(() -> room.playQueueDao().getAll());
        // The queue keeps its stored order: track ids 4, 3, 2 become the first three queue items.
        assertEquals(Arrays.asList(4L, 3L, 2L), Arrays.asList(items.get(0).getTrackId(), items.get(1).getTrackId(), items.get(2).getTrackId()));
        // The active track id carries over from the stored current item, 3.
        assertEquals(Integer.valueOf(3), inBackground(() -> room.playQueueDao().getActiveTrackId()));
    }

    @Test
    public void providerAnswersQueryInsertUpdateAndDeleteOnItsTables() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri track = resolver.insert(TableTrackPlayCount.CONTENT_URI, playCount(TableTrackPlayCount.TRACK_ID, 7, 1));
        Uri artist = resolver.insert(TableArtistPlayCount.CONTENT_URI, playCount(TableArtistPlayCount.ARTIST_ID, 5, 2));
        Uri theme = resolver.insert(TableThemes.CONTENT_URI, theme(12, "Dusk"));
        ContentValues art = new ContentValues();
        art.put(TableArtwork.KEY, "Blue Lines");
        art.put(TableArtwork.URI, "file:///art/blue.jpg");
        art.put(TableArtwork.FETCH_FAILED, 0);
        Uri artwork = resolver.insert(TableArtwork.CONTENT_URI, art);
        // Each insert answers with an item URI built from the row's own id (7, 5, 12). Artwork is
        // given no id, so its URI carries the generated id, which is 1 in the fresh database.
        assertEquals(TableTrackPlayCount.buildItemUri(7), track);
        assertEquals(TableArtistPlayCount.buildItemUri(5), artist);
        assertEquals(TableThemes.buildItemUri(12), theme);
        assertEquals(TableArtwork.buildItemUri(1), artwork);

        ContentValues count = new ContentValues();
        count.put(TableTrackPlayCount.COUNT, 8);
        // An update on an item URI needs no selection; the URI alone picks the single row.
        assertEquals(1, resolver.update(track, count, null, null));
        assertEquals(8, intAt(resolver.query(track, TableTrackPlayCount.PROJECTION_ALL, null, null, null), TableTrackPlayCount.COUNT));
        // A projection naming only the count column still returns the updated value.
        assertEquals(8, intAt(resolver.query(track, new String[]{TableTrackPlayCount.COUNT}, null, null, null), TableTrackPlayCount.COUNT));
        count.put(TableArtistPlayCount.COUNT, 6);
        // On the table URI the selection picks the row instead, here artist id 5.
        assertEquals(1, resolver.update(TableArtistPlayCount.CONTENT_URI, count, TableArtistPlayCount.ARTIST_ID + "=?", new String[]{"5"}));
        assertEquals(6, intAt(resolver.query(artist, TableArtistPlayCount.PROJECTION_ALL, null, null, null), TableArtistPlayCount.COUNT));
        ContentValues failed = new ContentValues();
        failed.put(TableArtwork.FETCH_FAILED, 1);
        assertEquals(1, resolver.update(artwork, failed, null, null));
        assertEquals(1, intAt(resolver.query(TableArtwork.CONTENT_URI, TableArtwork.PROJECTION_ALL, TableArtwork.KEY + "=?", new String[]{"Blue Lines"}, null), TableArtwork.FETCH_FAILED));

        assertEquals(1, resolver.delete(TableThemes.CONTENT_URI, TableThemes.THEME_ID + "=?", new String[]{"12"}));
        // A null selection deletes every artwork row; only one exists, so the count is 1.
        assertEquals(1, resolver.delete(TableArtwork.CONTENT_URI, null, null));
        // Querying the deleted theme's item URI gives an empty cursor, not a null one.
        assertEquals(0, resolver.query(theme, TableThemes.PROJECTION_ALL, null, null, null).getCount());
        assertEquals(0, resolver.query(TableArtwork.CONTENT_URI, TableArtwork.PROJECTION_ALL, null, null, null).getCount());
    }

    @Test
    public void listenerBroadcastsTheCountOfOtherAppsDismissableNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> counts = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counts.add(intent.getIntExtra("KEY_ACTIVE_NOTIFICATIONS_COUNT", -1));
            }
        }, new IntentFilter("ACTIVE_NOTIFICATIONS"));
        EonNotificationsListenerService service = Robolectric.buildService(EonNotificationsListenerService.class).create().get();
        ShadowNotificationListenerService shadow = Shadow.extract(service);
        Notification plain = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        Notification ongoing = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).setOngoing(true).build();
        shadow.addActiveNotification("com.example.mail", 1, plain);
        shadow.addActiveNotification("com.example.chat", 2, plain);
        shadow.addActiveNotification("com.example.maps", 3, ongoing);
        shadow.addActiveNotification(app.getPackageName(), 4, plain);

        // Posting one notification makes the listener recount the whole active set, so the
        // expected count does not depend on which notification is passed.
        service.onNotificationPosted(service.getActiveNotifications()[1]);
        // LocalBroadcastManager delivers through a handler on the main looper, so counts stays
        // empty until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2), counts);
    }

    /**
     * Builds a play-count row: the id column differs per table, while the count is put under the
     * column name "count" for both tables.
     */
    private static ContentValues playCount(String idColumn, int id, int count) {
        ContentValues values = new ContentValues();
        values.put(idColumn, id);
        values.put("count", count);
        return values;
    }

    /**
     * Builds a complete theme row with fixed colours. The three auto flags are 0, so each colour
     * is stored as given.
     */
    private static ContentValues theme(int id, String name) {
        ContentValues values = new ContentValues();
        values.put(TableThemes.THEME_ID, id);
        values.put(TableThemes.NAME, name);
        values.put(TableThemes.THEME_COLOR, 0xFF3F51B5);
        values.put(TableThemes.BACKGROUND_COLOR, 0xFF101010);
        values.put(TableThemes.TEXT_COLOR, 0xFFFAFAFA);
        values.put(TableThemes.ACTION_BAR_COLOR, 0xFF202020);
        values.put(TableThemes.ACTION_BAR_TEXT_COLOR, 0xFFFFFFFF);
        values.put(TableThemes.IS_AUTO_TEXT_COLOR, 0);
        values.put(TableThemes.IS_AUTO_ACTION_BAR_TEXT_COLOR, 0);
        values.put(TableThemes.IS_AUTO_ACTION_BAR_COLOR, 0);
        return values;
    }

    /**
     * Asserts that the cursor has a row, reads column from the first row and closes the cursor. A
     * column missing from the projection throws IllegalArgumentException.
     */
    private static int intAt(Cursor cursor, String column) {
        assertTrue(cursor.moveToFirst());
        int value = cursor.getInt(cursor.getColumnIndexOrThrow(column));
        cursor.close();
        return value;
    }

    /**
     * Submits query to the app's worker thread and blocks until it finishes; a failure inside the
     * query is rethrown as ExecutionException.
     */
    private static <T> T inBackground(Callable<T> query) throws Exception {
        return Eon.instance.workerThread().submit(query).get();
    }
}
