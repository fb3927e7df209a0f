/*
 * Turns the option buttons on a track row into actions: playing, queueing next, playlists,
 * sharing, setting a ringtone, editing tags, deleting and showing properties. handleItemClick maps
 * the clicked view id to an onOption method and gets the track from the subclass's getItemAt. An
 * action that needs a permission first stores its track or ids in the pending fields, then opens a
 * settings screen, a runtime permission request or a folder-access question dialog.
 * onActivityResult picks the stored work back up once the host fragment forwards the result.
 * deleteTracks works on a background thread and passes tracks it could not delete back to the main
 * thread, which asks for folder access.
 */
package brisarix.github.io.musicplayer.handlers;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.AddToPlayListDialog;
import brisarix.github.io.musicplayer.dialogs.DeleteTrackDialog;
import brisarix.github.io.musicplayer.dialogs.FilePropertiesDialog;
import brisarix.github.io.musicplayer.dialogs.MetaTagEditDialog;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.fragments.AbsScrollableRVFragment;
import brisarix.github.io.musicplayer.fragments.BaseTracksFragment;
import brisarix.github.io.musicplayer.loaders.TracksLoader;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.FileUtils;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;
import brisarix.github.io.musicplayer.util.StorageUtils;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public abstract class AbsOptionsHandler {

    /**
     * Request codes that let onActivityResult tell which flow a result belongs to; the SD-card
     * code is handed to QuestionDialog and matched when its result comes back.
     */
    private static final int SET_RINGTONE_REQUEST_CODE = 333;
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 843;
    private static final int SDCARD_PERMISSION_REQUEST_CODE = 664;
    /**
     * Held weakly so the handler does not keep a destroyed fragment alive; getHostFragment can
     * return null, which is why most paths check it first.
     */
    private final WeakReference<AbsScrollableRVFragment<?, ?>> mHostFragment;
    /**
     * Folder shown in the access dialog and used as the key when the granted tree URI is saved,
     * taken as the text before the last '/', e.g. "/storage/card/Music/a.mp3" gives
     * "/storage/card/Music"; cleared once saved.
     */
    private String mPendingPermissionPath;
    /**
     * Track whose tag edit waits for a permission; when set after a grant, onActivityResult opens
     * the editor instead of the delete dialog, so the delete flows reset it to null.
     */
    private Track mPendingTagEdit;
    /**
     * Track waiting for the write-settings permission, applied by onActivityResult and cleared
     * once the ringtone is set.
     */
    private Track mPendingForRingTone;
    /**
     * Track ids whose deletion waits for folder access; deleteTracks fills it from its background
     * thread and the dialog is shown again after a grant.
     */
    private ArrayList<Integer> mPendingDeletePermission;

    public AbsOptionsHandler(AbsScrollableRVFragment<?, ?> hostFragment) {
        mHostFragment = new WeakReference<>(hostFragment);
    }

    /**
     * Replaces the active queue with trackList and starts at selectedTrack.
     */
    public void onOptionPlayClicked(@NonNull List<Track> trackList, @NonNull Track selectedTrack) {
        EonRepo.instance().openNewQueueWithSelected(trackList, selectedTrack);
    }

    public void onOptionAddToPlayListClicked(Track selectedTrack) {
        if (selectedTrack != null) {
            AddToPlayListDialog.newInstance(selectedTrack.getId(), true, true, true).show(getHostFragment().getChildFragmentManager());
        }
    }

    public void onOptionSendClicked(Track selectedTrack) {
        if (selectedTrack != null) {
            if (getHostFragment() != null && getHostFragment().getContext() != null)
                FileUtils.shareFile(getHostFragment().getContext(), selectedTrack.getFilePath());
        }
    }

    /**
     * From Android M the system ringtone can only be written with the write-settings permission;
     * without it the track is remembered and the app's settings page is opened, and
     * onActivityResult finishes the job. Below M the ringtone is set at once.
     */
    protected void onOptionSetAsRingToneClicked(Track selectedTrack) {
        if (selectedTrack != null) {
            boolean canWeWriteToSettings;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canWeWriteToSettings = Settings.System.canWrite(Eon.instance);

                if (!canWeWriteToSettings) {
                    if (getHostFragment() != null) {
                        mPendingForRingTone = selectedTrack;
                        Intent permission = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        // The "package:" URI opens the write-settings page for this app only.
                        permission.setData(Uri.parse("package:" + Eon.instance.getPackageName()));
                        getHostFragment().startActivityForResult(permission, SET_RINGTONE_REQUEST_CODE);
                    }
                } else {
                    setSelectedSongAsRingTone(selectedTrack);
                }

            } else {
                setSelectedSongAsRingTone(selectedTrack);
            }
        }
    }

    /**
     * Only shows the confirmation dialog with the track id and row position; the files themselves
     * are removed later through deleteTracks.
     */
    public void onOptionDeleteClicked(Track selectedTrack, int position) {
        if (selectedTrack != null && getHostFragment() != null) {
            DeleteTrackDialog
                    .newInstance(selectedTrack.getId(), position)
                    .show(getHostFragment().getChildFragmentManager());
        }
    }

    /**
     * Opens the properties dialog only while the host fragment is visible.
     */
    public void onOptionPropertiesClicked(final Track trackToEdit) {
        if (getHostFragment() != null && getHostFragment().isVisible()) {
            FilePropertiesDialog
                    .newInstance(trackToEdit.getId())
                    .show(getHostFragment().getChildFragmentManager());
        }
    }

    /**
     * The selected track is queued after the current one unless it is the active track, compared
     * by id; with nothing playing it is always appended. Success, failure and the already-playing
     * case each show their own alert, and exceptions are only logged.
     */
    public void onOptionPlayNextClicked(@NonNull Track selectedTrack) {
        if (getHostFragment() != null && getHostFragment().isVisible()) {
            try {
                Track activeTrack = EonRepo.instance().getActiveTrack();
                boolean append = false;
                if (activeTrack != null) {
                    if (activeTrack.getId() != selectedTrack.getId()) {
                        append = true;
                    } else {
                        showAlerter(getHostFragment().getString(R.string.already_playing), R.drawable.ic_error_black_24dp);
                    }
                } else {
                    append = true;
                }
                if (append) {
                    if (EonRepo.instance().appendNextTrackToActiveQueue(selectedTrack)) {
                        showAlerter(getHostFragment().getString(R.string.played_next), R.drawable.ic_done_white_48dp);
                    } else {
                        showAlerter(getHostFragment().getString(R.string.error), R.drawable.ic_error_black_24dp);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the MediaStore values for the file flagged as a ringtone only (not notification,
     * alarm or music), used when the file has no existing row.
     */
    private void setSelectedSongAsRingTone(Track selectedTrack) {
        try {

            File fileToSet = new File(selectedTrack.getFilePath());

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, fileToSet.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, selectedTrack.getTitle());
            values.put(MediaStore.MediaColumns.ALBUM, selectedTrack.getAlbumName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, selectedTrack.getArtistName());
            values.put(MediaStore.Audio.Media.DURATION, selectedTrack.getDuration());
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            // Picks the audio content table that matches the file's storage location.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(fileToSet.getAbsolutePath());

            // An existing row for the same path is kept and only flagged as a ringtone, so no
            // duplicate row is created and the track stays in the music library. Without one, the
            // insert returns the new row's URI, which becomes the ringtone.
            Cursor cursor = Eon.instance.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                    new String[]{fileToSet.getAbsolutePath()}, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Appending the row id turns the table URI into that row's URI.
                uri = ContentUris.withAppendedId(uri, cursor.getLong(0));
                ContentValues ringtoneFlag = new ContentValues();
                ringtoneFlag.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                Eon.instance.getContentResolver().update(uri, ringtoneFlag, null, null);
            } else {
                uri = Eon.instance.getContentResolver().insert(uri, values);
            }
            if (cursor != null) {
                cursor.close();
            }

            // Makes the chosen row the device's default ringtone.
            RingtoneManager.setActualDefaultRingtoneUri(Eon.instance, RingtoneManager.TYPE_RINGTONE, uri);

            showAlerter(String.format(Eon.instance.getString(R.string.set_to_ringtone), selectedTrack.getTitle()), R.drawable.ic_action_ringtone);

            // Cleared so that a later settings result does not apply the same track again.
            if (mPendingForRingTone != null) {
                mPendingForRingTone = null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure in the lookup, insert or setting ends in a failure alert instead of a
            // crash.
            showAlerter(Eon.instance.getString(R.string.failed_to_set_ringtone_error_label), R.drawable.ic_error_black_24dp);
        }
    }

    /**
     * The genre is looked up and stored on the track before any dialog opens. Without storage
     * permission, the track is kept pending and the runtime permission is requested. With it, the
     * file's SAF document decides: writable opens the editor and clears pending state, otherwise
     * the track and its folder become pending and the access dialog is shown.
     */
    public void onOptionEditClicked(Track trackToEdit, int position) {
        if (getHostFragment() == null) {
            return;
        }
        String genreForTrack = MediaStoreUtils.getGenreForTrack(trackToEdit);
        trackToEdit.setGenre(genreForTrack);
        if (ContextCompat.checkSelfPermission(Eon.instance, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPendingTagEdit = trackToEdit;
            String[] permissions = {WRITE_EXTERNAL_STORAGE};
            getHostFragment().requestPermissions(permissions, REQUEST_WRITE_STORAGE_PERMISSION);
        } else {
            boolean canWrite = false;
            // A null document counts as not writable, so it leads to the access dialog.
            DocumentFile documentFile = StorageUtils.getSAFDocument(getHostFragment().requireContext(), trackToEdit.getFilePath());
            if (documentFile != null) {
                canWrite = documentFile.canWrite();
            }
            if (canWrite) {
                MetaTagEditDialog.newInstance(trackToEdit.getId(), position).show(getHostFragment().getChildFragmentManager());
                mPendingTagEdit = null;
                mPendingPermissionPath = null;
            } else {
                // Dropping any pending delete ensures the grant resumes this edit only.
                mPendingDeletePermission = null;
                mPendingTagEdit = trackToEdit;
                mPendingPermissionPath = mPendingTagEdit.getFilePath().substring(0, mPendingTagEdit.getFilePath().lastIndexOf("/"));
                showSDCardPermissionDialog();
            }
        }
    }


    /**
     * Deletes through the document provider; any exception is reported as false.
     */
    public boolean deleteFile(DocumentFile file) {
        try {
            return file.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /*
     * START EDITOR
     */
    private void showSDCardPermissionDialog() {
        // Shown only while the fragment is added and resumed; otherwise nothing appears and the
        // pending fields stay as they are.
        if (getHostFragment() != null && getHostFragment().isAdded() && getHostFragment().isResumed()) {
            String title = Eon.instance.getString(R.string.dialog_permission_title);
            String content = title;
            // Names the folder when one is known, otherwise the content repeats the title.
            if (mPendingPermissionPath != null) {
                content = String.format(Eon.instance.getString(R.string.dialog_permission_path), mPendingPermissionPath);
            }
            QuestionDialog.newInstance(Eon.instance.getString(R.string.dialog_permission_header),
                    content, true, null, null, true, SDCARD_PERMISSION_REQUEST_CODE)
                    .show(getHostFragment().getChildFragmentManager());
        }
    }

    /**
     * The host fragment must forward its results here. The ringtone branch checks the permission
     * again because the user may leave the settings page without granting it. The SD-card branch
     * persists access to the picked tree, saves it for the pending folder, then resumes the
     * pending edit or shows the delete dialog for the pending ids.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SET_RINGTONE_REQUEST_CODE) {
            boolean canWeWriteToSettings;
            // Below M no settings screen is ever launched, so there is nothing to resume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canWeWriteToSettings = Settings.System.canWrite(Eon.instance);
                if (canWeWriteToSettings) {
                    if (mPendingForRingTone != null) {
                        setSelectedSongAsRingTone(mPendingForRingTone);
                    }
                } else {
                    showAlerter(Eon.instance.getString(R.string.failed_to_set_ringtone_label), R.drawable.ic_error_black_24dp);
                }
            }
        } else if (requestCode == SDCARD_PERMISSION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getData() != null) {
                    Uri treeUri = data.getData();
                    // Persisting the grant keeps access to the tree across app and device
                    // restarts.
                    Eon.instance.getContentResolver().takePersistableUriPermission(treeUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (mPendingPermissionPath != null && !mPendingPermissionPath.isEmpty()) {
                        treeUri = data.getData();
                        // Read and write are taken together here, before the tree URI is saved
                        // under the pending folder.
                        int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                        getHostFragment().requireContext().getContentResolver()
                                .takePersistableUriPermission(treeUri, takeFlags);
                        AppSetting.saveSAFTreeUri(mPendingPermissionPath, treeUri.toString());
                        mPendingPermissionPath = null;
                    }
                    // A pending edit takes precedence; the delete dialog is shown only when no
                    // edit waits.
                    if (mPendingTagEdit != null) {
                        startEdit();
                    } else if (mPendingDeletePermission != null && getHostFragment() != null) {
                        DeleteTrackDialog
                                .newInstance(mPendingDeletePermission)
                                .show(getHostFragment().getChildFragmentManager());
                    }
                }
            }
        }
    }

    /**
     * Reopens the editor for the pending track. The row position is looked up in the adapter only
     * when the host is a BaseTracksFragment and stays -1 otherwise, on any error, or when indexOf
     * does not find the track.
     */
    private void startEdit() {
        if (getHostFragment() != null) {
            int position = -1;
            try {
                if (getHostFragment() instanceof BaseTracksFragment) {
                    List<Track> allItems = ((BaseTracksFragment) getHostFragment()).getAdapter().getAllItems();
                    position = allItems.indexOf(mPendingTagEdit);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            MetaTagEditDialog.newInstance(mPendingTagEdit.getId(), position)
                    .show(getHostFragment().getChildFragmentManager());
        }
    }

    /**
     * canWrite comes from the caller. When true the editor opens directly; otherwise the track is
     * reloaded by id and sent through onOptionEditClicked, which asks for the missing access.
     */
    public void startEditTagApi21(Integer trackId, int position, Boolean canWrite) {
        if (getHostFragment() == null) {
            return;
        }
        if (canWrite) {
            MetaTagEditDialog.newInstance(trackId, position).show(getHostFragment().getChildFragmentManager());
        } else {
            Track track = MediaStoreUtils.getTrack(trackId);
            if (track != null) {
                onOptionEditClicked(track, position);
            }
        }
    }

    /*
     * END EDITOR
     */


    /*
     * START DELETE
     */
    public void deleteTracks(final List<Integer> trackIds) {
        // Each call starts a new single-thread executor. TracksLoader turns the ids into tracks;
        // SAF tracks are deleted through their document URI, others through File. Each file that
        // is really deleted is also removed from MediaStore and, as a group, from the active
        // queue. SAF tracks without a document URI are collected and reported on the main thread.
        Executors.newSingleThreadScheduledExecutor().execute(() -> {
            Context context = Eon.instance;
            List<Track> tracksRequiringPermissions = new ArrayList<>();
            ArrayList<Track> successfullyDeleted = new ArrayList<>();
            try {
                List<Track> tracksToDelete = new TracksLoader().setSelectedTrackIds(trackIds).getAllItems();
                for (Track trackToDelete : tracksToDelete) {
                    try {
                        boolean deletedFromLocal;
                        boolean deletedFromAPI;
                        if (StorageUtils.isSAFRequired(trackToDelete)) {
                            Uri fileUri = StorageUtils
                                    .getSAFDocumentUri(getHostFragment().requireContext(), trackToDelete.getFilePath());
                            if (fileUri != null) {
                                deletedFromAPI = DocumentsContract.deleteDocument(
                                        context.getApplicationContext().getContentResolver(),
                                        fileUri);
                                if (deletedFromAPI) {
                                    removeFromMediaStore(trackToDelete);
                                    successfullyDeleted.add(trackToDelete);
                                }
                            } else {
                                tracksRequiringPermissions.add(trackToDelete);
                                // Only the first folder is recorded, so the dialog names one
                                // folder even when tracks from several are pending.
                                if (mPendingPermissionPath == null) {
                                    mPendingPermissionPath = trackToDelete.getFilePath().substring(0, trackToDelete.getFilePath().lastIndexOf("/"));
                                }
                            }
                            // SAF tracks never fall through to the plain File deletion below.
                            continue;
                        }
                        File fileToDelete = new File(trackToDelete.getFilePath());

                        // A file that no longer exists is neither counted as deleted nor queued
                        // for permission.
                        if (fileToDelete.exists()) {
                            deletedFromLocal = fileToDelete.delete();
                            if (deletedFromLocal) {
                                removeFromMediaStore(trackToDelete);
                                successfullyDeleted.add(trackToDelete);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The queue is trimmed only by tracks whose files were really removed.
                if (successfullyDeleted.size() > 0) {
                    EonRepo.instance().removeTracksFromActiveQueue(successfullyDeleted);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replaced on every run; an empty list means no access dialog is shown.
            mPendingDeletePermission = new ArrayList<>();
            for (Track track : tracksRequiringPermissions) {
                mPendingDeletePermission.add(track.getId());
            }
            // The dialog must be shown on the main thread; the pending edit is cleared so a grant
            // is treated as a delete.
            Eon.instance.mainThread().execute(() -> {
                if (mPendingDeletePermission != null && !mPendingDeletePermission.isEmpty()) {
                    mPendingTagEdit = null;
                    showSDCardPermissionDialog();
                }
            });
        });
    }

    /**
     * Removes the external audio rows whose stored path matches, so the library stops listing the
     * deleted file.
     */
    private void removeFromMediaStore(Track trackToDelete) {
        String selection = MediaStore.MediaColumns.DATA + "=?";
        String[] args = new String[]{trackToDelete.getFilePath()};
        //Delete The Item From Database After Successful Deletion From Storage
        Eon.instance.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection, args);
    }

    /**
     * Single-track form: without write access the id is wrapped in a list and the position is
     * dropped; with access the confirmation dialog gets the position.
     */
    public void startDeleteApi21(Integer trackId, Boolean canWrite, int position) {
        if (!canWrite) {
            startDeleteApi21(new ArrayList<>(Collections.singletonList(trackId)), false);
        } else if (getHostFragment() != null) {
            DeleteTrackDialog.newInstance(trackId, position).show(getHostFragment().getChildFragmentManager());
        }
    }

    /**
     * With write access all ids go to the confirmation dialog. Otherwise every id is kept pending,
     * the folder is taken from the first id only, and it keeps its previous value when that track
     * is not found.
     */
    public void startDeleteApi21(ArrayList<Integer> trackIds, Boolean canWrite) {
        if (getHostFragment() == null) {
            return;
        }
        if (canWrite) {
            DeleteTrackDialog.newInstance(trackIds).show(getHostFragment().getChildFragmentManager());
        } else {
            Track track = MediaStoreUtils.getTrack(trackIds.get(0));
            mPendingTagEdit = null;
            mPendingDeletePermission = trackIds;
            if (track != null) {
                mPendingPermissionPath = track.getFilePath().substring(0, track.getFilePath().lastIndexOf("/"));
            }
            showSDCardPermissionDialog();
        }
    }

    /*
     * END DELETE
     */


    public boolean handleItemClick(View view, int position) {
        // Each known button fetches its row's track through getItemAt; a null track shows the
        // error alert and the method returns false, so true means the click was handled.
        switch (view.getId()) {
            case R.id.recycler_item_play_next:
                Track playNext = getItemAt(position);
                if (playNext != null) {
                    onOptionPlayNextClicked(playNext);
                    return true;
                } else {
                    error();
                }
                break;
            case R.id.recycler_item_set_ringtone_button:
                Track tone = getItemAt(position);
                if (tone != null) {
                    onOptionSetAsRingToneClicked(tone);
                    return true;
                } else {
                    error();
                }
                break;
            case R.id.recycler_item_add_to_playlist:
                Track addToPlayList = getItemAt(position);
                if (addToPlayList != null) {
                    onOptionAddToPlayListClicked(addToPlayList);
                    return true;
                } else {
                    error();
                }
                break;
            case R.id.recycler_item_edit_button:
                Track edit = getItemAt(position);
                if (edit != null) {
                    onOptionEditClicked(edit, position);
                    return true;
                } else {
                    error();
                }
                break;
            case R.id.recycler_item_delete_button:
                Track delete = getItemAt(position);
                if (delete != null) {
                    onOptionDeleteClicked(delete, position);
                    return true;
                } else {
                    error();
                }
                break;
            case R.id.recycler_item_send_button:
                Track send = getItemAt(position);
                if (send != null) {
                    onOptionSendClicked(send);
                    return true;
                } else {
                    error();
                }
                break;
            case R.id.recycler_item_info_button:
                Track info = getItemAt(position);
                if (info != null) {
                    onOptionPropertiesClicked(info);
                    return true;
                } else {
                    error();
                }
                break;
            case R.id.recycler_item_play_button:
                Track track = getItemAt(position);
                if (track != null) {
                    // The play button passes the position, so the subclass can build the whole
                    // queue around it.
                    playAllTracksFromSelectedPosition(position);
                    return true;
                } else {
                    error();
                }
                break;
        }
        return false;
    }

    private void error() {
        if (getHostFragment() != null) {
            getHostFragment().showAlerter(getHostFragment().getString(R.string.error), R.drawable.ic_error_black_24dp);
        }
    }

    private void showAlerter(String message, int icon) {
        if (getHostFragment() != null) {
            getHostFragment().showAlerter(message, icon);
        }
    }

    /**
     * Returns null once the fragment has been collected.
     */
    public AbsScrollableRVFragment<?, ?> getHostFragment() {
        return mHostFragment.get();
    }

    /**
     * Maps a row position to its Track, or null, which handleItemClick treats as an error.
     */
    protected abstract Track getItemAt(int position);

    @Override
    public String toString() {
        // Uses the host fragment's log tag while it is alive.
        if (getHostFragment() != null) {
            return getHostFragment().getLogTag();
        }
        return super.toString();
    }

    /**
     * Starts playback of the list from the given row.
     */
    public abstract void playAllTracksFromSelectedPosition(int startPosition);
}
