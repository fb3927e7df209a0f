/*
 * Plays music through the app's real player service and UI under Robolectric, with shadow media
 * players. Before each test the repository and Room singletons are cleared, every
 * ShadowMediaPlayer is recorded as it is created, the music is written and the Songs page is
 * opened. Playback runs off the main thread, so the checks poll: await and awaitPlaying advance
 * the main looper and sleep in 50 ms steps, up to 100 rounds. playing finds a started player by
 * matching its data source to a queued track's file. Gestures are built as MotionEvent sequences,
 * and Room is read on a separate thread through query.
 */
package brisarix.github.io.musicplayer.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.AlbumActivity;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.artists.ArtistActivity;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import brisarix.github.io.musicplayer.audio_playback.QueueController;
import brisarix.github.io.musicplayer.bottom_sheets.SleepTimerBS;
import brisarix.github.io.musicplayer.bottom_sheets.VolumeBottomSheet;
import brisarix.github.io.musicplayer.dialogs.AddToPlayListDialog;
import brisarix.github.io.musicplayer.dialogs.NewPlayListDialog;
import brisarix.github.io.musicplayer.equalizer.EqualizerActivity;
import brisarix.github.io.musicplayer.fragments.LyricsFragment;
import brisarix.github.io.musicplayer.fragments.PlayQueueFragment;
import brisarix.github.io.musicplayer.fragments.TracksFragment;
import brisarix.github.io.musicplayer.fragments.np.AbsMPFragment;
import brisarix.github.io.musicplayer.fragments.np.MPFragmentTopSquare;
import brisarix.github.io.musicplayer.fragments.np.NPMenuBottomSheet;
import brisarix.github.io.musicplayer.fragments.np.bottom_controls.ExtraControlsFragment;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.model.NPSkin;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.model.TrackPlayCount;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;
import brisarix.github.io.musicplayer.views.CustomSearchView;

