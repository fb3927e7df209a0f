/*
 * Drives playlists, folders, the home page and album shuffle through the real UI under
 * Robolectric, and checks the results in the media store and in EonRepo. Before each test the
 * repository and Room singletons are cleared by reflection and the music is written again.
 * openPage launches the app with every page enabled, then selects one. row, tapRow and tapInRow
 * find a list row by its shown text and tap it or one of its buttons. dialogView searches nested
 * fragment managers for a shown dialog. Playlists are seeded and read back directly through the
 * MediaStore playlist and member URIs.
 */
package brisarix.github.io.musicplayer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.adapters.TopArtistsAdapter;
import brisarix.github.io.musicplayer.adapters.TopTracksAdapter;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.preferences.core.FragmentItemSerializer;

/** Playlists, folders, the home page and the detail screens' shuffle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaylistsFoldersJobsTest {

    /**
     * Content resolver of the test application, set before each test and used for every media
     * store read and write.
     */
    private ContentResolver mResolver;

    @Before
    public void resetRepository() throws Exception {
        // Both singletons are static and would otherwise keep state from an earlier test; nulling
        // them lets the next access build new ones.
        ReflectionHelpers.setStaticField(EonRepo.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EonRoomDatabase.class, "sInstance", null);
        mResolver = RuntimeEnvironment.getApplication().getContentResolver();
        HostLauncher.writeMusic();
    }

    @Test
    public void playlistsShowAndAreCreatedFilledRenamedAndDeletedThroughTheirDialogs() throws Exception {
        storePlaylist("Road Trip", "Neon Rain");
        storePlaylist("Favourites", "Last Exit");
        MainActivity main = openPage(FragmentItem.FRAGMENT_PLAYLISTS);
        List<String> texts = texts(main);
        // The three built-in lists are expected beside the two playlists stored in the media
        // store.
        for (String name : new String[]{"Recently added", "Recently played", "Most played", "Favourites", "Road Trip"}) {
            assertTrue(name + " in " + texts, texts.contains(name));
        }

        main.selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(main);
        // A track row's add button opens AddToPlayListDialog. Its "Create new playlist" row opens
        // NewPlayListDialog, and confirming that dialog creates "Evening" holding the tapped
        // track.
        tapInRow(main, "Morning Tide", R.id.recycler_item_add_to_playlist);
        tapRow(dialogView(main, "AddToPlayListDialog"), "Create new playlist");
        View create = dialogView(main, "NewPlayListDialog");
        ((EditText) create.findViewById(R.id.playlist_name)).setText("Evening");
        HostLauncher.tap(create.findViewById(2131296919));
        HostLauncher.idle(main);
        assertEquals(List.of("Morning Tide"), members("Evening"));
        tapInRow(main, "Harbour Lights", R.id.recycler_item_add_to_playlist);
        // A second add appends to the existing playlist, so Morning Tide keeps the first
        // play-order slot.
        tapRow(dialogView(main, "AddToPlayListDialog"), "Evening");
        assertEquals(List.of("Morning Tide", "Harbour Lights"), members("Evening"));

        main.selectPage(new FragmentItem(FragmentItem.FRAGMENT_PLAYLISTS));
        HostLauncher.idle(main);
        tapInRow(main, "Evening", R.id.expanded_item_edit_button);
        View rename = dialogView(main, "PlayListRenameDialog");
        ((EditText) rename.findViewById(R.id.playlist_name)).setText("Late Evening");
        HostLauncher.tap(rename.findViewById(R.id.create_button));
        HostLauncher.idle(main);
        assertEquals(List.of("Morning Tide", "Harbour Lights"), members("Late Evening"));
        // The list must show the new name and must no longer show the old one.
        assertTrue(texts(main).toString(), texts(main).contains("Late Evening") && !texts(main).contains("Evening"));

        tapInRow(main, "Late Evening", R.id.expanded_item_delete_button);
        HostLauncher.tap(dialogView(main, "DeletePlayListDialog").findViewById(R.id.ok_button));
        HostLauncher.idle(main);
        // playlistId answers -1 when no row has that name, so this proves the row left the store.
        assertEquals(-1, playlistId("Late Evening"));
        assertTrue(texts(main).toString(), !texts(main).contains("Late Evening") && texts(main).contains("Road Trip"));
    }

    @Test
    public void aPlaylistsScreenReordersAndRemovesItsTracksInTheStore() throws Exception {
        storePlaylist("Road Trip", "Neon Rain", "Last Exit", "Morning Tide");
        MainActivity main = openPage(FragmentItem.FRAGMENT_PLAYLISTS);
        Activity screen = openDetail(main, "Road Trip");
        // Dragging Neon Rain onto Last Exit swaps the first two entries, and the store's play
        // order must follow.
        drag(screen, "Neon Rain", "Last Exit");
        assertEquals(List.of("Last Exit", "Neon Rain", "Morning Tide"), members("Road Trip"));
        // The swipe reveals the row's remove button, which tapInRow then taps; Morning Tide must
        // stay.
        swipe(screen, "Neon Rain");
        tapInRow(screen, "Neon Rain", R.id.remove_from_playlist_button);
        assertEquals(List.of("Last Exit", "Morning Tide"), members("Road Trip"));
        List<String> texts = texts(screen);
        assertTrue(texts.toString(), !texts.contains("Neon Rain") && texts.contains("Morning Tide"));
    }

    @Test
    public void aFolderPlaysShufflesAndShowsItsPropertiesAndAPayingUserBrowsesThemHierarchically() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_FOLDERS);
        // a 3 GB video beside the tracks (sparse: it takes no disk space)
        try (RandomAccessFile video = new RandomAccessFile(new File(Environment.getExternalStorageDirectory(), "Music/Blue Lines/live.mkv"), "rw")) {
            // 3L << 30 is 3 × 2^30 = 3 221 225 472 bytes, which the properties sheet is expected
            // to show as "3.0 GB".
            video.setLength(3L << 30);
        }
        tapInRow(main, "Night Drive", R.id.folder_item_play_button);
        // The Night Drive folder holds Last Exit and Neon Rain, and they are queued in that order.
        assertEquals(List.of("Last Exit", "Neon Rain"), titles(EonRepo.instance().getActivePlayQueue()));
        tapInRow(main, "Blue Lines", R.id.expanded_item_shuffle_button);
        assertTrue(EonRepo.instance().isShuffleOn());
        // A shuffled order varies between runs, so the titles are compared after sorting.
        assertEquals(List.of("Harbour Lights", "Morning Tide"), sorted(titles(EonRepo.instance().getActivePlayQueue())));
        tapInRow(main, "Blue Lines", R.id.folder_item_properties_button);
        View sheet = dialogView(main, "FolderPropertiesBottomSheet");
        List<String> shown = HostLauncher.visibleTexts(sheet);
        // The sheet must show the folder's name, "2", the size that includes the sparse video, and
        // the path of its parent directory, Music.
        assertTrue(shown.toString(), shown.contains("Blue Lines") && shown.contains("2") && shown.contains("3.0 GB")
                && shown.contains(new File(Environment.getExternalStorageDirectory(), "Music").getAbsolutePath()));
        HostLauncher.tap(sheet.findViewById(R.id.dismiss_properties_sheet));

        // PRO_BASIC is recorded as bought before the hierarchical view is opened from the overflow
        // sheet.
        recordPurchaseInTheBillingCache(brisarix.github.io.musicplayer.application.Eon.PRO_BASIC);
        overflowAction(main, R.id.menu_hierarchical_folder_view_button);
        String storage = android.os.Environment.getExternalStorageDirectory().getName();
        // The browse goes down from the storage directory's own name through Music to Night Drive,
        // one tap and idle per level.
        tapRow(main.getWindow().getDecorView(), storage);
        HostLauncher.idle(main);
        tapRow(main.getWindow().getDecorView(), "Music");
        HostLauncher.idle(main);
        tapRow(main.getWindow().getDecorView(), "Night Drive");
        HostLauncher.idle(main);
        List<String> texts = texts(main);
        // Inside Night Drive only its own file shows, not its sibling folder Blue Lines.
        assertTrue(texts.toString(), texts.contains("The Keys - Neon Rain.mp3") && !texts.contains("Blue Lines"));

        // back after the storage crumb, scrolled into view, stays out of the folder that was open
        ((android.widget.HorizontalScrollView) main.findViewById(R.id.nav_scroller)).fullScroll(View.FOCUS_LEFT);
        HostLauncher.idle(main);
        View crumb = HostLauncher.shownText(main.getWindow().getDecorView(), main.getString(R.string.root_dir));
        // The crumb's text view may not take clicks itself, so the walk climbs to the nearest
        // ancestor that has a click listener.
        while (!crumb.hasOnClickListeners()) {
            crumb = (View) crumb.getParent();
        }
        HostLauncher.tap(crumb);
        HostLauncher.idle(main);
        main.onBackPressed();
        HostLauncher.idle(main);
        // Blue Lines shows only in the Music listing, so its absence proves that back did not
        // return into Music.
        assertFalse(texts(main).toString(), texts(main).contains("Blue Lines"));
    }

    @Test
    public void homeShowsTheTopTracksAndArtistsAfterSomePlays() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_TRACKS);
        // Neon Rain is played twice and the others once. The Keys, with Neon Rain and Last Exit,
        // take three of the four plays, so both must lead their lists.
        for (String title : new String[]{"Neon Rain", "Morning Tide", "Neon Rain", "Last Exit"}) {
            tapRow(main.getWindow().getDecorView(), title);
            HostLauncher.idle(main);
        }
        main.selectPage(new FragmentItem(FragmentItem.FRAGMENT_HOME));
        HostLauncher.idle(main);
        List<String> tracks = new ArrayList<>();
        // The adapters' items are read directly, so the order is checked even for rows that are
        // not laid out on screen.
        for (Track track : ((TopTracksAdapter) ((RecyclerView) main.findViewById(R.id.top_tracks_recycler)).getAdapter()).getAllItems()) {
            tracks.add(track.getTitle());
        }
        List<String> artists = new ArrayList<>();
        for (Artist artist : ((TopArtistsAdapter) ((RecyclerView) main.findViewById(R.id.top_artists_recycler)).getAdapter()).getAllItems()) {
            artists.add(artist.getName());
        }
        assertTrue(tracks.toString(), tracks.indexOf("Neon Rain") == 0 && tracks.indexOf("Morning Tide") > 0);
        assertTrue(artists.toString(), artists.indexOf("The Keys") == 0 && artists.indexOf("Ada Reed") > 0);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Neon Rain") && texts.contains("The Keys"));
        HostLauncher.tap(main.findViewById(R.id.see_all_button));
        HostLauncher.idle(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric records the intent but does not start the activity, so the test builds the
        // Most played screen from that intent.
        Activity mostPlayed = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        HostLauncher.idle(mostPlayed);
        List<String> listed = texts(mostPlayed);
        assertTrue(listed.toString(), listed.contains("Most played") && listed.indexOf("Neon Rain") >= 0
                && listed.indexOf("Neon Rain") < listed.indexOf("Morning Tide"));
    }

    @Test
    public void shuffleOnAnAlbumsScreenPlaysItsTracksShuffled() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_ALBUMS);
        Activity album = openDetail(main, "Night Drive");
        ViewGroup actions = album.findViewById(R.id.multiple_actions);
        // The last child of the multiple_actions group is tapped first; action_shuffle is only
        // tapped after that.
        HostLauncher.tap(actions.getChildAt(actions.getChildCount() - 1));
        HostLauncher.idle(album);
        HostLauncher.tap(album.findViewById(R.id.action_shuffle));
        HostLauncher.idle(album);
        assertTrue(EonRepo.instance().isShuffleOn());
        assertEquals(List.of("Last Exit", "Neon Rain"), sorted(titles(EonRepo.instance().getActivePlayQueue())));
        // Only Night Drive's two tracks are queued, so the active track must come from that album.
        assertEquals("Night Drive", EonRepo.instance().getActiveTrack().getAlbumName());
    }

    private MainActivity openPage(int page) throws Exception {
        // Launches the app, marks every saved page as selected and saves them, makes EonRepo
        // reload the enabled pages, and only then selects page, so the page chosen is among those
        // enabled.
        MainActivity main = (MainActivity) HostLauncher.launch();
        FragmentItemSerializer pages = new FragmentItemSerializer(RuntimeEnvironment.getApplication());
        List<FragmentItem> items = pages.getFragments();
        for (FragmentItem item : items) {
            item.setSelected(true);
        }
        pages.saveFragments(items);
        EonRepo.instance().forceReloadEnabledFragments();
        HostLauncher.idle(main);
        main.selectPage(new FragmentItem(page));
        HostLauncher.idle(main);
        return main;
    }

    /** A playlist that another app saved in the media store, holding the tracks so titled. */
    private void storePlaylist(String name, String... titles) {
        // Inserts the playlist row, then one member row per title in argument order, each keyed by
        // the track's media id.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        Uri playlist = mResolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        for (String title : titles) {
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, trackId(title));
            // The new playlist's id is the last segment of the URI that the insert returned.
            mResolver.insert(MediaStore.Audio.Playlists.Members.getContentUri("external",
                    Long.parseLong(playlist.getLastPathSegment())), member);
        }
    }

    private long trackId(String title) {
        // Matches the title exactly and fails the test when no track has it, instead of returning
        // an id.
        try (Cursor cursor = mResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                "title=?", new String[]{title}, null)) {
            assertTrue(title, cursor.moveToFirst());
            return cursor.getLong(0);
        }
    }

    private long playlistId(String name) {
        try (Cursor cursor = mResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                "name=?", new String[]{name}, null)) {
            // -1 stands for no playlist of that name; callers compare against it.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** The titles that the store's playlist so named holds, in play order. */
    private List<String> members(String name) {
        long id = playlistId(name);
        // A missing playlist (-1) fails here with its name instead of giving an empty list.
        assertTrue("no playlist " + name, id > 0);
        List<String> titles = new ArrayList<>();
        try (Cursor cursor = mResolver.query(MediaStore.Audio.Playlists.Members.getContentUri("external", id),
                new String[]{"title"}, null, null, "play_order")) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }

    /** The shown dialog so tagged (or of that class) anywhere in the screen's fragments. */
    private static View dialogView(FragmentActivity activity, String name) throws Exception {
        // Idling first lets a dialog that the last tap committed be added before the search.
        HostLauncher.idle(activity);
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        // fragments grows while it is walked: each fragment's children are appended to it, so this
        // is a breadth-first search that also finds dialogs shown from child fragments.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof DialogFragment && fragment.isAdded()
                    && (name.equals(fragment.getTag()) || fragment.getClass().getSimpleName().equals(name))) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        throw new AssertionError(name + " not shown");
    }

    private static List<String> texts(Activity activity) {
        return HostLauncher.visibleTexts(activity.getWindow().getDecorView());
    }

    private static Activity openDetail(Activity from, String text) throws Exception {
        // Taps the row, then builds the recorded activity through setup (create, start, resume),
        // because Robolectric does not start it.
        tapRow(from.getWindow().getDecorView(), text);
        HostLauncher.idle(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened for " + text, intent);
        Activity detail = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        HostLauncher.idle(detail);
        return detail;
    }

    /** Taps the list row (a RecyclerView's child) that shows text. */
    private static void tapRow(View root, String text) throws Exception {
        HostLauncher.tap(row(root, text));
        // Waits 100 ms of real time, then runs everything queued on the main looper.
        Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the button with id in the list row that shows text, opening the row's options first when they are closed. */
    private static void tapInRow(Activity activity, String text, int id) throws Exception {
        View row = row(activity.getWindow().getDecorView(), text);
        View button = row.findViewById(id);
        assertNotNull("no button in the row of " + text, button);
        // A row's options sit behind its expand handle, so a button that exists but is not visible
        // needs the row expanded first.
        if (!onScreen(button)) {
            HostLauncher.tap(row.findViewById(R.id.expand_handle));
            HostLauncher.idle(activity);
        }
        assertTrue("option not shown in the row of " + text, onScreen(button));
        HostLauncher.tap(button);
        HostLauncher.idle(activity);
    }

    /** Swipes the row that shows text from right to left, as a finger does, to show its menu. */
    private static void swipe(Activity activity, String text) throws Exception {
        View row = row(activity.getWindow().getDecorView(), text);
        // The touch starts 10 px inside the right edge at mid-height and moves left 60 px in each
        // of five steps, 16 ms apart, so it lifts 300 px to the left after 100 ms.
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 10;
        long down = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + step * 16,
                    android.view.MotionEvent.ACTION_MOVE, x - step * 60, y, 0));
        }
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 100, android.view.MotionEvent.ACTION_UP, x - 300, y, 0));
        HostLauncher.idle(activity);
    }

    private static boolean onScreen(View view) {
        // isShown needs the view and all its ancestors to be visible and attached;
        // getGlobalVisibleRect adds that some part of it lies inside the window.
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static View row(View root, String text) {
        View view = HostLauncher.shownText(root, text);
        assertNotNull(text + " not shown in " + HostLauncher.visibleTexts(root), view);
        // Climbs to the RecyclerView's direct child, which is the row itself; the text must lie
        // inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Drags the row showing text onto the row showing target: the ItemTouchHelper that the screen
     * attached takes the drag from the row's handle and reports the move to its callback.
     */
    private static void drag(Activity activity, String text, String target) throws Exception {
        View row = row(activity.getWindow().getDecorView(), text);
        RecyclerView recycler = (RecyclerView) row.getParent();
        ItemTouchHelper helper = null;
        // ItemTouchHelper attaches itself as an item decoration, so scanning the decorations finds
        // it; if there are several, the last one found is used.
        for (int i = 0; i < recycler.getItemDecorationCount(); i++) {
            if (recycler.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) recycler.getItemDecorationAt(i);
            }
        }
        assertNotNull("no drag helper", helper);
        // The callback is a private field of ItemTouchHelper and is read by reflection.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        RecyclerView.ViewHolder from = recycler.getChildViewHolder(row);
        RecyclerView.ViewHolder to = recycler.getChildViewHolder(row(activity.getWindow().getDecorView(), target));
        // Non-zero movement flags show that the row can be dragged. onMove is then called directly
        // instead of through a touch gesture.
        assertTrue(callback.getMovementFlags(recycler, from) != 0);
        callback.onMove(recycler, from, to);
        HostLauncher.idle(activity);
    }

    private static List<String> titles(List<Track> tracks) {
        List<String> titles = new ArrayList<>();
        for (Track track : tracks) {
            titles.add(track.getTitle());
        }
        return titles;
    }

    private static List<String> sorted(List<String> list) {
        // Sorts a copy so that the caller's list keeps its order.
        List<String> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }

    /** Taps the home screen's overflow button, then the sheet's action. */
    private static void overflowAction(MainActivity main, int action) throws Exception {
        View overflow = main.findViewById(R.id.bottom_overflow_button);
        // Either overflow button id may be in the layout; the bottom one is preferred when it is
        // found.
        HostLauncher.tap((overflow != null ? overflow : main.findViewById(R.id.overflow_button)));
        HostLauncher.idle(main);
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("MainMenuBottomSheet");
        assertNotNull(sheet);
        HostLauncher.tap(sheet.requireView().findViewById(action));
        HostLauncher.idle(main);
    }

    /** Records a purchase as the billing library does on a store's answer: in its own products cache. */
    private static void recordPurchaseInTheBillingCache(String productId) throws Exception {
        // Builds the billing library's cache by reflection with the products cache name and stores
        // a minimal purchase JSON for productId, with an empty third argument.
        Class<?> cacheClass = Class.forName("com.anjlab.android.iab.v3.BillingCache");
        java.lang.reflect.Constructor<?> constructor = cacheClass.getDeclaredConstructor(android.content.Context.class, String.class);
        constructor.setAccessible(true);
        Object cache = constructor.newInstance(RuntimeEnvironment.getApplication(), ".products.cache.v2_6");
        java.lang.reflect.Method put = cacheClass.getDeclaredMethod("put", String.class, String.class, String.class);
        put.setAccessible(true);
        put.invoke(cache, productId, "{\"productId\":\"" + productId + "\",\"purchaseState\":0}", "");
    }
}
