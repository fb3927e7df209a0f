/*
 * Robolectric tests for the player's system entry points: the media notification, the custom lock
 * screen, headset and media-button input, boot handling, home-screen widgets, launcher shortcuts
 * and opening an audio file from another app. Most tests start playback by tapping a row on the
 * Songs page through playFromSongs. They then act through a system route (a PendingIntent, a
 * broadcast, a media session dispatch or a started activity) and read the outcome from the EonRepo
 * singleton. freshProcess clears static singletons and cached PendingIntents before each test, so
 * nothing bound to a previous test's application survives. The track titles asserted are those of
 * the music HostLauncher.writeMusic puts on disk.
 */
package brisarix.github.io.musicplayer.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.LockScreenActivity;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.activities.MiniPlayerOverlay;
import brisarix.github.io.musicplayer.adapters.TracksAdapter;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import brisarix.github.io.musicplayer.audio_playback.HeadsetReceiverService;
import brisarix.github.io.musicplayer.bottom_sheets.LockScreenSettingsBS;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.notification.AbsNotification;
import brisarix.github.io.musicplayer.notification.EonNotificationsListenerService;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.shortcuts.HeadlessActivity;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;
import brisarix.github.io.musicplayer.widget.PlayerWidget;
import brisarix.github.io.musicplayer.widget.PlayerWidgetPlain;
import brisarix.github.io.musicplayer.widget.PlayerWidgetRounded;

