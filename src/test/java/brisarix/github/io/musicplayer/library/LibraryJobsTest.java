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

import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.preferences.core.FragmentItemSerializer;
import brisarix.github.io.musicplayer.views.CustomSearchView;

/** Jobs 2-10: the home screen, the library's pages and their detail screens, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryJobsTest {

    @Test
    public void songsTapPlaysThatTrackWithinTheList() throws Exception {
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
    public void homeShowsTheTopTrackAfterItPlayed() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_TRACKS);
        tapRow(main, "Last Exit");
        System.out.println("DEBUG home playing=" + EonRepo.instance().isAudioPlayerPlaying() + " has=" + EonRepo.instance().hasActiveAudioPlayer() + " status=" + EonRepo.instance().getPlaybackStatus());
        main.selectPage(new FragmentItem(FragmentItem.FRAGMENT_HOME));
        HostLauncher.idle(main);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Last Exit") && !texts.contains("Morning Tide"));
    }

    @Test
    public void searchFindsAnAlbumAndOpensIt() throws Exception {
        MainActivity main = openPage(FragmentItem.FRAGMENT_TRACKS);
        View searchBar = main.findViewById(brisarix.github.io.musicplayer.R.id.bottom_nav_search);
        (searchBar != null ? searchBar : main.findViewById(brisarix.github.io.musicplayer.R.id.search_button)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        HostLauncher.idle(search);
        ((CustomSearchView) search.findViewById(brisarix.github.io.musicplayer.R.id.searchView)).getSearchInput().setText("night");
        HostLauncher.idle(search);
        rvs(search.getWindow().getDecorView());
        System.out.println("DEBUG search " + all(search.getWindow().getDecorView()));
        List<String> texts = texts(search);
        assertTrue(texts.toString(), texts.contains("Night Drive") && !texts.contains("Blue Lines"));
        List<String> album = texts(openDetail(search, "Night Drive"));
        assertTrue(album.toString(), album.contains("Neon Rain") && album.contains("Last Exit"));
    }

    private static MainActivity openPage(int page) throws Exception {
        HostLauncher.writeMusic();
        enableAllPages();
        MainActivity main = (MainActivity) HostLauncher.launch();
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
    }

    private static List<String> texts(Activity activity) {
        return HostLauncher.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Opens the screen that a tap on the row showing text starts, as the system would. */
    private static Activity openDetail(Activity from, String text) throws Exception {
        tapRow(from, text);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened for " + text, intent);
        Activity detail = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        HostLauncher.idle(detail);
        rvs(detail.getWindow().getDecorView());
        System.out.println("DEBUG " + detail.getClass() + " finishing=" + detail.isFinishing() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " all=" + all(detail.getWindow().getDecorView()));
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

    private static void rvs(View v) {
        if (v instanceof RecyclerView) { RecyclerView r = (RecyclerView) v; System.out.println("DEBUG rv " + r.getAdapter() + " n=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " kids=" + r.getChildCount() + " h=" + r.getHeight() + " shown=" + r.isShown()); }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rvs(((ViewGroup) v).getChildAt(i));
    }

    private static List<String> all(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText() + (view.isShown() ? "" : "(hidden)"));
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(all(((ViewGroup) view).getChildAt(i)));
        return out;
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
