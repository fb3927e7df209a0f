/*
 * Exercises the library screens through Robolectric. Each test calls openPage(), which resets the
 * app's singletons, writes the sample music, launches the main screen with every page enabled and
 * selects one page. The helpers find views by the text they show and climb to the list row that
 * holds it, then tap rows and overflow actions. They idle the looper after every tap, so the
 * screen has settled before anything is read. Robolectric only records the screens the app starts,
 * so openDetail() and the search test build the next activity from the recorded intent, and
 * dialogs are read through Robolectric's latest-dialog record.
 */
package brisarix.github.io.musicplayer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.activities.PurchaseActivity;
import brisarix.github.io.musicplayer.preferences.AboutPreferencesActivity;
import brisarix.github.io.musicplayer.preferences.GeneralSettingsActivity;
import brisarix.github.io.musicplayer.preferences.SettingsMainActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.host.HostAudioFiles;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.preferences.core.FragmentItemSerializer;
import brisarix.github.io.musicplayer.views.CustomSearchView;

/** The home screen, the library's pages and their detail screens, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryJobsTest {

    @Test
    public void overflowSheetOpensSettingsAndAbout() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_ALBUMS);
        // Each overflow action is checked by the class of the activity it asks to start.
        assertEquals(SettingsMainActivity.class.getName(), overflowAction(main, R.id.menu_settings_button));
        assertEquals(AboutPreferencesActivity.class.getName(), overflowAction(main, R.id.menu_about_button));
    }

    @Test
    public void songsTapOpensTheQueueAtThatTrackInListOrder() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_TRACKS);
        tapRow(main, "Neon Rain");
        Track active = EonRepo.instance().getActiveTrack();
        assertNotNull(active);
        assertEquals("Neon Rain", active.getTitle());
        // Tapping one song queues the whole list, four songs here, and makes the tapped one
        // active.
        assertEquals(4, EonRepo.instance().getPlayQueueSize());
    }

    @Test
    public void albumDetailListsItsTracksInTrackOrder() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_ALBUMS);
        Activity album = openDetail(main, "Night Drive");
        List<String> texts = texts(album);
        // indexOf gives -1 for a missing title, so the check first requires Neon Rain to be
        // present and then compares its position with Last Exit's; Morning Tide belongs to the
        // other album and must not show.
        assertTrue(texts.toString(), texts.indexOf("Neon Rain") >= 0 && texts.indexOf("Neon Rain") < texts.indexOf("Last Exit"));
        assertTrue(texts.toString(), !texts.contains("Morning Tide"));
    }

    @Test
    public void artistDetailListsItsTracksAndAlbums() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_ARTISTS);
        List<String> texts = texts(openDetail(main, "Ada Reed"));
        // The artist screen shows the artist's songs and album title together; a song from the
        // other album must be absent.
        assertTrue(texts.toString(), texts.contains("Morning Tide") && texts.contains("Harbour Lights") && texts.contains("Blue Lines"));
        assertTrue(texts.toString(), !texts.contains("Neon Rain"));
    }

    @Test
    public void genreDetailListsItsTracks() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_GENRES);
        List<String> texts = texts(openDetail(main, "Rock"));
        assertTrue(texts.toString(), texts.contains("Neon Rain") && texts.contains("Last Exit"));
        assertTrue(texts.toString(), !texts.contains("Harbour Lights"));
    }

    @Test
    public void foldersListAndOpen() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_FOLDERS);
        // The first tap opens the folder; the second taps a file row inside it, named by file
        // name, and must start that track.
        tapRow(main, "Blue Lines");
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Ada Reed - Morning Tide.mp3") && !texts.contains("Ada Reed - Neon Rain.mp3"));
        tapRow(main, "Ada Reed - Morning Tide.mp3");
        assertEquals("Morning Tide", EonRepo.instance().getActiveTrack().getTitle());
    }

    @Test
    public void folderViewSwitchLeadsAnUnpaidUserToThePurchaseScreen() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_FOLDERS);
        // Without a purchase, asking for the hierarchical view opens the purchase screen, and the
        // folder view type stays at 0.
        assertEquals(PurchaseActivity.class.getName(), overflowAction(main, R.id.menu_hierarchical_folder_view_button));
        assertEquals(0, AppSetting.getFolderViewType());
    }

    @Test
    public void homeShowsTheLibraryCounts() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_HOME);
        // visibleTexts only gathers texts shown on screen, so the counters are scrolled into view
        // and laid out before reading.
        scrollTo(main.findViewById(R.id.container), "Genres");
        HostLauncher.idle(main);
        List<String> texts = texts(main);
        // Each count is the text just before its label; lastIndexOf takes the last label in screen
        // order, and songs > 0 also keeps get(songs - 1) in range.
        int songs = texts.lastIndexOf("Songs");
        assertTrue(texts.toString(), songs > 0 && "4".equals(texts.get(songs - 1)));
        int albums = texts.lastIndexOf("Albums");
        assertTrue(texts.toString(), albums > 0 && "2".equals(texts.get(albums - 1)));
    }

    @Test
    public void playlistsOpenRecentlyAddedWithItsTracks() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_PLAYLISTS);
        List<String> texts = texts(openDetail(main, "Recently added"));
        // Accepts either title from each of the two albums, so the check needs one song from each,
        // not every song.
        assertTrue(texts.toString(), (texts.contains("Morning Tide") || texts.contains("Harbour Lights"))
                && (texts.contains("Neon Rain") || texts.contains("Last Exit")));
    }

    @Test
    public void searchFindsAnAlbumAndOpensIt() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_TRACKS);
        View searchBar = main.findViewById(R.id.bottom_nav_search);
        // The search entry is either in the bottom bar or a separate button, depending on the
        // layout; whichever is present is tapped.
        HostLauncher.tap((searchBar != null ? searchBar : main.findViewById(R.id.search_button)));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Builds and sets up the recorded search activity from its class name and intent, as the
        // system would start it.
        Activity search = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        HostLauncher.idle(search);
        ((CustomSearchView) search.findViewById(R.id.searchView)).getSearchInput().setText("night");
        HostLauncher.idle(search);
        List<String> texts = texts(search);
        // The query "night" must keep the Night Drive album and drop Blue Lines.
        assertTrue(texts.toString(), texts.contains("Night Drive") && !texts.contains("Blue Lines"));
        List<String> album = texts(openDetail(search, "Night Drive"));
        assertTrue(album.toString(), album.contains("Neon Rain") && album.contains("Last Exit"));
    }

    @Test
    public void overflowSortReordersTheSongs() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_TRACKS);
        tapOverflow(main, R.id.menu_sort_button);
        Dialog sort = ShadowDialog.getLatestDialog();
        Spinner spinner = sort.findViewById(R.id.sort_spinner);
        // Selects the entry whose text equals the duration label; with no match the spinner keeps
        // its selection.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (main.getString(R.string.duration_label).equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        HostLauncher.tap(sort.findViewById(R.id.ok_button));
        HostLauncher.idle(main);
        List<String> texts = texts(main);
        // The four titles must appear in this order after sorting by duration; a missing title's
        // indexOf of -1 breaks the chain.
        assertTrue(texts.toString(), texts.indexOf("Last Exit") < texts.indexOf("Morning Tide")
                && texts.indexOf("Morning Tide") < texts.indexOf("Harbour Lights")
                && texts.indexOf("Harbour Lights") < texts.indexOf("Neon Rain"));
    }

    // No "whatsapp" in the name: the test's storage path, which the filter matches, carries it.
    @Test
    public void songsHideMessengerAudioOnceTheSettingExcludesIt() throws Exception {
        // Adds a track under the messenger's audio folder in external storage, the path the
        // exclusion filter matches.
        HostAudioFiles.addTrack(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Audio"),
                "Voice Note", "Sam", "WhatsApp Audio", "Other", 1, 2024, 90_000);
        MainActivity main = openPage(FragmentItem.FRAGMENT_TRACKS);
        assertTrue(texts(main).contains("Voice Note"));
        // The settings screen is built directly, and toggling its switch must update the already
        // open songs list once the looper idles.
        Activity general = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        HostLauncher.tap(general.findViewById(R.id.exclude_whatsapp_switch));
        HostLauncher.idle(main);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), !texts.contains("Voice Note") && texts.contains("Neon Rain"));
    }

    @Test
    public void albumsOverflowSwitchesListGridSizeAndFiltersSmallAlbums() throws Exception {
        // Adds a third track to Night Drive, so the album filter set to 3 below keeps Night Drive
        // while Blue Lines is expected to fall below the threshold.
        HostAudioFiles.addTrack(new File(Environment.getExternalStorageDirectory(), "Music/Night Drive"),
                "Slow Lane", "The Keys", "Night Drive", "Rock", 3, 2021, 150_000);
        MainActivity main = openPage(FragmentItem.FRAGMENT_ALBUMS);
        // Switches to grid view, then sets the size: seek progress 3 is expected to give three
        // spans.
        tapOverflow(main, R.id.menu_grid_view_button);
        tapOverflow(main, R.id.menu_grid_size_button);
        Dialog size = ShadowDialog.getLatestDialog();
        ((SeekBar) size.findViewById(R.id.interval_seek)).setProgress(3);
        HostLauncher.tap(size.findViewById(R.id.positive_button));
        HostLauncher.idle(main);
        assertEquals(3, ((GridLayoutManager) shownList(main).getLayoutManager()).getSpanCount());
        tapOverflow(main, R.id.menu_list_view_button);
        // Back in list view, the layout manager is no longer a grid one.
        assertTrue(!(shownList(main).getLayoutManager() instanceof GridLayoutManager));

        tapOverflow(main, R.id.menu_album_filter_button);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((CompoundButton) filter.findViewById(R.id.filter_enable_switch)).setChecked(true);
        ((EditText) filter.findViewById(R.id.number_of_tracks)).setText("3");
        HostLauncher.tap(filter.findViewById(R.id.positive_button));
        HostLauncher.idle(main);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Night Drive") && !texts.contains("Blue Lines"));
    }

    @Test
    public void homeOverflowHidesAndShowsTheStatistics() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_HOME);
        ViewGroup stats = main.findViewById(R.id.stats_fragment_container);
        // The statistics fragment's views live in this container, so its child count shows whether
        // they are displayed.
        assertTrue(stats.getChildCount() > 0);
        tapOverflow(main, R.id.menu_hide_stats);
        assertEquals(0, stats.getChildCount());
        tapOverflow(main, R.id.menu_show_stats);
        assertTrue(stats.getChildCount() > 0);
    }

    @Test
    public void multiSelectPlaysAndQueuesEverySelectedSong() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_TRACKS);
        // A long press starts selection with Neon Rain; the tap on Last Exit then adds it to the
        // selection rather than playing it.
        row(main, "Neon Rain").performLongClick();
        tapRow(main, "Last Exit");
        selectionOption(main, R.id.multi_selection_play_button);
        // Playing the selection replaces the queue with just the two selected songs.
        assertEquals(2, EonRepo.instance().getPlayQueueSize());

        row(main, "Morning Tide").performLongClick();
        tapRow(main, "Harbour Lights");
        // The add dialog lists the play queue as a target; choosing it appends two songs to the
        // two already queued, giving four.
        selectionOption(main, R.id.multi_selection_add_to_playlist);
        tapRow(main, main.getString(R.string.play_queue_label));
        List<String> queue = new ArrayList<>();
        for (Track track : EonRepo.instance().getActivePlayQueue()) {
            queue.add(track.getTitle());
        }
        assertEquals(queue.toString(), 4, queue.size());
        assertTrue(queue.toString(), queue.containsAll(List.of("Morning Tide", "Harbour Lights")));

        // after the message, another row's options still open and work
        trackOption(main, "Morning Tide", R.id.recycler_item_info_button);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog()).contains("Ada Reed - Morning Tide.mp3"));
    }

    @Test
    public void trackOptionsPlayNextAddShareShowPropertiesAndSetRingtone() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_TRACKS);
        tapRow(main, "Morning Tide");
        trackOption(main, "Harbour Lights", R.id.recycler_item_play_next);
        EonRepo repo = EonRepo.instance();
        // Play next puts the track at the position right after the active one.
        assertEquals("Harbour Lights", repo.getActivePlayQueue().get(repo.getActiveIndex() + 1).getTitle());

        trackOption(main, "Neon Rain", R.id.recycler_item_send_button);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share chooser wraps the send intent in EXTRA_INTENT, and that intent's stream URI
        // must point at the tapped track's MediaStore row.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("Neon Rain", title(shared));

        trackOption(main, "Neon Rain", R.id.recycler_item_info_button);
        List<String> properties = visibleTexts(ShadowDialog.getLatestDialog());
        assertTrue(properties.toString(), properties.contains("The Keys - Neon Rain.mp3"));
        // Closes the properties dialog, since row() searches the latest showing dialog before the
        // screen.
        HostLauncher.tap(visibleDialogView(R.id.ok_button));

        ContentValues name = new ContentValues();
        name.put(MediaStore.Audio.Playlists.NAME, "Road Trip");
        // A playlist inserted straight into MediaStore, so the add-to-playlist dialog has a row to
        // tap.
        Uri list = main.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, name);
        trackOption(main, "Neon Rain", R.id.recycler_item_add_to_playlist);
        tapRow(main, "Road Trip");
        // Reads the playlist's members and checks the title of the first row.
        assertEquals("Neon Rain", title(MediaStore.Audio.Playlists.Members.getContentUri("external", ContentUris.parseId(list))));

        trackOption(main, "Neon Rain", R.id.recycler_item_set_ringtone_button);
        // The default ringtone URI must resolve to the track's own row.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE);
        assertEquals("Neon Rain", title(ringtone));
        // the track keeps its row, so it stays in its playlist
        assertEquals("Neon Rain", title(MediaStore.Audio.Playlists.Members.getContentUri("external", ContentUris.parseId(list))));
    }

    /**
     * Returns the launched main screen with every page enabled and the given page selected.
     */
    private static MainActivity openPage(int page) throws Exception {
        // A new process: the app's singletons start empty, as each test's app does.
        ReflectionHelpers.setStaticField(EonRepo.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EonRoomDatabase.class, "sInstance", null);
        HostLauncher.writeMusic();
        MainActivity main = (MainActivity) HostLauncher.launch();
        enableAllPages();
        HostLauncher.idle(main);
        main.selectPage(new FragmentItem(page));
        HostLauncher.idle(main);
        return main;
    }

    /** As the settings' page list does when the user ticks every page. */
    private static void enableAllPages() {
        // Reads the stored page list, marks every entry selected and saves it; the repository is
        // then told to reload, so the saved list takes effect.
        FragmentItemSerializer pages = new FragmentItemSerializer(RuntimeEnvironment.getApplication());
        List<FragmentItem> items = pages.getFragments();
        for (FragmentItem item : items) {
            item.setSelected(true);
        }
        pages.saveFragments(items);
        EonRepo.instance().forceReloadEnabledFragments();
    }

    private static List<String> texts(Activity activity) {
        return HostLauncher.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Taps the home screen's overflow button, then the sheet's action; returns the screen it starts. */
    private static String overflowAction(MainActivity main, int action) throws Exception {
        // Fails if the action started nothing; otherwise returns the started activity's class
        // name.
        tapOverflow(main, action);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getComponent().getClassName();
    }

    /** Taps the home screen's overflow button, then the sheet's (shown) action. */
    private static void tapOverflow(MainActivity main, int action) throws Exception {
        // The overflow button is in the bottom bar or the top bar, depending on the layout;
        // whichever is present is tapped.
        View overflow = main.findViewById(R.id.bottom_overflow_button);
        HostLauncher.tap((overflow != null ? overflow : main.findViewById(R.id.overflow_button)));
        HostLauncher.idle(main);
        // The menu sheet is found by its tag in the activity's fragment manager.
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("MainMenuBottomSheet");
        assertNotNull(sheet);
        View button = sheet.requireView().findViewById(action);
        // Requires the action to be shown, so a hidden action fails the test instead of being
        // tapped.
        assertTrue(button.isShown());
        HostLauncher.tap(button);
        HostLauncher.idle(main);
    }

    /** Taps the selection bar's title, then the option in the sheet it opens. */
    private static void selectionOption(MainActivity main, int option) throws Exception {
        // The selection bar's title opens a dialog, and the option is then tapped in that dialog.
        HostLauncher.tap(main.findViewById(R.id.selection_title));
        HostLauncher.idle(main);
        HostLauncher.tap(visibleDialogView(option));
        HostLauncher.idle(main);
    }

    /** Opens the track row's options with its handle and taps the option. */
    private static void trackOption(MainActivity main, String title, int option) throws Exception {
        View row = row(main, title);
        // The expand handle reveals the row's options inside the same row, so the option is looked
        // up there rather than in the whole screen.
        HostLauncher.tap(row.findViewById(R.id.expand_handle));
        HostLauncher.idle(main);
        HostLauncher.tap(row.findViewById(option));
        HostLauncher.idle(main);
    }

    private static View visibleDialogView(int id) {
        View view = ShadowDialog.getLatestDialog().findViewById(id);
        assertTrue(view.isShown());
        return view;
    }

    private static List<String> visibleTexts(Dialog dialog) {
        return HostLauncher.visibleTexts(dialog.getWindow().getDecorView());
    }

    private static RecyclerView shownList(MainActivity main) {
        // The Night Drive row's parent is the album list, whatever layout manager it currently
        // uses.
        return (RecyclerView) row(main, "Night Drive").getParent();
    }

    private static String title(Uri uri) {
        // Queries only the title column, and try-with-resources closes the cursor on return; a
        // null cursor or an empty result gives null.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[]{MediaStore.Audio.Media.TITLE}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Opens the screen that a tap on the row showing text starts, as the system would. */
    private static Activity openDetail(Activity from, String text) throws Exception {
        tapRow(from, text);
        // A missing intent fails the test with the tapped text in the message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened for " + text, intent);
        // The activity is built from its class name and the intent, then set up through its
        // lifecycle.
        Activity detail = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        HostLauncher.idle(detail);
        return detail;
    }

    /** Taps the list row (a RecyclerView's child) that shows text on the screen. */
    private static void tapRow(Activity activity, String text) throws Exception {
        // Taps the row, then idles so the tap's effects have landed before the caller reads state.
        HostLauncher.tap(row(activity, text));
        HostLauncher.idle(activity);
    }

    /** The list row (a RecyclerView's child) that shows text on the screen or in its latest dialog. */
    private static View row(Activity activity, String text) {
        // A showing latest dialog is searched first, so rows in a picker dialog win over matching
        // rows on the screen behind it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? HostLauncher.shownText(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = HostLauncher.shownText(activity.getWindow().getDecorView(), text);
        }
        // The failure message lists every visible text on the screen.
        assertNotNull(text + " not shown in " + texts(activity), view);
        // Climbs until the parent is a RecyclerView, so the view returned is the list row itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Scrolls the shown page as a user's swipe does until its text that reads text is on the screen. */
    private static void scrollTo(View page, String text) {
        // Gathers every matching text, hidden ones included, and asks only the shown ones onto the
        // screen.
        List<View> found = new ArrayList<>();
        collect(page, text, found);
        for (View view : found) {
            if (view.isShown()) {
                // requestRectangleOnScreen with immediate set to true asks the scrolling parents
                // to bring the view's whole area into view at once.
                view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            }
        }
    }

    /**
     * Depth-first; adds every TextView whose text matches, in tree order, without checking
     * visibility.
     */
    private static void collect(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