/** Notification, lock screen, headset and media buttons, boot, widgets, shortcuts, open-with. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemJobsTest {

    @Before
    public void freshProcess() {
        // Static fields outlive the per-test application Robolectric creates. Resetting them makes
        // the repo, the database and the notification PendingIntents get built anew against the
        // current application, as in a new process.
        ReflectionHelpers.setStaticField(EonRepo.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EonRoomDatabase.class, "sInstance", null);
        for (String intent : new String[]{"mPlayIntent", "mPauseIntent", "mNextIntent", "mPreviousIntent", "mStopIntent", "sActivityPendingIntent"}) {
            ReflectionHelpers.setStaticField(AbsNotification.class, intent, null);
        }
    }

    @Test
    public void notificationButtonsControlPlayback() throws Exception {
        // Playback starts from the Songs page, so the notification must already carry the playing
        // title.
        MainActivity activity = playFromSongs("Morning Tide");
        Notification notification = mediaNotification();
        assertEquals("Morning Tide", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(EonRepo.instance().isAudioPlayerPlaying());

        // Each button is found by its action title and fired through its PendingIntent. The
        // notification is fetched again after every step because its buttons change with the play
        // state: Pause while playing, Play while paused.
        action(notification, "Pause").actionIntent.send();
        HostLauncher.idle(activity);
        assertFalse(EonRepo.instance().isAudioPlayerPlaying());

        action(mediaNotification(), "Play").actionIntent.send();
        HostLauncher.idle(activity);
        assertTrue(EonRepo.instance().isAudioPlayerPlaying());

        // Next moves from Morning Tide to Neon Rain and Previous moves back, so the order of the
        // Songs page is relied on.
        action(mediaNotification(), "Next").actionIntent.send();
        HostLauncher.idle(activity);
        assertEquals("Neon Rain", EonRepo.instance().getActiveTrack().getTitle());

        action(mediaNotification(), "Previous").actionIntent.send();
        HostLauncher.idle(activity);
        assertEquals("Morning Tide", EonRepo.instance().getActiveTrack().getTitle());

        // Dismissal is tested after pausing: firing the delete intent must release the active
        // player and remove the notification.
        action(mediaNotification(), "Pause").actionIntent.send();
        HostLauncher.idle(activity);
        mediaNotification().deleteIntent.send();
        HostLauncher.idle(activity);
        assertFalse(EonRepo.instance().hasActiveAudioPlayer());
        assertNull(notificationManager().getNotification(987));
    }

    @Test
    public void screenOnShowsTheCustomLockScreenAfterTheSettingsSheetTurnsItOn() throws Exception {
        MainActivity activity = playFromSongs("Morning Tide");
        // The sheet's switch is the route used to enable the custom lock screen here, so the test
        // also checks that it writes sUseCustomLockScreen.
        LockScreenSettingsBS.newInstance().show(activity.getSupportFragmentManager());
        HostLauncher.idle(activity);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("LockScreenSettingsBS");
        assertNotNull(sheet);
        HostLauncher.tap(sheet.getView().findViewById(R.id.cls_switch));
        HostLauncher.idle(activity);
        assertTrue(AppSetting.sUseCustomLockScreen);

        Application app = RuntimeEnvironment.getApplication();
        // Earlier starts are cleared so the next started activity can only come from the screen-on
        // broadcast.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        HostLauncher.idle(activity);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("lock screen started", started);
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());

        // The lock screen is built from the recorded Intent. It must show the playing title, and
        // its play/pause button must pause the shared player.
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
        HostLauncher.idle(lockScreen);
        assertTrue(HostLauncher.visibleTexts(lockScreen.getWindow().getDecorView()).contains("Morning Tide"));
        HostLauncher.tap(lockScreen.findViewById(R.id.play_pause_button));
        HostLauncher.idle(lockScreen);
        assertFalse(EonRepo.instance().isAudioPlayerPlaying());
    }

    @Test
    public void openLockScreenShowsTheCountOfOtherAppsNotifications() throws Exception {
        MainActivity activity = playFromSongs("Morning Tide");
        // Here the setting is written directly, skipping the sheet, and the lock screen is built
        // from the next recorded Intent.
        AppSetting.setUseCustomLockScreen(true);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        HostLauncher.idle(activity);
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The listener service is created and connected by hand. For each other package a
        // notification is added to the shadow's active list, and the newest entry is passed to
        // onNotificationPosted as the system would.
        EonNotificationsListenerService listener = Robolectric.buildService(EonNotificationsListenerService.class).create().get();
        listener.onListenerConnected();
        for (String other : new String[]{"com.example.chat", "com.example.mail"}) {
            shadowOf(listener).addActiveNotification(other, 1, new Notification());
            StatusBarNotification[] active = listener.getActiveNotifications();
            listener.onNotificationPosted(active[active.length - 1]);
        }
        HostLauncher.idle(lockScreen);
        View lockScreenView = lockScreen.getWindow().getDecorView();
        // Two posted notifications must produce the label formatted with 2. Removing the first
        // one, both from the active list and through onNotificationRemoved, must bring it to 1.
        assertNotNull(HostLauncher.shownText(lockScreenView, lockScreen.getString(R.string.notifications_count_label, 2)));

        StatusBarNotification removed = listener.getActiveNotifications()[0];
        listener.cancelNotification(removed.getKey());
        listener.onNotificationRemoved(removed);
        HostLauncher.idle(lockScreen);
        assertNotNull(HostLauncher.shownText(lockScreenView, lockScreen.getString(R.string.notifications_count_label, 1)));
    }

    @Test
    public void lockScreenSheetChoosesWhetherTheMediaSessionShowsAnImage() throws Exception {
        // A red artist image is written to a temporary folder that HostLauncher serves as art, so
        // the session has an image to attach for the playing artist.
        File art = Files.createTempDirectory("art").toFile();
        HostLauncher.image(new File(art, "artists/Ada Reed.png"), Color.RED);
        HostLauncher.serveArt(art);
        MainActivity activity = playFromSongs("Morning Tide");
        LockScreenSettingsBS.newInstance().show(activity.getSupportFragmentManager());
        HostLauncher.idle(activity);
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("LockScreenSettingsBS").getView();
        // Image checks go through sessionShowsImage, which polls because the bitmap may arrive
        // after several rounds of work.
        assertTrue(sessionShowsImage(activity, true));
        // a seek keeps the image
        EonRepo.instance().setActivePlayerPosition(10_000);
        HostLauncher.idle(activity);
        assertTrue(sessionShowsImage(activity, true));

        // Tapping the artist-image option turns shouldUseArtistImageLockScreen off, after which
        // the session metadata must carry no album art.
        HostLauncher.tap(sheet.findViewById(R.id.artist_image_bg_lock_screen));
        assertFalse(AppSetting.shouldUseArtistImageLockScreen());
        assertFalse(sessionShowsImage(activity, false));
    }

    @Test
    public void headsetUnplugPausesAndReplugResumesWhenSet() throws Exception {
        MainActivity activity = playFromSongs("Morning Tide");
        Application app = RuntimeEnvironment.getApplication();
        // With resume-on-reconnect on, an unplug (state 0) pauses and a replug (state 1) resumes;
        // with it off, the replug leaves playback paused.
        AppSetting.setResumeOnHeadsetReconnect(true);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        HostLauncher.idle(activity);
        assertFalse(EonRepo.instance().isAudioPlayerPlaying());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        HostLauncher.idle(activity);
        assertTrue(EonRepo.instance().isAudioPlayerPlaying());

        AppSetting.setResumeOnHeadsetReconnect(false);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        HostLauncher.idle(activity);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        HostLauncher.idle(activity);
        assertFalse(EonRepo.instance().isAudioPlayerPlaying());
    }

    @Test
    public void headsetHookTapsToggleSkipAndGoBack() throws Exception {
        MainActivity activity = playFromSongs("Harbour Lights");
        // The framework MediaSession behind the compat wrapper is taken so that presses enter
        // through its own dispatch path, as presses from the system do.
        MediaSession session = (MediaSession) HostLauncher.playerService().getMediaSession().getMediaSession();
        // One tap toggles play/pause, two taps skip and three go back. Following the Songs page
        // order, two taps from Harbour Lights give Last Exit, and three return to Harbour Lights.
        tapHook(session, 1);
        HostLauncher.idle(activity);
        assertFalse(EonRepo.instance().isAudioPlayerPlaying());
        tapHook(session, 1);
        HostLauncher.idle(activity);
        assertTrue(EonRepo.instance().isAudioPlayerPlaying());
        tapHook(session, 2);
        HostLauncher.idle(activity);
        assertEquals("Last Exit", EonRepo.instance().getActiveTrack().getTitle());
        tapHook(session, 3);
        HostLauncher.idle(activity);
        assertEquals("Harbour Lights", EonRepo.instance().getActiveTrack().getTitle());
    }

    @Test
    public void headsetServiceStartsPlaybackOnPlugAndBootStartsItWhenSet() throws Exception {
        HostLauncher.writeMusic();
        Application app = RuntimeEnvironment.getApplication();
        // Without resume-on-reconnect, boot completion starts no service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        AppSetting.setResumeOnHeadsetReconnect(true);
        // With the setting on, boot must start HeadsetReceiverService; it is then created and
        // started by hand so it can react to the plug broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent headsetService = shadowOf(app).getNextStartedService();
        assertNotNull("headset service started at boot", headsetService);
        assertEquals(HeadsetReceiverService.class.getName(), headsetService.getComponent().getClassName());

        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(HeadsetReceiverService.class, headsetService).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records services started with startService. The plug produces an
        // AudioPlayerService Intent, which is delivered by hand to the player service once
        // MainActivity is launched.
        Intent play = shadowOf(app).getNextStartedService();
        assertNotNull("player started on plug", play);
        assertEquals(AudioPlayerService.class.getName(), play.getComponent().getClassName());

        Activity activity = HostLauncher.launch();
        HostLauncher.playerService().onStartCommand(play, 0, 2);
        HostLauncher.idle(activity);
        assertTrue(EonRepo.instance().isAudioPlayerPlaying());
    }

    @Test
    public void widgetsShowTheTrackAndTheirButtonsControlPlayback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Three widgets, one per provider and layout, exist before playback starts, so the title
        // they show must come from updates sent once playback begins.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int[] ids = {
                widgets.createWidget(PlayerWidget.class, R.layout.widget_small),
                widgets.createWidget(PlayerWidgetPlain.class, R.layout.widget_plain),
                widgets.createWidget(PlayerWidgetRounded.class, R.layout.widget_rounded)};
        MainActivity activity = playFromSongs("Morning Tide");
        for (int id : ids) {
            View widget = widgets.getViewFor(id);
            assertEquals("widget " + id, "Morning Tide", ((TextView) widget.findViewById(R.id.titleLabel)).getText().toString());
            assertEquals(View.VISIBLE, widget.findViewById(R.id.pauseButton).getVisibility());
        }
        // Pause is tapped on the plain widget, yet all three must switch to showing play, so one
        // widget's button updates every widget.
        tapOnHomeScreen(widgets.getViewFor(ids[1]), R.id.pauseButton);
        HostLauncher.idle(activity);
        assertFalse(EonRepo.instance().isAudioPlayerPlaying());
        for (int id : ids) {
            assertEquals("play shown on " + id, View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.playButton).getVisibility());
        }
        // Forward on the rounded widget advances to Neon Rain, and the small widget's title must
        // follow.
        tapOnHomeScreen(widgets.getViewFor(ids[2]), R.id.forwardButton);
        HostLauncher.idle(activity);
        assertEquals("Neon Rain", EonRepo.instance().getActiveTrack().getTitle());
        assertEquals("Neon Rain", ((TextView) widgets.getViewFor(ids[0]).findViewById(R.id.titleLabel)).getText().toString());

        // Earlier starts are cleared, so the activity checked next can only come from tapping the
        // small widget's container, which must open MainActivity.
        shadowOf(app).clearNextStartedActivities();
        tapOnHomeScreen(widgets.getViewFor(ids[0]), R.id.widgetContainer);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void launcherConfiguresEachWidgetAndTheWidgetShowsTheArtistAsChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        MainActivity activity = playFromSongs("Morning Tide");
        Class<?>[] providers = {PlayerWidget.class, PlayerWidgetPlain.class, PlayerWidgetRounded.class};
        int[] layouts = {R.layout.widget_small, R.layout.widget_plain, R.layout.widget_rounded};
        for (int i = 0; i < providers.length; i++) {
            // Each widget is created and then configured the way a launcher does before placing
            // it.
            int id = widgets.createWidget(providers[i].asSubclass(AppWidgetProvider.class), layouts[i]);
            // As a launcher does: the configure activity named by the widget's provider info.
            ActivityInfo receiver = app.getPackageManager().getReceiverInfo(
                    new ComponentName(app, providers[i]), PackageManager.GET_META_DATA);
            XmlResourceParser info = receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            // Skips to the first start tag, the provider's root element, where the configure
            // attribute is read in the Android namespace.
            while (info.next() != XmlPullParser.START_TAG) {
            }
            String configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
            assertNotNull(providers[i].getName(), configure);
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setClassName(app, configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            // The configure activity is loaded by the class name from that attribute and started
            // with the widget id, as with ACTION_APPWIDGET_CONFIGURE.
            Activity config = Robolectric.buildActivity(Class.forName(configure).asSubclass(Activity.class), intent).setup().get();
            HostLauncher.idle(config);
            // The artist switch is tapped only for i = 0 and i = 2. For the plain widget (i = 1)
            // the info label must show the other text instead of the artist.
            boolean showArtist = i != 1;
            if (showArtist) {
                HostLauncher.tap(config.findViewById(R.id.show_artist_on_widget_switch));
            }
            HostLauncher.tap(config.findViewById(R.id.add_widget_button));
            // Confirming must return RESULT_OK with the same widget id, which a launcher requires
            // before it keeps the widget.
            assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
            assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
            HostLauncher.idle(activity);
            assertEquals(showArtist ? "Ada Reed" : "Blue Lines",
                    ((TextView) widgets.getViewFor(id).findViewById(R.id.infoLabel)).getText().toString());
        }
    }

    @Test
    public void launcherShortcutsStartTheirPlayerActions() throws Exception {
        MainActivity activity = playFromSongs("Neon Rain");
        // The playing track is added to favorites first, so the favorites shortcut has exactly one
        // track to queue.
        MediaStoreUtils.addTrackToFavorites(EonRepo.instance().getActiveTrack().getId());
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> installed = shortcuts.getDynamicShortcuts();
        // Four dynamic shortcuts are expected. Each one's Intent launches HeadlessActivity, which
        // must finish at once and leave the player playing.
        assertEquals(4, installed.size());
        for (ShortcutInfo shortcut : installed) {
            HeadlessActivity headless = Robolectric.buildActivity(HeadlessActivity.class, shortcut.getIntent()).setup().get();
            assertTrue(headless.isFinishing());
            HostLauncher.idle(activity);
            assertTrue(shortcut.getId(), EonRepo.instance().isAudioPlayerPlaying());
            int queueSize = EonRepo.instance().getPlayQueueSize();
            // Shortcuts are told apart by id suffix: favorites queues just Neon Rain, most_played
            // queues between one and three tracks, and any other shortcut queues all four.
            if (shortcut.getId().endsWith("favorites")) {
                assertEquals(1, queueSize);
                assertEquals("Neon Rain", EonRepo.instance().getActiveTrack().getTitle());
            } else if (shortcut.getId().endsWith("most_played")) {
                assertTrue(queueSize > 0 && queueSize < 4);
            } else {
                assertEquals(shortcut.getId(), 4, queueSize);
            }
        }
    }

    @Test
    public void openWithPlaysTheFileInTheMiniPlayer() throws Exception {
        File music = HostLauncher.writeMusic();
        // The Intent is limited to the app's package, so resolveActivity can only match the app's
        // own handler, which must be MiniPlayerOverlay.
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(music, "Night Drive/The Keys - Last Exit.mp3")), "audio/mpeg");
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull(handler);
        assertEquals(MiniPlayerOverlay.class.getName(), handler.activityInfo.name);
        // The overlay built from that Intent must show the file's title and artist.
        MiniPlayerOverlay overlay = Robolectric.buildActivity(MiniPlayerOverlay.class, view).setup().get();
        HostLauncher.idle(overlay);
        List<String> texts = HostLauncher.visibleTexts(overlay.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Last Exit"));
        assertTrue(texts.toString(), texts.contains("The Keys"));
    }
    /** As the media session service does with a headset button press: the session's dispatch, press and release per tap. */
    private static void tapHook(MediaSession session, int taps) {
        // Each tap is a press and a release with the same timestamp, sent by reflection through
        // dispatchMediaButton with a caller identity. After both, the main looper clock advances
        // 100 ms and runs what is due, so taps = 3 means six dispatches over 300 ms.
        for (int i = 0; i < taps; i++) {
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
                        .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(now, now, action, KeyEvent.KEYCODE_HEADSETHOOK, 0));
                ReflectionHelpers.callInstanceMethod(session, "dispatchMediaButton",
                        ReflectionHelpers.ClassParameter.from(MediaSessionManager.RemoteUserInfo.class,
                                new MediaSessionManager.RemoteUserInfo("com.android.systemui", 1, 1000)),
                        ReflectionHelpers.ClassParameter.from(Intent.class, press));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for the service's workers until the session's album art (as the system reads it) is there or not, as expected. */
    private static boolean sessionShowsImage(Activity activity, boolean expected) throws Exception {
        // mImpl and mMetadata are internal fields of the compat session; reading them shows the
        // metadata as it is set on the session.
        Object session = ReflectionHelpers.getField(HostLauncher.playerService().getMediaSession(), "mImpl");
        // Up to 40 rounds of idling plus a 50 ms sleep, about two seconds, give background work
        // time to finish. Once the state matches expected it is returned; on timeout the opposite
        // of expected is returned, so the caller's assertion fails.
        for (int i = 0; i < 40; i++) {
            HostLauncher.idle(activity);
            MediaMetadataCompat metadata = ReflectionHelpers.getField(session, "mMetadata");
            boolean shows = metadata != null && metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART) != null;
            if (shows == expected) {
                return shows;
            }
            Thread.sleep(50);
        }
        return !expected;
    }

    private static MainActivity playFromSongs(String title) throws Exception {
        HostLauncher.writeMusic();
        MainActivity activity = (MainActivity) HostLauncher.launch();
        // The Songs page is selected directly. Its row is then found by its visible title and
        // tapped, which starts playback from that list.
        activity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(activity);
        View row = findText(activity.getWindow().getDecorView(), title);
        assertNotNull(title, row);
        HostLauncher.tap(row);
        HostLauncher.idle(activity);
        return activity;
    }

    /** The row of the Songs page that shows the text. */
    private static View findText(View view, String text) {
        // A shown TextView with exactly this text is climbed up to the ancestor that sits directly
        // in a RecyclerView. That ancestor counts only when the list's adapter is a TracksAdapter;
        // a match elsewhere gives null, and the search goes on through the remaining views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row.getParent() instanceof RecyclerView
                    && ((RecyclerView) row.getParent()).getAdapter() instanceof TracksAdapter ? row : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ShadowNotificationManager notificationManager() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Notification mediaNotification() {
        // The media notification is read by its fixed id, and its absence fails the test right
        // here.
        Notification notification = notificationManager().getNotification(987);
        assertNotNull("media notification", notification);
        return notification;
    }

    private static Notification.Action action(Notification notification, String title) {
        // Buttons are matched by title text; a missing one fails with its name in the message.
        for (Notification.Action action : notification.actions) {
            if (title.contentEquals(action.title)) {
                return action;
            }
        }
        throw new AssertionError("no " + title + " button");
    }

    /**
     * A launcher's home screen shows the widget as it is now, in cells of its minimum height, and
     * the user taps one of its views; the launcher hosts the widget's views anew at its next update.
     */
    private static void tapOnHomeScreen(View widget, int viewId) {
        // A plain Activity hosts the widget view. The height is 110 dp converted to pixels with
        // the display density, e.g. 220 px at density 2.0, and the width fills the screen.
        Activity launcher = Robolectric.setupActivity(Activity.class);
        launcher.setContentView(widget, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (110 * launcher.getResources().getDisplayMetrics().density)));
        // After the tap the view is removed from this host, since a View can have only one parent
        // and a later tap attaches the widget's current view again.
        HostLauncher.tap(widget.findViewById(viewId));
        ((ViewGroup) widget.getParent()).removeView(widget);
    }
}
