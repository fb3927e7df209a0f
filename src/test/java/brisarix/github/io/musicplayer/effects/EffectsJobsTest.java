/*
 * Drives the now-playing screen's overflow menu through Robolectric to check the equalizer, sleep
 * timer and lyrics jobs end to end. Each test writes the sample music and then calls play(), which
 * launches the main screen, plays a title and stores the activity and now-playing fragment in
 * mMain and mNowPlaying. menu() and the other helpers read those fields, so play() must run before
 * any of them. Robolectric only records the screens the app starts, so tests read the next started
 * intent and build that activity themselves. Audio effects come from the HostAudioEffect and
 * HostEqualizer shadows, and the sleep-timer tests switch to real countdown timers driven by the
 * main looper's clock.
 */
package brisarix.github.io.musicplayer.effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.audiofx.AudioEffect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.Executors;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.bottom_sheets.SleepTimerBS;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.equalizer.AlphaEqualizer;
import brisarix.github.io.musicplayer.equalizer.EqualizerActivity;
import brisarix.github.io.musicplayer.fragments.LyricsFragment;
import brisarix.github.io.musicplayer.fragments.np.AbsMPFragment;
import brisarix.github.io.musicplayer.fragments.np.NPMenuBottomSheet;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.lyrics.TrackLyrics;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

