/*
 * Runs the app end to end under Robolectric to check where album covers and artist images come
 * from. The sources are downloads from a local art server, tags embedded in audio files, images
 * registered for an album folder, a gallery pick, the manual search dialog and the default art
 * chosen in settings. Each test prepares music and images, launches the app, switches pages and
 * reads back the colour at the centre of the image a row or screen shows. Each source is given its
 * own solid colour so the results can be told apart. Singletons and Glide are torn down after
 * every test.
 */
package brisarix.github.io.musicplayer.artwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.datatype.Artwork;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Supplier;

import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.dialogs.ArtworkDownloadDialog;
import brisarix.github.io.musicplayer.host.HostArtServer;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.host.HostMetadataRetriever;
import brisarix.github.io.musicplayer.preferences.ArtWorkSettingsActivity;
import brisarix.github.io.musicplayer.preferences.SelectAlbumArtDialog;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

/** Artwork: covers and artist images through the Glide models, their download from the Last.fm and Deezer stand-in, manual search and default art. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = HostMetadataRetriever.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtworkJobsTest {

    /** The next test starts as a new process would: no repository or Glide left from this one. */
    @After
    public void endProcess() {
        // Reflection writes the fields by name, so renaming either sInstance field breaks this
        // reset.
        Glide.tearDown();
        ReflectionHelpers.setStaticField(EonRepo.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EonRoomDatabase.class, "sInstance", null);
    }

    @Test
    public void autoDownloadShowsLastFmCoverAndDeezerArtistImage() throws Exception {
        HostLauncher.writeMusic();
        File art = Files.createTempDirectory("art").toFile();
        // The served files use the names on the right of names.txt, so the red cover and blue
        // image are expected only after the app follows the name correction that the later request
        // check asserts.
        HostLauncher.image(new File(art, "albums/Ada Reed Trio - Blue Lines.png"), Color.RED);
        HostLauncher.image(new File(art, "artists/Keys.png"), Color.BLUE);
        Files.write(new File(art, "names.txt").toPath(), "Ada Reed=Ada Reed Trio\nThe Keys=Keys\n".getBytes());
        HostArtServer server = HostLauncher.serveArt(art);
        MainActivity activity = (MainActivity) HostLauncher.launch();

        activity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_ALBUMS));
        HostLauncher.idle(activity);
        assertEquals(Color.RED, centerColor(activity, "Blue Lines", "albumThumbnail"));
        // Night Drive has no served image, so its thumbnail must stay some other colour.
        assertNotEquals(Color.RED, centerColor(activity, "Night Drive", "albumThumbnail"));

        activity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_ARTISTS));
        HostLauncher.idle(activity);
        assertEquals(Color.BLUE, centerColor(activity, "The Keys", "thumbnail"));
        assertTrue(server.requests().toString(), server.requests().contains("artist.getcorrection"));
        // The artwork key is the URL-encoded artist name, here The+Keys, and the stored URI must
        // name a file that exists on disk.
        String saved = EonRepo.instance().safeGetArtworkUriFromMain(URLEncoder.encode("The Keys", "UTF-8")).getUri();
        assertTrue(saved, new File(saved).isFile());

        // The artist screen opened from the row must show the same downloaded image in its header.
        Activity artist = open(activity, item(activity.getWindow().getDecorView(), "The Keys"));
        assertShows(artist, Color.BLUE, () -> view(artist.getWindow().getDecorView(), "albumArt"));
    }

    @Test
    public void autoDownloadOffFetchesNothing() throws Exception {
        HostLauncher.writeMusic();
        File art = Files.createTempDirectory("art").toFile();
        HostLauncher.image(new File(art, "albums/Ada Reed - Blue Lines.png"), Color.RED);
        HostLauncher.image(new File(art, "artists/The Keys.png"), Color.BLUE);
        HostArtServer server = HostLauncher.serveArt(art);
        // The setting is changed before launch so the app starts with downloading off; the
        // server's request log must then stay empty.
        AppSetting.setAutoDownloadAlbumArt(false);
        MainActivity activity = (MainActivity) HostLauncher.launch();

        activity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_ALBUMS));
        HostLauncher.idle(activity);
        assertNotEquals(Color.RED, centerColor(activity, "Blue Lines", "albumThumbnail"));
        activity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_ARTISTS));
        HostLauncher.idle(activity);
        assertNotEquals(Color.BLUE, centerColor(activity, "The Keys", "thumbnail"));
        assertEquals("[]", server.requests().toString());
    }

    /**
     * Three sources each get their own colour: magenta embedded in a track's tag, cyan registered
     * as the Night Drive folder image, and yellow picked from the gallery.
     */
    @Test
    public void coversComeFromTagFolderImageAndGallery() throws Exception {
        File music = HostLauncher.writeMusic();
        File art = Files.createTempDirectory("art").toFile();
        embed(new File(music, "Blue Lines/Ada Reed - Morning Tide.mp3"), HostLauncher.image(new File(art, "tag.png"), Color.MAGENTA));
        folderImage("Night Drive", HostLauncher.image(new File(music, "Night Drive/cover.png"), Color.CYAN));
        AppSetting.setAutoDownloadAlbumArt(false);
        MainActivity activity = (MainActivity) HostLauncher.launch();

        activity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_ALBUMS));
        HostLauncher.idle(activity);
        assertEquals(Color.MAGENTA, centerColor(activity, "Blue Lines", "albumThumbnail"));
        assertEquals(Color.CYAN, centerColor(activity, "Night Drive", "albumThumbnail"));

        Activity album = open(activity, item(activity.getWindow().getDecorView(), "Night Drive"));
        // Edit artwork must start a pick request for a result; the test answers it with the yellow
        // file's URI, because Robolectric opens no real gallery.
        clickMenu(album, "edit_artwork");
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(HostLauncher.image(new File(art, "picked.png"), Color.YELLOW))));
        HostLauncher.idle(album);
        assertShows(album, Color.YELLOW, () -> view(album.getWindow().getDecorView(), "albumArt"));
    }

    @Test
    public void manualSearchShowsTheServersCoverAndSavesIt() throws Exception {
        HostLauncher.writeMusic();
        File art = Files.createTempDirectory("art").toFile();
        File cover = HostLauncher.image(new File(art, "albums/Ada Reed - Blue Lines.png"), Color.GREEN);
        HostLauncher.serveArt(art);
        AppSetting.setAutoDownloadAlbumArt(false);
        MainActivity activity = (MainActivity) HostLauncher.launch();
        activity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_ALBUMS));
        HostLauncher.idle(activity);

        Activity album = open(activity, item(activity.getWindow().getDecorView(), "Blue Lines"));
        // Auto-download is off, so before the dialog runs the album header must not show the green
        // cover.
        assertNotEquals(Color.GREEN, centerColor(view(album.getWindow().getDecorView(), "albumArt")));
        clickMenu(album, "download_artwork");
        View dialog = dialogView(album, ArtworkDownloadDialog.class);
        assertShows(album, Color.GREEN, () -> view(dialog, "art_preview"));

        HostLauncher.tap(view(dialog, "save_button"));
        HostLauncher.idle(album);
        // Save must leave exactly one file in the cache's artwork folder, byte for byte equal to
        // the served image.
        File[] saved = new File(album.getCacheDir(), "artwork").listFiles();
        assertEquals(1, saved.length);
        assertTrue(Arrays.equals(Files.readAllBytes(cover.toPath()), Files.readAllBytes(saved[0].toPath())));
        // After the dialog closes, the album header is expected to show the saved cover.
        HostLauncher.tap(view(dialog, "close_button"));
        HostLauncher.idle(album);
        assertShows(album, Color.GREEN, () -> view(album.getWindow().getDecorView(), "albumArt"));
    }

    /**
     * The default art picked in settings must replace the placeholder for albums without any
     * cover, here Night Drive.
     */
    @Test
    public void defaultArtChosenInSettingsStandsForMissingCovers() throws Exception {
        HostLauncher.writeMusic();
        File picked = HostLauncher.image(new File(Files.createTempDirectory("art").toFile(), "picked.png"), Color.YELLOW);
        AppSetting.setAutoDownloadAlbumArt(false);
        MainActivity activity = (MainActivity) HostLauncher.launch();
        activity.selectPage(new FragmentItem(FragmentItem.FRAGMENT_ALBUMS));
        HostLauncher.idle(activity);
        assertNotEquals(Color.YELLOW, centerColor(activity, "Night Drive", "albumThumbnail"));

        // The settings screen is built as a second activity beside the home one, which stays alive
        // for the final check.
        Activity settings = Robolectric.buildActivity(ArtWorkSettingsActivity.class).setup().get();
        HostLauncher.tap(view(settings.getWindow().getDecorView(), "select_default_art_container"));
        View dialog = dialogView(settings, SelectAlbumArtDialog.class);
        HostLauncher.tap(view(dialog, "album_art"));
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        HostLauncher.idle(settings);
        assertShows(settings, Color.YELLOW, () -> view(dialog, "album_art"));

        // Idling the home activity again lets its list redraw with the new default art.
        HostLauncher.idle(activity);
        assertEquals(Color.YELLOW, centerColor(activity, "Night Drive", "albumThumbnail"));
    }

    /** The picture in the file's tag, as a tag editor writes it. */
    private static void embed(File audio, File picture) throws Exception {
        // Commit writes the tag back into the audio file, which must happen before launch so the
        // app reads the picture.
        AudioFile file = AudioFileIO.read(audio);
        file.getTag().setField(Artwork.createArtworkFromFile(picture));
        file.commit();
    }

    /** The album's image that the media scanner found in its folder. */
    private static void folderImage(String album, File picture) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        // The album's id is looked up by name in the media store, so writeMusic must already have
        // registered the album; the inserted row then links that id to the image path.
        try (Cursor cursor = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Albums._ID},
                MediaStore.Audio.Albums.ALBUM + "=?", new String[]{album}, null)) {
            assertTrue(cursor.moveToFirst());
            values.put("album_id", cursor.getLong(0));
        }
        values.put(MediaStore.MediaColumns.DATA, picture.getAbsolutePath());
        resolver.insert(Uri.parse("content://media/external/audio/albumart"), values);
    }

    /** A tap on the list item, and the screen it starts. */
    private static Activity open(Activity from, View item) throws Exception {
        HostLauncher.tap(item);
        // The started intent is taken off the shadow's queue and built into a real activity,
        // because Robolectric records activity starts without running them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        HostLauncher.idle(activity);
        return activity;
    }

    /** The header's overflow button, then the menu entry with the string's text. */
    private static void clickMenu(Activity activity, String stringName) throws Exception {
        HostLauncher.tap(view(activity.getWindow().getDecorView(), "overflow_button"));
        HostLauncher.idle(activity);
        // The overflow menu opens as a popup window, so its entries are searched in the most
        // recent popup and not in the activity.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The entry is matched by its displayed text, resolved from the string resource with the
        // given name.
        String text = activity.getString(activity.getResources().getIdentifier(stringName, "string", activity.getPackageName()));
        View entry = withText(menu, text);
        // The text view itself may not take clicks, so the walk climbs to the first clickable
        // ancestor.
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        HostLauncher.tap(entry);
        HostLauncher.idle(activity);
    }

    /**
     * Idles first so that any pending fragment transaction has shown the dialog. Returns the decor
     * view of the first attached dialog of that type, and fails with an AssertionError when none
     * is attached.
     */
    private static View dialogView(Activity activity, Class<? extends DialogFragment> type) throws Exception {
        HostLauncher.idle(activity);
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return ((DialogFragment) fragment).requireDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Looks the id up by its resource name in the app package and fails the test when no such view
     * exists under the root.
     */
    private static View view(View root, String idName) {
        View view = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        assertTrue("no " + idName, view != null);
        return view;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; returns null
     * when no view matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The image shows the colour once the loads running in the background have come back. */
    private static void assertShows(Activity activity, int color, Supplier<View> view) throws Exception {
        // Idles up to five extra times, stopping as soon as the colour matches; on failure the
        // message lists the visible texts so the screen that was showing is known.
        for (int i = 0; i < 5 && centerColor(view.get()) != color; i++) {
            HostLauncher.idle(activity);
        }
        assertEquals(HostLauncher.visibleTexts(view.get().getRootView()).toString(), color, centerColor(view.get()));
    }

    private static int centerColor(View view) {
        // The view must be an ImageView; its drawable is drawn at the view's own size.
        return centerColor(((ImageView) view).getDrawable(), view.getWidth(), view.getHeight());
    }

    /** The colour at the middle of the image shown in the list item that shows the text. */
    private static int centerColor(Activity activity, String text, String idName) {
        View item = item(activity.getWindow().getDecorView(), text);
        assertTrue("no item " + text + " in " + HostLauncher.visibleTexts(activity.getWindow().getDecorView()), item != null);
        return centerColor(view(item, idName));
    }

    private static int centerColor(Drawable drawable, int width, int height) {
        // A view that has not been laid out reports zero size, and a bitmap cannot be zero-sized,
        // so each side is at least one pixel; a 0 by 0 view is sampled as a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        // Integer halves give the centre, for example pixel 100, 50 in a 200 by 100 bitmap.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * A list row is a direct child of a RecyclerView that is shown and whose visible texts include
     * the given one. The search is depth-first and returns the first such row, or null.
     */
    private static View item(View view, String text) {
        if (view.getParent() instanceof RecyclerView && view.isShown() && HostLauncher.visibleTexts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = item(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