/** The player service, now playing with the mini player, the play queue, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackJobsTest {

    /**
     * Prefix of the player service's start actions; each test appends a name such as SHUFFLE_ALL
     * or NEXT.
     */
    private static final String ACTION = " brisarix.github.io.musicplayer.";
    // players are created on the player thread while a test reads them
    private final List<ShadowMediaPlayer> mPlayers = new CopyOnWriteArrayList<>();
    /**
     * The activity under test; some tests replace it with a rebuilt one after changing a setting.
     */
    private MainActivity mActivity;

    @Before
    public void launch() throws Exception {
        ReflectionHelpers.setStaticField(EonRepo.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EonRoomDatabase.class, "sInstance", null);
        // ButterKnife takes clicks again once the main looper has run; a test that ends right after a click leaves that undone
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Keeping each new player's shadow lets playing and the failure messages see every player
        // the service made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
        HostLauncher.writeMusic();
        mActivity = (MainActivity) HostLauncher.launch();
        // Every test starts from the Songs page, where the track rows can be tapped by title.
        mActivity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(mActivity);
    }

    @Test
    public void tappingASongPlaysItCountsItAndFocusLossPausesIt() throws Exception {
        clickRowWith("Harbour Lights");
        ShadowMediaPlayer player = awaitPlaying("Harbour Lights");
        int trackId = EonRepo.instance().getActiveTrackId();
        // The play count is written asynchronously, so the check polls until the track has one
        // above zero.
        await(() -> query(() -> EonRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .topTracksDao().getExistingPlayCount(trackId)) > 0);
        assertTrue(query(() -> EonRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .topArtistsDao().getTopArtistIds().size()) > 0);

        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // The listener is taken from the last focus request and told of a permanent loss; the
        // player must be paused at once, without polling.
        shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        // After the pause, a lifetime playback duration above zero must reach Room.
        await(() -> query(() -> EonRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .playbackSessionDao().getLifetimePlaybackDuration()) > 0);
        // tapped again in the list, the paused track resumes on its player
        clickRowWith(fragment(TracksFragment.class).requireView(), "Harbour Lights");
        await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void startActionsDriveThePlayer() throws Exception {
        AudioPlayerService service = HostLauncher.playerService();
        // SHUFFLE_ALL queues all four tracks with shuffle on. The empty title accepts whichever
        // started player appears, because the first track is not known.
        service.onStartCommand(new Intent(ACTION + "SHUFFLE_ALL"), 0, 1);
        ShadowMediaPlayer player = awaitPlaying("");
        assertEquals(4, EonRepo.instance().getPlayQueueSize());
        assertTrue(EonRepo.instance().isShuffleOn());

        service.onStartCommand(new Intent(ACTION + "PAUSE"), 0, 2);
        await(() -> player.getState() == ShadowMediaPlayer.State.PAUSED);
        service.onStartCommand(new Intent(ACTION + "TOGGLE_PLAYBACK"), 0, 3);
        await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        // The position is read while the player is started, so FAST_FORWARD must move it at least
        // 15 000 beyond this.
        int position = player.getCurrentPositionRaw();
        service.onStartCommand(new Intent(ACTION + "FAST_FORWARD"), 0, 4);
        await(() -> player.getCurrentPositionRaw() >= position + 15000);

        String first = EonRepo.instance().getActiveTrack().getTitle();
        // The next title is read before NEXT, so that PREVIOUS can be checked against the first
        // title afterwards.
        String second = EonRepo.instance().getTrackAt(EonRepo.instance().getActiveIndex() + 1).getTitle();
        service.onStartCommand(new Intent(ACTION + "NEXT"), 0, 5);
        awaitPlaying(second);
        service.onStartCommand(new Intent(ACTION + "PREVIOUS"), 0, 6);
        awaitPlaying(first);
        service.onStartCommand(new Intent(ACTION + "STOP_PLAYBACK"), 0, 7);
        // After STOP_PLAYBACK no player in the queue may remain started.
        await(() -> playing("") == null);
    }

    @Test
    public void startActionsOpenRecentlyAddedMostPlayedAndFavouritesAndRewind() throws Exception {
        AudioPlayerService service = HostLauncher.playerService();
        service.onStartCommand(new Intent(ACTION + "RECENTLY_ADDED"), 0, 1);
        ShadowMediaPlayer player = awaitPlaying("");
        List<Track> all = new ArrayList<>(EonRepo.instance().getActivePlayQueue());
        assertEquals(4, all.size());
        service.onStartCommand(new Intent(ACTION + "FAST_FORWARD"), 0, 2);
        // Forwarding from the start must reach at least 15 000. Rewinding must then drop the
        // position more than 10 000 below where it was.
        await(() -> player.getCurrentPositionRaw() >= 15000);
        int position = player.getCurrentPositionRaw();
        service.onStartCommand(new Intent(ACTION + "FAST_REWIND"), 0, 3);
        await(() -> player.getCurrentPositionRaw() < position - 10000);

        Track played = EonRepo.instance().getActiveTrack();
        await(() -> query(() -> EonRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .topTracksDao().getExistingPlayCount(played.getId())) > 0);
        service.onStartCommand(new Intent(ACTION + "PAUSE"), 0, 4);
        await(() -> player.getState() == ShadowMediaPlayer.State.PAUSED);
        // The top track ids are read after the pause, so PLAY_FREQUENTLY_PLAYED must queue exactly
        // that set, and the wait uses its size.
        Set<Integer> top = new HashSet<>();
        for (TrackPlayCount count : query(() -> EonRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .topTracksDao().getTopTrackIds())) {
            top.add(count.getTrackId());
        }
        service.onStartCommand(new Intent(ACTION + "PLAY_FREQUENTLY_PLAYED"), 0, 5);
        await(() -> EonRepo.instance().getPlayQueueSize() == top.size());
        Set<Integer> queued = new HashSet<>();
        for (Track track : EonRepo.instance().getActivePlayQueue()) {
            queued.add(track.getId());
        }
        assertEquals(top, queued);

        // Of the tracks that were not in the frequent list, the first becomes a favourite.
        // PLAY_FAVORITES must then play it, with a queue of one.
        all.removeIf(track -> queued.contains(track.getId()));
        assertTrue(MediaStoreUtils.addTrackToFavorites(all.get(0).getId()));
        service.onStartCommand(new Intent(ACTION + "PLAY_FAVORITES"), 0, 6);
        awaitPlaying(all.get(0).getTitle());
        assertEquals(1, EonRepo.instance().getPlayQueueSize());
    }

    @Test
    public void mediaSessionPlaysFromMediaIdAndFromSearch() throws Exception {
        MediaSession session = (MediaSession) HostLauncher.playerService().getMediaSession().getMediaSession();
        // The platform session wraps the app's callback, so two nested mCallback fields are read
        // by reflection to reach it.
        MediaSession.Callback callback = ReflectionHelpers.getField(ReflectionHelpers.getField(session, "mCallback"), "mCallback");
        Bundle extras = new Bundle();
        extras.putString("KEY_PARENT", "tracks");
        // Media id "4" under the "tracks" parent is expected to play Last Exit.
        callback.onPlayFromMediaId("4", extras);
        awaitPlaying("Last Exit");

        // Searching "Neon" must play Neon Rain and queue only that track.
        callback.onPlayFromSearch("Neon", new Bundle());
        awaitPlaying("Neon Rain");
        assertEquals(1, EonRepo.instance().getPlayQueueSize());
    }

    @Test
    public void nowPlayingAndTheMiniPlayerShowTheTrackAndTheirControlsActOnTheService() throws Exception {
        // the mini player shows next and previous when the look-and-feel setting asks for them
        AppSetting.setShowExtraMiniBarControls(true);
        // The activity is rebuilt after the setting changes, so the mini player is made with the
        // extra controls.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mActivity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(mActivity);
        ShadowMediaPlayer player = playFromSongs("Last Exit");
        HostLauncher.idle(mActivity);
        View np = fragment(AbsMPFragment.class).requireView();
        assertTrue(HostLauncher.visibleTexts(np.findViewById(R.id.root_mini)).containsAll(List.of("Last Exit", "The Keys")));

        // The header play button toggles: the first tap pauses the player and the second resumes
        // it.
        HostLauncher.tap(np.findViewById(R.id.header_play_button));
        await(() -> player.getState() == ShadowMediaPlayer.State.PAUSED);
        HostLauncher.idle(mActivity);
        HostLauncher.tap(np.findViewById(R.id.header_play_button));
        await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);

        HostLauncher.idle(mActivity);
        HostLauncher.tap(np.findViewById(R.id.header_next_button));
        awaitPlaying("Morning Tide");
        HostLauncher.idle(mActivity);
        assertTrue(HostLauncher.visibleTexts(np.findViewById(R.id.root_mini)).contains("Morning Tide"));
        HostLauncher.tap(np.findViewById(R.id.header_previous_button));
        awaitPlaying("Last Exit");

        // Tapping the mini bar expands now playing, which brings the shuffle and repeat buttons
        // into reach.
        HostLauncher.tap(np.findViewById(R.id.root_mini));
        HostLauncher.idle(mActivity);
        boolean shuffled = EonRepo.instance().isShuffleOn();
        HostLauncher.tap(np.findViewById(R.id.shuffle_button));
        // Shuffle may change after the tap, so the test polls for any value other than the
        // recorded one. Repeat, by contrast, must change at once.
        await(() -> EonRepo.instance().isShuffleOn() != shuffled);
        HostLauncher.idle(mActivity);
        QueueController.Repeat repeat = EonRepo.instance().getRepeatMode();
        HostLauncher.tap(np.findViewById(R.id.repeat_button));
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
        RecyclerView list = queue.requireView().findViewById(R.id.recycler);
        // After the drag, the first two queued tracks have traded places.
        dragFirstRowDownOne(list);
        assertEquals(before.get(0), EonRepo.instance().getActivePlayQueue().get(1));
        assertEquals(before.get(1), EonRepo.instance().getActivePlayQueue().get(0));

        ShadowMediaPlayer player = awaitPlaying("Neon Rain");
        // The position is set to 30 000 before the pause, so the restored track's paused position
        // must be at least that.
        EonRepo.instance().setActivePlayerPosition(30_000);
        EonRepo.instance().handleAction(2, null);
        await(() -> player.getState() == ShadowMediaPlayer.State.PAUSED);
        List<String> order = titles(EonRepo.instance().getActivePlayQueue());
        HostLauncher.idle(mActivity);

        // Clearing both singletons and launching again leaves only stored state to rebuild the
        // queue, the active track and its position from.
        ReflectionHelpers.setStaticField(EonRepo.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EonRoomDatabase.class, "sInstance", null);
        mActivity = (MainActivity) HostLauncher.launch();
        await(() -> EonRepo.instance().getActiveTrack() != null);
        assertEquals(order, titles(EonRepo.instance().getActivePlayQueue()));
        assertEquals("Neon Rain", EonRepo.instance().getActiveTrack().getTitle());
        assertTrue(EonRepo.instance().getActiveTrack().getPausedPosition() >= 30_000);
    }

    @Test
    public void theChosenSkinShowsTheTrackAndEachActionSlotAndMenuRowDoesItsJob() throws Exception {
        // The skin is saved and the settings reloaded before the activity is rebuilt, so the
        // now-playing fragment is created as MPFragmentTopSquare.
        AppSetting.saveSelectedPlayerSkin(NPSkin.TOP_SQUARE);
        AppSetting.reInit();
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mActivity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(mActivity);
        playFromSongs("Last Exit");
        HostLauncher.idle(mActivity);
        AbsMPFragment np = fragment(AbsMPFragment.class);
        assertTrue(np instanceof MPFragmentTopSquare);
        HostLauncher.tap(np.requireView().findViewById(R.id.root_mini));
        HostLauncher.idle(mActivity);
        assertTrue(HostLauncher.visibleTexts(np.requireView().findViewById(R.id.player_content)).containsAll(List.of("Last Exit", "The Keys")));
        // Artwork loads later, so the test polls until the header image is no longer the default
        // art resource.
        await(() -> shadowOf(((ImageView) np.requireView().findViewById(R.id.header_art_view)).getDrawable())
                .getCreatedFromResId() != R.drawable.default_art);
        ViewPager artwork = np.requireView().findViewById(R.id.artwork_pager);
        // The pager holds one page per queued track and shows the page at the active index.
        assertEquals(EonRepo.instance().getPlayQueueSize(), artwork.getAdapter().getCount());
        assertEquals(EonRepo.instance().getActiveIndex(), artwork.getCurrentItem());

        ExtraControlsFragment extras = fragment(ExtraControlsFragment.class);
        Track track = EonRepo.instance().getActiveTrack();
        // With add-favourite placed in slot one, a first tap adds the track and a second tap on
        // the same slot removes it.
        slot(extras, R.id.menu_add_favorite);
        assertTrue(MediaStoreUtils.isTrackInFavorites(track.getId()));
        HostLauncher.tap(extras.requireView().findViewById(R.id.action_one_button));
        assertFalse(MediaStoreUtils.isTrackInFavorites(track.getId()));
        slot(extras, R.id.menu_volume);
        View slider = shown(extras, VolumeBottomSheet.class).requireView().findViewById(R.id.volume_slider);
        AudioManager audio = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // Dragging the slider's thumb from its middle to the right edge must set the music stream
        // to its maximum.
        drag(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, slider.getWidth() - 1, slider.getHeight() / 2f);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // a volume key: the system stores the new level in its settings
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        // The sheet follows the system setting, so notifying its URI after the volume drops to 1
        // must move the slider to 1.
        mActivity.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null);
        HostLauncher.idle(mActivity);
        assertEquals(1, ((SeekBar) slider).getProgress());
        slot(extras, R.id.menu_lyrics);
        shown(extras, LyricsFragment.class);
        slot(extras, R.id.menu_add_to_playlist);
        shown(np, AddToPlayListDialog.class);
        slot(extras, R.id.menu_sleep_timer);
        shown(np, SleepTimerBS.class);
        slot(extras, R.id.menu_share);
        Intent share = shadowOf(mActivity).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // With the system equalizer off, the equalizer row opens the app's own EqualizerActivity.
        AppSetting.setUseSystemEqualizer(false);
        slot(extras, R.id.menu_equalizer);
        assertEquals(EqualizerActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        slot(extras, R.id.menu_go_to_album);
        Intent album = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(track.getAlbumID(), album.getLongExtra("KEY_ALBUM", -1));
        slot(extras, R.id.menu_go_to_artist);
        Intent artist = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ArtistActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals(track.getArtistId(), artist.getLongExtra("KEY_ARTIST", -1));
        slot(extras, R.id.menu_play_queue);
        // The play-queue row moves the media pager to page 1.
        assertEquals(1, ((ViewPager) mActivity.findViewById(R.id.media_view_pager)).getCurrentItem());

        // the menu behind the overflow button: add to favourites, then remove
        menu(extras, np, R.id.menu_add_favorite);
        assertTrue(MediaStoreUtils.isTrackInFavorites(track.getId()));
        menu(extras, np, R.id.menu_remove_favorite);
        assertFalse(MediaStoreUtils.isTrackInFavorites(track.getId()));
    }

    @Test
    public void theQueueJumpsRemovesSearchesAndSavesAsAPlaylist() throws Exception {
        PlayQueueFragment queue = openQueuePlaying("Neon Rain");
        View view = queue.requireView();
        clickRowWith(view, "Harbour Lights");
        awaitPlaying("Harbour Lights");
        // Jumping to a row inside the queue plays it without rebuilding the queue, so all four
        // tracks stay queued.
        assertEquals(4, EonRepo.instance().getPlayQueueSize());

        HostLauncher.idle(mActivity);
        swipeAway(view, "Morning Tide");
        assertEquals(List.of("Harbour Lights", "Last Exit", "Neon Rain"), titles(EonRepo.instance().getActivePlayQueue()));

        // "keys" matches the two tracks by The Keys, Last Exit and Neon Rain.
        searchQueue(queue, "keys", 2);
        assertEquals(List.of("Last Exit", "Neon Rain"), titles(queue.getAdapter().getAllItems()));
        HostLauncher.tap(view.findViewById(R.id.clear_search_query_button));
        HostLauncher.tap(view.findViewById(R.id.clear_search_query_button));
        // Two taps on clear bring the list back to the three remaining tracks.
        await(() -> queue.getAdapter().getItemCount() == 3);

        // Saving opens NewPlayListDialog. The stored playlist must hold the queue in play order.
        HostLauncher.tap(view.findViewById(R.id.save_button));
        HostLauncher.idle(mActivity);
        View dialog = shown(queue, NewPlayListDialog.class).requireView();
        ((TextView) dialog.findViewById(R.id.playlist_name)).setText("Road Trip");
        HostLauncher.tap(dialog.findViewById(R.id.ok_button));
        List<String> saved = new ArrayList<>();
        try (Cursor playlist = mActivity.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID}, MediaStore.Audio.Playlists.NAME + "=?", new String[]{"Road Trip"}, null)) {
            assertTrue(playlist.moveToFirst());
            try (Cursor members = mActivity.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.getLong(0)),
                    new String[]{MediaStore.Audio.Media.TITLE}, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER)) {
                while (members.moveToNext()) {
                    saved.add(members.getString(0));
                }
            }
        }
        assertEquals(List.of("Harbour Lights", "Last Exit", "Neon Rain"), saved);
    }

    @Test
    public void draggingAndSwipingSearchResultsChangeThoseTracksInTheQueue() throws Exception {
        PlayQueueFragment queue = openQueuePlaying("Harbour Lights");
        View view = queue.requireView();
        searchQueue(queue, "keys", 2);

        RecyclerView list = view.findViewById(R.id.recycler);
        // The filtered list shows Last Exit and Neon Rain, so dragging the first result down one
        // row swaps them in the full queue: Last Exit at index 1 and Neon Rain at index 3 trade
        // places, while Harbour Lights and Morning Tide stay put.
        dragFirstRowDownOne(list);
        HostLauncher.idle(mActivity);
        assertEquals(List.of("Harbour Lights", "Neon Rain", "Morning Tide", "Last Exit"), titles(EonRepo.instance().getActivePlayQueue()));

        // Removing a search result removes that track from the full queue.
        swipeAway(view, "Neon Rain");
        assertEquals(List.of("Harbour Lights", "Morning Tide", "Last Exit"), titles(EonRepo.instance().getActivePlayQueue()));
    }

    /** Plays title from the Songs page, then opens the queue from the mini player as the user does. */
    private PlayQueueFragment openQueuePlaying(String title) throws Exception {
        playFromSongs(title);
        HostLauncher.idle(mActivity);
        HostLauncher.tap(fragment(AbsMPFragment.class).requireView().findViewById(R.id.root_mini));
        mActivity.moveToPlayQueue();
        HostLauncher.idle(mActivity);
        PlayQueueFragment queue = fragment(PlayQueueFragment.class);
        View view = queue.requireView();
        // The wait ends only when every queued title shows.
        await(() -> HostLauncher.visibleTexts(view).containsAll(List.of("Harbour Lights", "Last Exit", "Morning Tide", "Neon Rain")));
        return queue;
    }

    /** Types query into the queue's search and waits until it lists count rows. */
    private void searchQueue(PlayQueueFragment queue, String query, int count) throws Exception {
        View view = queue.requireView();
        HostLauncher.tap(view.findViewById(R.id.search_button));
        ((CustomSearchView) view.findViewById(R.id.search_view)).getSearchInput().setText(query);
        // Filtering may take effect later, so the test polls the adapter's row count instead of
        // reading it once.
        await(() -> queue.getAdapter().getItemCount() == count);
        HostLauncher.idle(mActivity);
    }

    /** Holds the first row's drag handle and moves it one row down, as a finger does. */
    private static void dragFirstRowDownOne(RecyclerView list) {
        // The handle's centre is converted from window coordinates into the list's own, because
        // the events are dispatched to the list.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View handle = first.findViewById(R.id.expand_handle);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        // Moving 1.2 row heights, more than one row, carries the dragged row fully into the next
        // slot.
        drag(list, x, y, x, y + first.getHeight() * 1.2f);
    }

    /** Swipes the queue row that shows title toward the start edge, as a finger does. */
    private void swipeAway(View view, String title) throws Exception {
        View row = find(view, title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View list = (View) row.getParent();
        // Moves from 60% to 5% of the list's width at the row's vertical centre, a leftward travel
        // of 55% of the width.
        drag(list, list.getWidth() * 0.6f, row.getTop() + row.getHeight() / 2f, list.getWidth() * 0.05f, row.getTop() + row.getHeight() / 2f);
        HostLauncher.idle(mActivity);
    }

    /** A user's taps on the Songs page: a first song, then the one wanted, which opens the page's list as the queue. */
    private ShadowMediaPlayer playFromSongs(String title) throws Exception {
        // Morning Tide is tapped first, so title is played by a second tap on the Songs page.
        clickRowWith("Morning Tide");
        HostLauncher.idle(mActivity);
        clickRowWith(title);
        return awaitPlaying(title);
    }

    /** In the action row's edit mode (a long press) the first slot is emptied and given the action of a row of its menu; then it is tapped. */
    private void slot(ExtraControlsFragment extras, int row) throws Exception {
        View view = extras.requireView();
        // A long press on the action row enters edit mode, where the remove and add controls show.
        assertTrue(view.findViewById(R.id.root_view).performLongClick());
        HostLauncher.idle(mActivity);
        HostLauncher.tap(view.findViewById(R.id.remove_action_one));
        HostLauncher.tap(view.findViewById(R.id.add_action));
        // Idling adds the menu sheet before shown looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        HostLauncher.tap(shown(extras, NPMenuBottomSheet.class).requireView().findViewById(row));
        // Edit mode is closed so that the slot shows as a button again before it is tapped.
        HostLauncher.tap(view.findViewById(R.id.close_edit_mode));
        shadowOf(Looper.getMainLooper()).idle();
        View button = view.findViewById(R.id.action_one_button);
        assertTrue(button.isShown());
        HostLauncher.tap(button);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The now-playing menu from the overflow button of the action row, and a tap on one of its rows. */
    private void menu(ExtraControlsFragment extras, AbsMPFragment np, int row) throws Exception {
        HostLauncher.tap(extras.requireView().findViewById(R.id.extra_options_button));
        shadowOf(Looper.getMainLooper()).idle();
        View item = shown(np, NPMenuBottomSheet.class).requireView().findViewById(row);
        assertTrue(item.isShown());
        HostLauncher.tap(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog or sheet of that type that the fragment shows now. */
    private static <T extends Fragment> T shown(Fragment host, Class<T> type) {
        // Only host's direct children are searched, and only resumed ones count, so a sheet that
        // was dismissed is skipped.
        for (Fragment child : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && child.isResumed()) {
                return type.cast(child);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** A finger put down on the view at (fromX, fromY), moved to (toX, toY) and lifted. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        dispatch(view, down, down, MotionEvent.ACTION_DOWN, fromX, fromY);
        // Ten moves, each after 16 ms of main-looper time, go evenly from start to end: step k
        // lies at from + (to − from) × k / 10, so a 300 px drag moves 30 px per step.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            dispatch(view, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10);
        }
        dispatch(view, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY);
    }

    private static void dispatch(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is returned to the platform's pool once it has been dispatched.
        event.recycle();
    }

    private static List<String> titles(List<Track> tracks) {
        List<String> titles = new ArrayList<>();
        for (Track track : tracks) {
            titles.add(track.getTitle());
        }
        return titles;
    }

    private <T> T fragment(Class<T> type) {
        // Breadth-first over the activity's fragments and their nested children, returning the
        // first instance of type.
        List<Fragment> fragments = new ArrayList<>(mActivity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
    private static <T> T query(Callable<T> dao) {
        try {
            // Runs the DAO call on a new single-thread executor, off the main thread as Room
            // requires, and turns any failure into an AssertionError.
            return Executors.newSingleThreadExecutor().submit(dao).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private ShadowMediaPlayer awaitPlaying(String title) throws Exception {
        // Polls up to 100 rounds, each advancing the main looper by 50 ms and sleeping 50 ms of
        // real time. On failure the message lists every player's state and source, the active
        // track and the queue.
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
        // && binds tighter than ||. An empty title matches any started player; otherwise the
        // player's data source must equal the file path of a queued track with that title.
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
        // Uses the same polling as awaitPlaying; the final assertion evaluates the condition once
        // more.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void clickRowWith(String text) {
        clickRowWith(mActivity.getWindow().getDecorView(), text);
    }

    private static void clickRowWith(View root, String text) {
        View row = HostLauncher.shownText(root, text);
        assertNotNull(text + " shown", row);
        // Climbs to the nearest ancestor with a click listener. If none has one, it stops at the
        // top view, which is then tapped.
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        HostLauncher.tap(row);
    }

    private static View find(View view, String text) {
        // Searches depth-first for a shown TextView whose text equals text; contentEquals compares
        // styled CharSequence text by content.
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
