package brisarix.github.io.musicplayer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.activities.PurchaseActivity;
import brisarix.github.io.musicplayer.preferences.AboutPreferencesActivity;
import brisarix.github.io.musicplayer.preferences.SettingsMainActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.preferences.core.FragmentItemSerializer;
import brisarix.github.io.musicplayer.views.CustomSearchView;

/** Jobs 2-10: the home screen, the library's pages and their detail screens, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryJobsTest {

    @Test
    public void overflowSheetOpensSettingsAndAbout() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_ALBUMS);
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
        assertEquals(4, EonRepo.instance().getPlayQueueSize());
    }

    @Test
    public void albumDetailListsItsTracksInTrackOrder() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_ALBUMS);
        Activity album = openDetail(main, "Night Drive");
        List<String> texts = texts(album);
        assertTrue(texts.toString(), texts.indexOf("Neon Rain") >= 0 && texts.indexOf("Neon Rain") < texts.indexOf("Last Exit"));
        assertTrue(texts.toString(), !texts.contains("Morning Tide"));
    }

    @Test
    public void artistDetailListsItsTracksAndAlbums() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_ARTISTS);
        List<String> texts = texts(openDetail(main, "Ada Reed"));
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
        tapRow(main, "Blue Lines");
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Ada Reed - Morning Tide.mp3") && !texts.contains("Ada Reed - Neon Rain.mp3"));
        tapRow(main, "Ada Reed - Morning Tide.mp3");
        assertEquals("Morning Tide", EonRepo.instance().getActiveTrack().getTitle());
    }

    @Test
    public void folderViewSwitchLeadsAnUnpaidUserToThePurchaseScreen() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_FOLDERS);
        assertEquals(PurchaseActivity.class.getName(), overflowAction(main, R.id.menu_hierarchical_folder_view_button));
        assertEquals(0, AppSetting.getFolderViewType());
    }

    @Test
    public void homeShowsTheLibraryCounts() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_HOME);
        scrollTo(main.findViewById(R.id.container), "Genres");
        HostLauncher.idle(main);
        List<String> texts = texts(main);
        int songs = texts.lastIndexOf("Songs");
        assertTrue(texts.toString(), songs > 0 && "4".equals(texts.get(songs - 1)));
        int albums = texts.lastIndexOf("Albums");
        assertTrue(texts.toString(), albums > 0 && "2".equals(texts.get(albums - 1)));
    }

    @Test
    public void playlistsOpenRecentlyAddedWithItsTracks() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_PLAYLISTS);
        List<String> texts = texts(openDetail(main, "Recently added"));
        assertTrue(texts.toString(), (texts.contains("Morning Tide") || texts.contains("Harbour Lights"))
                && (texts.contains("Neon Rain") || texts.contains("Last Exit")));
    }

    @Test
    public void searchFindsAnAlbumAndOpensIt() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_TRACKS);
        View searchBar = main.findViewById(R.id.bottom_nav_search);
        (searchBar != null ? searchBar : main.findViewById(R.id.search_button)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        HostLauncher.idle(search);
        ((CustomSearchView) search.findViewById(R.id.searchView)).getSearchInput().setText("night");
        HostLauncher.idle(search);
        List<String> texts = texts(search);
        assertTrue(texts.toString(), texts.contains("Night Drive") && !texts.contains("Blue Lines"));
        List<String> album = texts(openDetail(search, "Night Drive"));
        assertTrue(album.toString(), album.contains("Neon Rain") && album.contains("Last Exit"));
    }

    private static MainActivity openPage(int page) throws Exception {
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
        View overflow = main.findViewById(R.id.bottom_overflow_button);
        (overflow != null ? overflow : main.findViewById(R.id.overflow_button)).performClick();
        HostLauncher.idle(main);
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("MainMenuBottomSheet");
        assertNotNull(sheet);
        sheet.requireView().findViewById(action).performClick();
        HostLauncher.idle(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getComponent().getClassName();
    }

    /** Opens the screen that a tap on the row showing text starts, as the system would. */
    private static Activity openDetail(Activity from, String text) throws Exception {
        tapRow(from, text);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened for " + text, intent);
        Activity detail = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        HostLauncher.idle(detail);
        return detail;
    }

    /** Taps the list row (a RecyclerView's child) that shows text on the screen. */
    private static void tapRow(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not shown in " + texts(activity), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        HostLauncher.idle(activity);
    }

    /** Scrolls the shown page as a user's swipe does until its text that reads text is on the screen. */
    private static void scrollTo(View page, String text) {
        List<View> found = new ArrayList<>();
        collect(page, text, found);
        for (View view : found) {
            if (view.isShown()) {
                view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            }
        }
    }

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

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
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
