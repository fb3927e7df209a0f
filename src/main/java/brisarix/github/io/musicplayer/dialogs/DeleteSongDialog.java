/*
 * Confirmation dialog that deletes either one song or a list of songs when OK is pressed, then
 * reports the outcome to a SongDeleteListener. The caller chooses the mode by calling setSong or
 * setSongsList before the dialog is shown, and whichever was called last sets mMultipleMode. On
 * Lollipop and later, paths containing neither "emulated" nor "storage0" are removed through a
 * DocumentFile resolved from the SD card tree URI stored in AppSetting; other paths go through
 * java.io.File. Each successful file delete is followed by removing the matching MediaStore audio
 * row by its DATA path, and every outcome dismisses the dialog before the listener is called.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.NoTitleDialogFragment;
import brisarix.github.io.musicplayer.settings.core.AppSetting;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.util.StorageUtils;

public class DeleteSongDialog extends NoTitleDialogFragment implements View.OnClickListener {

    private static final String TAG = DeleteSongDialog.class.getSimpleName();

    /**
     * Used only in single mode; removeFromMediaStore reads it again, and it is handed to
     * onSongDeleted.
     */
    private Song mSong;
    private List<Song> mSongsToDelete;
    /**
     * True after setSongsList and false after setSong; onCreateView and onClick both branch on it.
     */
    private boolean mMultipleMode;

    private SongDeleteListener mSongDeleteListener;

    /**
     * Callbacks fire after dismiss(). Single mode reports onSongDeleted and list mode reports
     * onSongsDeleted with a count, and both modes can report onSongDeleteFailed.
     */
    public interface SongDeleteListener {
        void onSongDeleted(Song song);

        void onSongsDeleted(int numberOfDeletedSongs);

        void onSongDeleteFailed();
    }

    /**
     * The arguments bundle stays empty because the songs and the listener are passed through the
     * setters instead.
     */
    public static DeleteSongDialog newInstance() {
        Bundle args = new Bundle();
        DeleteSongDialog fragment = new DeleteSongDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setSong(Song song) {
        mSong = song;
        mMultipleMode = false;
    }

    public void setSongsList(List<Song> songsToDelete) {
        mSongsToDelete = songsToDelete;
        mMultipleMode = true;
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public DeleteSongDialog setSongDeleteListener(SongDeleteListener listener) {
        mSongDeleteListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The songs and the listener live only in fields, so a dialog restored after a rotation
        // or a new process has nothing to delete and closes.
        if (mSong == null && mSongsToDelete == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_delete, container, false);

        TextView titleView = (TextView) view.findViewById(R.id.title);

        String title;

        // The list title carries the list size, e.g. three songs put "3" into
        // confirm_delete_songs; single mode puts the song title into f_confirm_delete.
        if (mMultipleMode) {
            title = String.format(getActivity().getString(R.string.confirm_delete_songs),
                    String.valueOf(mSongsToDelete.size()));
        } else {
            title = String.format(getActivity().getResources().getString(R.string.f_confirm_delete),
                    mSong.getSongTitle());
        }

        titleView.setText(title);

        view.findViewById(R.id.ok_button).setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);

        return view;
    }

    /**
     * A missing file, a false result from delete() or any exception all end in notifyFailure. The
     * MediaStore row is removed only after the file is really gone.
     */
    private void doDelete() {
        try {
            File songFile = new File(mSong.getFilePath());

            boolean deleted = false;

            if (songFile.exists()) {
                if (songFile.delete()) {
                    removeFromMediaStore();
                    deleted = true;
                }
            }

            if (deleted) {
                notifySuccess();
            } else {
                notifyFailure();
            }

        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure();
        }
    }

    /**
     * Each song is tried in its own try block, so one bad path does not stop the rest. This path
     * reports success with the count even when the count is zero.
     */
    private void deleteSongsMultiple(List<Song> toDelete) {
        int deleted = 0;

        for (Song song : toDelete) {
            try {
                File file = new File(song.getFilePath());

                if (file.exists() && file.delete()) {
                    updateMediaStore(song.getFilePath());
                    deleted++;
                }
            } catch (Exception exe) {
                exe.printStackTrace();
            }
        }

        notifySuccess(deleted);
    }

    /**
     * Single-song delete through the Storage Access Framework: the stored tree URI and the song's
     * file are resolved to a DocumentFile, and a null result or a failed delete is reported as
     * failure.
     */
    private void doDeleteApi21() {

        try {
            Uri uri = Uri.parse(AppSetting.getSDCardTreeUri(getActivity()));
            DocumentFile songFile = StorageUtils.getDocumentFile(getActivity(), uri, new File(mSong.getFilePath()));
            if (songFile != null) {
                if (songFile.delete()) {
                    removeFromMediaStore();
                    notifySuccess();
                } else {
                    notifyFailure();
                }
            } else {
                notifyFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure();
        }

    }

    /**
     * Used for lists on Lollipop and later. If parsing the stored tree URI throws, uri stays null
     * and is still passed on for songs outside internal storage.
     */
    private void deleteSongsMultipleApi20(List<Song> toDelete) {
        int deleted = 0;
        Uri uri = null;
        try {
            uri = Uri.parse(AppSetting.getSDCardTreeUri(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (Song song : toDelete) {
            try {
                // Paths containing "emulated" or "storage0" take the plain File branch; all other
                // paths go through DocumentFile.
                if (!song.getFilePath().contains("emulated")
                        && !song.getFilePath().contains("storage0")) {
                    DocumentFile documentFile = StorageUtils.getDocumentFile(getActivity(), uri, new File(song.getFilePath()));
                    if (documentFile != null && documentFile.exists()) {
                        if (documentFile.delete()) {
                            updateMediaStore(song.getFilePath());
                            deleted++;
                        }
                    }
                } else {
                    File songFile = new File(song.getFilePath());
                    Log.d(TAG, "Deleting " + songFile.getAbsolutePath());
                    if (songFile.exists()) {
                        if (songFile.delete()) {
                            updateMediaStore(song.getFilePath());
                            deleted++;
                        } else {
                            Log.d(TAG, "Failed to delete " + songFile.getAbsolutePath());
                        }
                    } else {
                        Log.d(TAG, songFile.getAbsolutePath() + " does not exist");
                    }
                }
            } catch (Exception exe) {
                Log.d(TAG, "Error deleting song: " + exe.toString());
                exe.printStackTrace();
            }
        }

        // Unlike deleteSongsMultiple, zero deletions count as failure here; e.g. five songs with
        // two deleted report onSongsDeleted(2).
        if (deleted > 0) {
            notifySuccess(deleted);
        } else {
            notifyFailure();
        }
    }

    /**
     * Deletes the MediaStore audio rows whose DATA column equals the path, so the library stops
     * listing the removed file.
     */
    private void updateMediaStore(String filePath) {
        getActivity().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.AudioColumns.DATA + "=?", new String[]{filePath});
    }

    /**
     * Same delete as updateMediaStore but for mSong, so it only makes sense in single mode.
     */
    private void removeFromMediaStore() {
        getActivity().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.AudioColumns.DATA + "=?", new String[]{mSong.getFilePath()});
    }

    /**
     * dismiss() runs before the callback, so the listener is called while the dialog is already
     * closing.
     */
    private void notifySuccess() {
        dismiss();
        if (mSongDeleteListener != null) {
            mSongDeleteListener.onSongDeleted(mSong);
        }
    }

    private void notifySuccess(int numberOfDeletedSongs) {
        dismiss();
        if (mSongDeleteListener != null) {
            mSongDeleteListener.onSongsDeleted(numberOfDeletedSongs);
        }
    }

    private void notifyFailure() {
        dismiss();
        if (mSongDeleteListener != null) {
            mSongDeleteListener.onSongDeleteFailed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.ok_button:

                if (mMultipleMode) {
                    // On Lollipop and later, lists go to the per-path routing method; earlier
                    // versions use only File deletion.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.d(TAG, "Delete multiple API 21");
                        deleteSongsMultipleApi20(mSongsToDelete);
                    } else {
                        Log.d(TAG, "Delete multiple  < API 21");
                        deleteSongsMultiple(mSongsToDelete);
                    }
                } else {
                    // For a single song, only a Lollipop-or-later path outside "emulated" and
                    // "storage0" takes the DocumentFile route.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                            !mSong.getFilePath().contains("emulated") && !mSong.getFilePath().contains("storage0")) {
                        Log.d(TAG, "Delete single API 21");
                        doDeleteApi21();
                    } else {
                        Log.d(TAG, "Delete single < API 21");
                        doDelete();
                    }
                }
                break;
        }
    }
}