/** Equalizer, sleep timer and lyrics, opened from the now-playing screen's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = {HostAudioEffect.class, HostEqualizer.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsJobsTest {

    // Contains a newline, so the equality checks also prove the line break survives the tag, the
    // database and the label.
    private static final String LYRICS = "Salt on the window\nlight on the bay";

    // Set by play(); every helper that touches the screen reads these two fields.
    private MainActivity mMain;
    private AbsMPFragment mNowPlaying;

    // Clears the repository's and database's static instances so each test builds new ones instead
    // of reusing the previous test's.
    @Before
    public void freshRepository() {
        ReflectionHelpers.setStaticField(EonRepo.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EonRoomDatabase.class, "sInstance", null);
    }

    // Two tests turn on real countdown timers with this system property; clearing it after every
    // test keeps the others on Robolectric's default timers.
    @After
    public void simulatedTimers() {
        System.clearProperty("robolectric.useRealCountDownTimer");
    }

    @Test
    public void equalizerScreenChangesThePlayersEffectsAndKeepsThem() throws Exception {
        // Turns off the system equalizer option so the menu opens the app's own EqualizerActivity;
        // the next test leaves the setting alone and gets the system panel instead.
        AppSetting.setUseSystemEqualizer(false);
        HostLauncher.writeMusic();
        play("Morning Tide");
        menu(R.id.menu_equalizer);
        // Robolectric records the started activity instead of running it, so the test builds the
        // equalizer screen from that intent.
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EqualizerActivity> screen = Robolectric.buildActivity(EqualizerActivity.class, intent).setup();
        HostLauncher.idle(screen.get());
        // The same AlphaEqualizer the screen controls; every drag below is checked against its
        // effects.
        AlphaEqualizer effects = EonRepo.instance().getActiveEqualizer();
        // the five bands show their frequencies under the preset choice
        List<String> shown = HostLauncher.visibleTexts(screen.get().getWindow().getDecorView());
        for (int label : new int[]{R.id.seek1_label_bottom, R.id.seek2_label_bottom, R.id.seek3_label_bottom,
                R.id.seek4_label_bottom, R.id.seek5_label_bottom}) {
            assertTrue(shown.toString(), shown.contains(((TextView) screen.get().findViewById(label)).getText().toString()));
        }

        View band = screen.get().findViewById(R.id.seek2);
        // Touches the middle of the second band, a quarter of its height from the top; the
        // asserted 750 lies three quarters of the way up the shadow's -1500..1500 range, and band
        // index 1 is that second slider.
        drag(band, band.getWidth() / 2f, band.getHeight() / 4f);
        assertEquals(750, effects.getEqualizer().getBandLevel((short) 1));
        View bass = screen.get().findViewById(R.id.croller_bass);
        // y = 1 puts the touch at the knob's top edge, in its horizontal centre; the strength and
        // the enabled flag are then read back from the bass boost effect.
        drag(bass, bass.getWidth() / 2f, 1);
        assertEquals(500, effects.getBassBoost().getRoundedStrength());
        assertTrue(effects.getBassBoost().getEnabled());
        View virtualizer = screen.get().findViewById(R.id.croller_virtualizer);
        drag(virtualizer, virtualizer.getWidth() / 2f, 1);
        assertEquals(500, effects.getVirtualizer().getRoundedStrength());
        ((Spinner) screen.get().findViewById(R.id.preset_selection_spinner)).setSelection(3);
        HostLauncher.idle(screen.get());
        // Spinner position 3 is expected to give preset index 2, so the spinner's positions run
        // one ahead of the engine's preset indices.
        assertEquals(2, effects.getEqualizer().getCurrentPreset());

        // Closing the screen first means the values checked next can't come from the live screen.
        screen.pause().stop().destroy();
        // A new equalizer on a different session id shares no effect objects with the old one, so
        // matching values show the preset and both strengths were stored and restored.
        AlphaEqualizer next = new AlphaEqualizer(mMain).attachTo(effects.getAudioSessionId() + 1, true);
        assertEquals(2, next.getEqualizer().getCurrentPreset());
        assertEquals(500, next.getBassBoost().getRoundedStrength());
        assertEquals(500, next.getVirtualizer().getRoundedStrength());
    }

    @Test
    public void withTheSystemEqualizerSettingTheSystemPanelOpens() throws Exception {
        HostLauncher.writeMusic();
        play("Morning Tide");
        menu(R.id.menu_equalizer);
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        // The system panel is opened with the standard AudioEffect action, and its session extra
        // must carry the repository's active session id.
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, intent.getAction());
        assertEquals(EonRepo.instance().getActiveAudioSessionId(), intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, 0));
    }

    @Test
    public void sleepTimerWarnsInItsLastMinuteThenStopsPlayback() throws Exception {
        // Real countdown timers run on the main looper's clock, so later() can move them forward
        // in seconds.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        HostLauncher.writeMusic();
        play("Morning Tide");
        // Two minutes is 120 s. After 30 s, 90 s remain and no warning shows. After 70 s, 50 s
        // remain, inside the last minute, so the warning sheet is up while music still plays.
        // After 130 s the timer has run out and playback has stopped.
        setSleepTimer(2);
        assertTrue(EonRepo.instance().getSleepTime() > 0);

        later(30);
        // The warning sheet is looked up by tag in the activity's manager, not in the now-playing
        // fragment's.
        assertNull(mMain.getSupportFragmentManager().findFragmentByTag("SleepTimerBS"));
        later(40);
        assertNotNull("warning sheet", mMain.getSupportFragmentManager().findFragmentByTag("SleepTimerBS"));
        assertTrue(EonRepo.instance().isAudioPlayerPlaying());
        later(60);
        assertFalse(EonRepo.instance().isAudioPlayerPlaying());
    }

    @Test
    public void cancelInTheSleepTimerSheetKeepsPlaying() throws Exception {
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        HostLauncher.writeMusic();
        play("Morning Tide");
        setSleepTimer(1);
        // Reopening the sheet while the one-minute timer runs gives the sheet on which cancel is
        // tapped.
        menu(R.id.menu_sleep_timer);
        SleepTimerBS sheet = fragment(mNowPlaying.getChildFragmentManager(), SleepTimerBS.class);
        assertTrue(EonRepo.instance().getSleepTime() > 0);
        HostLauncher.tap(sheet.requireView().findViewById(R.id.cancel_button));
        assertEquals(0, EonRepo.instance().getSleepTime());
        // 90 s is past the 60 s the cancelled timer would have run, so music still playing shows
        // the cancel stopped it.
        later(90);
        assertTrue(EonRepo.instance().isAudioPlayerPlaying());
    }

    @Test
    public void lyricsFromTheFilesTagsShowAndAreCached() throws Exception {
        File music = HostLauncher.writeMusic();
        // jaudiotagger writes the lyrics into the MP3's tag, and commit() saves them to the file
        // before play() launches the app.
        AudioFile file = AudioFileIO.read(new File(music, "Blue Lines/Ada Reed - Morning Tide.mp3"));
        file.getTag().setField(FieldKey.LYRICS, LYRICS);
        file.commit();
        play("Morning Tide");
        menu(R.id.menu_lyrics);
        LyricsFragment lyrics = fragment(mNowPlaying.getChildFragmentManager(), LyricsFragment.class);
        TextView label = lyrics.requireView().findViewById(R.id.lyrics_label);
        assertEquals(LYRICS, label.getText().toString());
        assertTrue(label.isShown());

        int trackId = EonRepo.instance().getActiveTrack().getId();
        // The DAO call runs on a single-thread executor and get() blocks until it returns; a
        // matching body shows the tag's lyrics were stored under this track id.
        TrackLyrics cached = Executors.newSingleThreadExecutor().submit(() ->
                EonRoomDatabase.getDatabase(mMain).lyricsDao().getLyrics(trackId)).get();
        assertEquals(LYRICS, cached.getBody());
    }

    @Test
    public void withoutLyricsTheEmptyStateOffersQuickLyric() throws Exception {
        HostLauncher.writeMusic();
        // This title carries no lyrics tag, so the lyrics screen must fall back to its empty
        // state.
        play("Neon Rain");
        menu(R.id.menu_lyrics);
        LyricsFragment lyrics = fragment(mNowPlaying.getChildFragmentManager(), LyricsFragment.class);
        assertTrue(lyrics.requireView().findViewById(R.id.empty_view).isShown());
        assertTrue(lyrics.requireView().findViewById(R.id.not_found_icon).isShown());
        // With no lyrics app installed, the offer appears as a QuestionDialog in the lyrics
        // fragment's child manager.
        assertNotNull("download offer", fragment(lyrics.getChildFragmentManager(), QuestionDialog.class));
    }

    @Test
    public void withoutLyricsAnInstalledQuickLyricIsAsked() throws Exception {
        // Registers a package under the name the app looks for, so the shadow package manager
        // reports it as installed.
        PackageInfo quickLyric = new PackageInfo();
        quickLyric.packageName = "com.geecko.QuickLyric";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(quickLyric);
        HostLauncher.writeMusic();
        play("Neon Rain");
        menu(R.id.menu_lyrics);
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals("com.geecko.QuickLyric.getLyrics", intent.getAction());
        // The request carries the artist and then the title as a string array.
        assertArrayEquals(new String[]{"The Keys", "Neon Rain"}, intent.getStringArrayExtra("TAGS"));
    }

    // Opens the sleep-timer sheet, sets its seek bar to the given minutes and confirms; the final
    // idle runs the posted work, so the repository holds the new sleep time when the caller checks
    // it.
    private void setSleepTimer(int minutes) throws Exception {
        menu(R.id.menu_sleep_timer);
        SleepTimerBS sheet = fragment(mNowPlaying.getChildFragmentManager(), SleepTimerBS.class);
        assertNotNull("sleep timer sheet", sheet);
        ((SeekBar) sheet.requireView().findViewById(R.id.seekbar)).setProgress(minutes);
        HostLauncher.tap(sheet.requireView().findViewById(R.id.ok_button));
        HostLauncher.idle(mMain);
    }

    // Advances the main looper's clock and runs everything that falls due, including countdown
    // ticks and finishes when real timers are on.
    private void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // DOWN, MOVE and UP are sent at the same point and time, so the gesture ends where it began;
    // each event is recycled after dispatch because obtain() takes it from a pool.
    private static void drag(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    // Launches a new main screen, opens the songs page and taps the title's row; mNowPlaying then
    // holds the first AbsMPFragment found anywhere in the fragment tree.
    private void play(String title) throws Exception {
        mMain = (MainActivity) HostLauncher.launch();
        mMain.selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(mMain);
        tap(textView(mMain.getWindow().getDecorView(), title));
        HostLauncher.idle(mMain);
        mNowPlaying = fragment(mMain.getSupportFragmentManager(), AbsMPFragment.class);
        assertNotNull("now playing", mNowPlaying);
    }

    /** Opens the now-playing overflow menu and taps one of its rows. */
    private void menu(int row) throws Exception {
        // clickable() returns only a shown view with a listener, so a hidden view carrying the
        // same id is passed over.
        tap(clickable(mNowPlaying.requireView(), R.id.extra_options_button));
        HostLauncher.idle(mMain);
        NPMenuBottomSheet sheet = fragment(mNowPlaying.getChildFragmentManager(), NPMenuBottomSheet.class);
        assertNotNull("menu sheet", sheet);
        // The row is looked up inside the menu sheet's own view.
        HostLauncher.tap(sheet.requireView().findViewById(row));
        HostLauncher.idle(mMain);
    }

    // Climbs from a view, such as a title text, to its nearest ancestor with a click listener,
    // such as the list row; the view must sit inside such an ancestor.
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        HostLauncher.tap(view);
    }

    // Depth-first search in child order; returns the first view with this id that has a listener
    // and is shown, or null when none does.
    private static View clickable(View view, int id) {
        if (view.getId() == id && view.hasOnClickListeners() && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Depth-first like clickable(); contentEquals compares the text as a CharSequence, so styled
    // text with the same characters matches.
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Searches each fragment and then its child manager depth-first, so sheets and dialogs nested
    // in other fragments are found; returns null when no fragment of the type is attached.
    private static <T> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T found = fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
