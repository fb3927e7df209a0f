/*
 * Robolectric tests that drive the app's Songs page as a user would. They check the results on
 * disk, in the MediaStore, in the shown list and in the play queue. Each test starts with
 * openSongs, which writes the sample music, grants storage write permission, launches the app and
 * opens the tracks page. tapOption and rowOf then find a track's row by its visible title inside
 * the RecyclerView that findList locates. The SD card test adds the HostSdCard and
 * HostSdCardDocuments shadows, so that a removable volume and a documents provider for it exist.
 */
package brisarix.github.io.musicplayer.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.database.Cursor;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.fragments.BaseTracksFragment;
import brisarix.github.io.musicplayer.host.HostAudioFiles;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.preferences.core.TinyDB;

/** Tag editing, deleting tracks (also from an SD card) and file properties, from the Songs page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagsJobsTest {

    /**
     * Set by openSongs; later steps idle the app and query content through it.
     */
    private Activity mActivity;

    /**
     * Returns the visible BaseTracksFragment once the page switch has been idled, and fails when
     * none is shown.
     */
    private BaseTracksFragment openSongs() throws Exception {
        HostLauncher.writeMusic();
        // Granted before launch, so the permission is already in place when the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mActivity = HostLauncher.launch();
        // the repository is a process-wide singleton that keeps an earlier test's library
        EonRepo.instance().reloadData(true);
        ((MainActivity) mActivity).selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        // Runs pending work so the page's fragment is attached before the search below.
        HostLauncher.idle(mActivity);
        for (Fragment fragment : ((FragmentActivity) mActivity).getSupportFragmentManager().getFragments()) {
            // Only a visible fragment counts, so an attached but hidden BaseTracksFragment is
            // skipped.
            if (fragment instanceof BaseTracksFragment && fragment.isVisible()) {
                return (BaseTracksFragment) fragment;
            }
        }
        throw new AssertionError("no Songs page");
    }

    /**
     * Opens a row's option panel through its expand handle, then taps the option in it. Only rows
     * laid out at that moment are searched, so a title scrolled out of view fails with "not
     * listed".
     */
    private void tapOption(BaseTracksFragment songs, String title, int optionId) throws Exception {
        RecyclerView list = findList(songs.getView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (HostLauncher.visibleTexts(row).contains(title)) {
                HostLauncher.tap(row.findViewById(R.id.expand_handle));
                HostLauncher.idle(mActivity);
                // The option is tapped only after the expansion has been idled, so the option view
                // is in its expanded state.
                HostLauncher.tap(row.findViewById(optionId));
                HostLauncher.idle(mActivity);
                return;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /**
     * Depth-first search of the view tree. Returns the first RecyclerView met, or null when the
     * tree holds none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void editingTagsWritesTheFileAndTheMediaStore() throws Exception {
        BaseTracksFragment songs = openSongs();
        tapOption(songs, "Morning Tide", R.id.recycler_item_edit_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("tag editor", dialog);
        EditText title = dialog.findViewById(R.id.title);
        assertEquals("Morning Tide", title.getText().toString());
        assertEquals("Ada Reed", ((EditText) dialog.findViewById(R.id.artist)).getText().toString());
        title.setText("Evening Tide");
        ((EditText) dialog.findViewById(R.id.artist)).setText("Ada Stone");
        ((EditText) dialog.findViewById(R.id.album)).setText("Grey Lines");
        ((EditText) dialog.findViewById(R.id.year)).setText("2020");
        ((EditText) dialog.findViewById(R.id.track_number)).setText("7");
        HostLauncher.tap(dialog.findViewById(R.id.ok_button));
        HostLauncher.idle(mActivity);

        // The file keeps its old name; only its tags change.
        File file = new File(Environment.getExternalStorageDirectory(), "Music/Blue Lines/Ada Reed - Morning Tide.mp3");
        Tag tag = AudioFileIO.read(file).getTag();
        assertEquals("Evening Tide", tag.getFirst(FieldKey.TITLE));
        assertEquals("2020", tag.getFirst(FieldKey.YEAR));
        assertEquals("7", tag.getFirst(FieldKey.TRACK));
        assertEquals("Ada Stone", tag.getFirst(FieldKey.ARTIST));
        assertEquals("Grey Lines", tag.getFirst(FieldKey.ALBUM));
        try (Cursor cursor = mActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "year", "track", "artist", "album"}, "_data=?", new String[]{file.getAbsolutePath()}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Evening Tide", cursor.getString(0));
            // The year and track columns read back as integers.
            assertEquals(2020, cursor.getInt(1));
            assertEquals(7, cursor.getInt(2));
            assertEquals("Ada Stone", cursor.getString(3));
            assertEquals("Grey Lines", cursor.getString(4));
        }
        // Passes if any broadcast is ACTION_MEDIA_SCANNER_SCAN_FILE with this file's uri; other
        // broadcasts are ignored.
        boolean rescan = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            rescan |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && Uri.fromFile(file).equals(sent.getData());
        }
        assertTrue("rescan asked", rescan);
        List<String> texts = HostLauncher.visibleTexts(songs.getView());
        assertTrue(texts.toString(), texts.contains("Evening Tide"));
        assertFalse(texts.contains("Morning Tide"));
    }

    @Test
    public void deletingATrackRemovesItsFileRowAndQueueEntry() throws Exception {
        BaseTracksFragment songs = openSongs();
        File file = new File(Environment.getExternalStorageDirectory(), "Music/Night Drive/The Keys - Neon Rain.mp3");
        // The assertion below needs the play action to have queued Neon Rain alongside Last Exit.
        tapOption(songs, "Last Exit", R.id.recycler_item_play_button);
        assertTrue(queueTitles().contains("Neon Rain"));
        tapOption(songs, "Neon Rain", R.id.recycler_item_delete_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        HostLauncher.tap(dialog.findViewById(R.id.ok_button));
        HostLauncher.idle(mActivity);

        assertFalse(file.exists());
        try (Cursor cursor = mActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, "_data=?", new String[]{file.getAbsolutePath()}, null)) {
            // No MediaStore row keeps the deleted file's path.
            assertEquals(0, cursor.getCount());
        }
        List<String> texts = HostLauncher.visibleTexts(songs.getView());
        assertFalse(texts.toString(), texts.contains("Neon Rain"));
        assertTrue(texts.contains("Last Exit"));
        assertFalse(queueTitles().contains("Neon Rain"));
        // Three queue entries remain, so the queue held four before the delete.
        assertEquals(3, queueTitles().size());
    }

    @Test
    public void withTheFolderFilterOnDeletingATrackDeletesOnlyThatTrack() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        // Stores the selected folders as absolute paths under KEY_SELECTED_FOLDERS_LIST, before
        // the app is launched.
        new TinyDB(RuntimeEnvironment.getApplication()).putListString("KEY_SELECTED_FOLDERS_LIST", new ArrayList<>(List.of(
                new File(music, "Blue Lines").getAbsolutePath(), new File(music, "Night Drive").getAbsolutePath())));
        AppSetting.toggleFolderFilter(true);
        // as a start with these stored settings reads them
        AppSetting.reInit();
        BaseTracksFragment songs = openSongs();
        tapOption(songs, "Neon Rain", R.id.recycler_item_delete_button);
        HostLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        HostLauncher.idle(mActivity);

        assertFalse(new File(music, "Night Drive/The Keys - Neon Rain.mp3").exists());
        assertTrue(new File(music, "Blue Lines/Ada Reed - Harbour Lights.mp3").exists());
        assertTrue(new File(music, "Night Drive/The Keys - Last Exit.mp3").exists());
    }

    @Test
    public void propertiesShowWhatTheFileHolds() throws Exception {
        BaseTracksFragment songs = openSongs();
        tapOption(songs, "Harbour Lights", R.id.recycler_item_info_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ada Reed - Harbour Lights.mp3", ((TextView) dialog.findViewById(R.id.file_name_value)).getText().toString());
        assertEquals("128 kb/s", ((TextView) dialog.findViewById(R.id.bitrate_value)).getText().toString());
        assertEquals("44100 Hz", ((TextView) dialog.findViewById(R.id.sampling_value)).getText().toString());
    }

    /**
     * Titles of the repository's active play queue in queue order, read from the singleton rather
     * than from the screen.
     */
    private static List<String> queueTitles() {
        List<String> titles = new java.util.ArrayList<>();
        for (brisarix.github.io.musicplayer.model.Track track : EonRepo.instance().getActivePlayQueue()) {
            titles.add(track.getTitle());
        }
        return titles;
    }

    @Test
    public void deletingASelectionRemovesEveryChosenTrack() throws Exception {
        BaseTracksFragment songs = openSongs();
        tapOption(songs, "Harbour Lights", R.id.recycler_item_play_button);
        // The long press starts the selection that the tap below adds to.
        rowOf(songs, "Morning Tide").performLongClick();
        HostLauncher.idle(mActivity);
        HostLauncher.tap(rowOf(songs, "Last Exit"));
        HostLauncher.idle(mActivity);
        HostLauncher.tap(mActivity.findViewById(R.id.open_selection_options_button));
        HostLauncher.idle(mActivity);
        HostLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.multi_selection_delete_button));
        HostLauncher.idle(mActivity);

        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        assertFalse(new File(music, "Blue Lines/Ada Reed - Morning Tide.mp3").exists());
        assertFalse(new File(music, "Night Drive/The Keys - Last Exit.mp3").exists());
        assertTrue(new File(music, "Blue Lines/Ada Reed - Harbour Lights.mp3").exists());
        List<String> texts = HostLauncher.visibleTexts(songs.getView());
        assertTrue(texts.toString(), texts.contains("Harbour Lights") && texts.contains("Neon Rain"));
        assertFalse(texts.toString(), texts.contains("Morning Tide") || texts.contains("Last Exit"));
        // The two remaining entries keep their queue order.
        assertEquals(java.util.Arrays.asList("Harbour Lights", "Neon Rain"), queueTitles());
        try (Cursor cursor = mActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title"}, null, null, "title")) {
            // Two of the four sample rows remain in the MediaStore.
            assertEquals(2, cursor.getCount());
        }
    }

    @Test
    @Config(shadows = {HostSdCard.class, HostSdCardDocuments.Transport.class})
    public void deletingFromTheSdCardAsksForItsTreeAndDeletesThroughIt() throws Exception {
        // The primary volume is added first so it stays first among the external dirs, with the
        // card after it.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        // The card directory is named 1234-5678, the same string the provider below uses as its
        // uuid in document ids.
        File card = ShadowEnvironment.addExternalDir("1234-5678");
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        File folder = new File(card, "Music/Field Notes");
        HostAudioFiles.addTrack(folder, "Low Sun", "Ada Reed", "Field Notes", "Jazz", 1, 2022, 150_000);
        File file = new File(folder, "Ada Reed - Low Sun.mp3");
        // The provider serves the card directory under the uuid 1234-5678.
        HostSdCardDocuments documents = new HostSdCardDocuments("1234-5678", card);
        ProviderInfo info = new ProviderInfo();
        info.authority = HostSdCardDocuments.AUTHORITY;
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        // Registers the provider under the external-storage authority, so tree uris built with
        // AUTHORITY resolve to it.
        ContentProviderController.of(documents).create(info);
        BaseTracksFragment songs = openSongs();
        tapOption(songs, "Low Sun", R.id.recycler_item_delete_button);
        HostLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        HostLauncher.idle(mActivity);

        // The first confirmation leaves the file in place; the card asks for a tree grant first.
        assertTrue(file.exists());
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) question.findViewById(R.id.question)).getText().toString().contains(folder.getAbsolutePath()));
        HostLauncher.tap(question.findViewById(R.id.positive_button));
        HostLauncher.idle(mActivity);
        // The positive answer must have started the system folder picker for a result.
        Intent picker = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // the user picks the card's root in the system's document picker
        Uri tree = DocumentsContract.buildTreeDocumentUri(HostSdCardDocuments.AUTHORITY, "1234-5678:");
        // Returns the tree with read, write and persistable grant flags.
        shadowOf(mActivity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree).addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        HostLauncher.idle(mActivity);
        // A second confirmation follows the grant, and its OK performs the delete.
        HostLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        HostLauncher.idle(mActivity);

        // The provider received the card-relative path under the uuid, which its file() maps back
        // to this file.
        assertEquals(java.util.Collections.singletonList("1234-5678:Music/Field Notes/Ada Reed - Low Sun.mp3"), documents.deleted);
        assertFalse(file.exists());
        // The tree grant was taken as persisted and is first in the list.
        assertEquals(tree, mActivity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        try (Cursor cursor = mActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, "_data=?", new String[]{file.getAbsolutePath()}, null)) {
            assertEquals(0, cursor.getCount());
        }
        List<String> texts = HostLauncher.visibleTexts(songs.getView());
        assertFalse(texts.toString(), texts.contains("Low Sun"));
        assertTrue(texts.contains("Morning Tide"));
    }

    private View rowOf(BaseTracksFragment songs, String title) {
        RecyclerView list = findList(songs.getView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (HostLauncher.visibleTexts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " not listed");
    }
}
