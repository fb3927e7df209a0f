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
import android.media.session.MediaSession;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import brisarix.github.io.musicplayer.audio_playback.QueueController;
import brisarix.github.io.musicplayer.fragments.PlayQueueFragment;
import brisarix.github.io.musicplayer.fragments.np.AbsMPFragment;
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
    public void mediaSessionPlaysFromMediaIdAndFromSearch() throws Exception {
        MediaSession session = (MediaSession) boundService().getMediaSession().getMediaSession();
        MediaSession.Callback callback = ReflectionHelpers.getField(ReflectionHelpers.getField(session, "mCallback"), "mCallback");
        Bundle extras = new Bundle();
        extras.putString("KEY_PARENT", "tracks");
        callback.onPlayFromMediaId("4", extras);
        awaitPlaying("Last Exit");

        callback.onPlayFromSearch("Neon", new Bundle());
        awaitPlaying("Neon Rain");
        assertEquals(1, EonRepo.instance().getPlayQueueSize());
    }

    @Test
    public void nowPlayingAndTheMiniPlayerShowTheTrackAndTheirControlsActOnTheService() throws Exception {
        ShadowMediaPlayer player = playFromSongs("Last Exit");
        HostLauncher.idle(mActivity);
        View np = fragment(AbsMPFragment.class).requireView();
        assertEquals("Last Exit", text(np, R.id.header_title));
        assertEquals("The Keys", text(np, R.id.header_sub_title));

        np.findViewById(R.id.header_play_button).performClick();
        await(() -> player.getState() == ShadowMediaPlayer.State.PAUSED);
        HostLauncher.idle(mActivity);
        np.findViewById(R.id.header_play_button).performClick();
        await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);

        HostLauncher.idle(mActivity);
        np.findViewById(R.id.header_next_button).performClick();
        awaitPlaying("Morning Tide");
        HostLauncher.idle(mActivity);
        assertEquals("Morning Tide", text(np, R.id.header_title));
        np.findViewById(R.id.header_previous_button).performClick();
        awaitPlaying("Last Exit");

        HostLauncher.idle(mActivity);
        boolean shuffled = EonRepo.instance().isShuffleOn();
        np.findViewById(R.id.shuffle_button).performClick();
        await(() -> EonRepo.instance().isShuffleOn() != shuffled);
        HostLauncher.idle(mActivity);
        QueueController.Repeat repeat = EonRepo.instance().getRepeatMode();
        np.findViewById(R.id.repeat_button).performClick();
        assertTrue(repeat != EonRepo.instance().getRepeatMode());
    }

    @Test
    public void theQueueReordersAndComesBackAfterARestart() throws Exception {
        playFromSongs("Neon Rain");
        mActivity.moveToPlayQueue();
        HostLauncher.idle(mActivity);
        PlayQueueFragment queue = fragment(PlayQueueFragment.class);
        await(() -> queue.getAdapter() != null);
        List<Track> before = new ArrayList<>(EonRepo.instance().getActivePlayQueue());
        queue.getAdapter().onItemMove(0, 1);
        assertEquals(before.get(0), EonRepo.instance().getActivePlayQueue().get(1));
        assertEquals(before.get(1), EonRepo.instance().getActivePlayQueue().get(0));

        ShadowMediaPlayer player = awaitPlaying("Neon Rain");
        EonRepo.instance().setActivePlayerPosition(30_000);
        EonRepo.instance().handleAction(2, null);
        await(() -> player.getState() == ShadowMediaPlayer.State.PAUSED);
        List<String> order = titles(EonRepo.instance().getActivePlayQueue());
        HostLauncher.idle(mActivity);

        ReflectionHelpers.setStaticField(EonRepo.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EonRoomDatabase.class, "sInstance", null);
        mActivity = (MainActivity) HostLauncher.launch();
        await(() -> EonRepo.instance().getActiveTrack() != null);
        assertEquals(order, titles(EonRepo.instance().getActivePlayQueue()));
        assertEquals("Neon Rain", EonRepo.instance().getActiveTrack().getTitle());
        assertTrue(EonRepo.instance().getActiveTrack().getPausedPosition() >= 30_000);
    }

    /** A user's taps on the Songs page: a first song, then the one wanted, which opens the page's list as the queue. */
    private ShadowMediaPlayer playFromSongs(String title) throws Exception {
        clickRowWith("Morning Tide");
        HostLauncher.idle(mActivity);
        clickRowWith(title);
        return awaitPlaying(title);
    }

    private static List<String> titles(List<Track> tracks) {
        List<String> titles = new ArrayList<>();
        for (Track track : tracks) {
            titles.add(track.getTitle());
        }
        return titles;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private <T> T fragment(Class<T> type) {
        List<Fragment> fragments = new ArrayList<>(mActivity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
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
