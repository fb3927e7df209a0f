package brisarix.github.io.musicplayer.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

/** Jobs 11-13: the player service, now playing with the mini player, the play queue, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackJobsTest {

    private static final String ACTION = " brisarix.github.io.musicplayer.";
    private final List<ShadowMediaPlayer> mPlayers = new ArrayList<>();
    private MainActivity mActivity;

    @Before
    public void launch() throws Exception {
        ReflectionHelpers.setStaticField(EonRepo.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EonRoomDatabase.class, "sInstance", null);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
        HostLauncher.writeMusic();
        mActivity = (MainActivity) HostLauncher.launch();
        mActivity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(mActivity);
    }

    @Test
    public void tappingASongPlaysItCountsItAndFocusLossPausesIt() throws Exception {
        clickRowWith("Harbour Lights");
        ShadowMediaPlayer player = awaitPlaying("Harbour Lights");
        int trackId = EonRepo.instance().getActiveTrackId();
        await(() -> query(() -> EonRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .topTracksDao().getExistingPlayCount(trackId)) > 0);
        assertTrue(query(() -> EonRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .topArtistsDao().getTopArtistIds().size()) > 0);

        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        await(() -> query(() -> EonRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .playbackSessionDao().getLifetimePlaybackDuration()) > 0);
    }

    @Test
    public void startActionsDriveThePlayer() throws Exception {
        AudioPlayerService service = boundService();
        service.onStartCommand(new Intent(ACTION + "SHUFFLE_ALL"), 0, 1);
        ShadowMediaPlayer player = awaitPlaying("");
        assertEquals(4, EonRepo.instance().getPlayQueueSize());
        assertTrue(EonRepo.instance().isShuffleOn());

        service.onStartCommand(new Intent(ACTION + "PAUSE"), 0, 2);
        await(() -> player.getState() == ShadowMediaPlayer.State.PAUSED);
        service.onStartCommand(new Intent(ACTION + "TOGGLE_PLAYBACK"), 0, 3);
        await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        int position = player.getCurrentPositionRaw();
        service.onStartCommand(new Intent(ACTION + "FAST_FORWARD"), 0, 4);
        await(() -> player.getCurrentPositionRaw() >= position + 15000);

        String first = EonRepo.instance().getActiveTrack().getTitle();
        String second = EonRepo.instance().getTrackAt(EonRepo.instance().getActiveIndex() + 1).getTitle();
        service.onStartCommand(new Intent(ACTION + "NEXT"), 0, 5);
        awaitPlaying(second);
        service.onStartCommand(new Intent(ACTION + "PREVIOUS"), 0, 6);
        awaitPlaying(first);
        service.onStartCommand(new Intent(ACTION + "STOP_PLAYBACK"), 0, 7);
        await(() -> playing("") == null);
    }

    @Test
    public void mediaSessionPlaysFromSearchAndFromMediaId() throws Exception {
        AudioPlayerService service = boundService();
        service.getMediaSession().getController().getTransportControls().playFromMediaId("recently_added", null);
        awaitPlaying("");
        assertEquals(4, EonRepo.instance().getPlayQueueSize());

        service.getMediaSession().getController().getTransportControls().playFromSearch("Neon", null);
        awaitPlaying("Neon Rain");
        assertEquals(1, EonRepo.instance().getPlayQueueSize());
    }

    private AudioPlayerService boundService() {
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayerService[] bound = new AudioPlayerService[1];
        app.bindService(new Intent(app, AudioPlayerService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = ((AudioPlayerService.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bound[0]);
        return bound[0];
    }

    private static <T> T query(Callable<T> dao) {
        try {
            return Executors.newSingleThreadExecutor().submit(dao).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private ShadowMediaPlayer awaitPlaying(String title) throws Exception {
        for (int i = 0; i < 100 && playing(title) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        StringBuilder states = new StringBuilder();
        for (ShadowMediaPlayer player : mPlayers) {
            states.append(player.getState()).append(' ').append(player.getDataSource()).append('\n');
        }
        assertNotNull(title + " playing among\n" + states + " active " + EonRepo.instance().getActiveTrack()
                + " queue " + EonRepo.instance().getActivePlayQueue(), playing(title));
        return playing(title);
    }

    /** The started player whose source is the file of the queued track so titled ("" for any). */
    private ShadowMediaPlayer playing(String title) {
        for (Track track : EonRepo.instance().getActivePlayQueue()) {
            for (ShadowMediaPlayer player : mPlayers) {
                if (player.getState() == ShadowMediaPlayer.State.STARTED && (title.isEmpty()
                        || title.equals(track.getTitle()) && player.getDataSource().equals(DataSource.toDataSource(track.getFilePath())))) {
                    return player;
                }
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void clickRowWith(String text) {
        View row = find(mActivity.getWindow().getDecorView(), text);
        assertNotNull(text + " shown", row);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        System.out.println("clicking " + row);
        row.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
