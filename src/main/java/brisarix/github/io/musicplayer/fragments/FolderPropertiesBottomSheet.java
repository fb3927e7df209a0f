/*
 * Shows a bottom sheet with a folder's name, parent path, total size, audio-file count and
 * audio-file size. The folder path travels in the fragment arguments from newInstance to onCreate.
 * initUI then finds the text views and starts an AsyncTask that walks the folder tree recursively
 * off the main thread. The task holds the sheet only through a weak reference, and onPostExecute
 * fills the views only if the sheet is still reachable and the scan returned data. The close
 * button dismisses the sheet, allowing state loss.
 */
package brisarix.github.io.musicplayer.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.File;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment;
import brisarix.github.io.musicplayer.model.FolderMetaData;
import brisarix.github.io.musicplayer.util.FileUtils;

public class FolderPropertiesBottomSheet extends AbsRoundedBottomSheetDialogFragment implements View.OnClickListener {

    private static final String TAG = FolderPropertiesBottomSheet.class.getSimpleName();

    private static final String KEY_SELECTED_DIRECTORY = "KEY_SELECTED_DIRECTORY";

    private TextView mFolderName, mFolderSize, mFolderPath, mAudioFilesCount, mAudioFilesSize;

    private String mSelectedDirectory;

    /**
     * The path goes into the arguments Bundle so it survives fragment recreation; onCreate reads
     * it back under the same key.
     */
    public static FolderPropertiesBottomSheet newInstance(String directoryPath) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SELECTED_DIRECTORY, directoryPath);
        FolderPropertiesBottomSheet neInstance = new FolderPropertiesBottomSheet();
        neInstance.setArguments(bundle);
        return neInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mSelectedDirectory stays null and loadFolderInfo returns without
        // starting a scan.
        if (getArguments() != null) {
            mSelectedDirectory = getArguments().getString(KEY_SELECTED_DIRECTORY);
        }
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.folder_properties_bottom_sheet;
    }

    @NotNull
    @Override public String getLogTag() {
        return TAG;
    }

    @Override
    public void initUI(@NotNull View view) {
        mFolderName = view.findViewById(R.id.folder_name_value);
        mFolderSize = view.findViewById(R.id.folder_size_value);
        mFolderPath = view.findViewById(R.id.folder_path_value);
        mAudioFilesCount = view.findViewById(R.id.no_of_audio_files_value);
        mAudioFilesSize = view.findViewById(R.id.audio_files_size_value);
        final View mCloseButton = view.findViewById(R.id.close_sheet_button);
        mCloseButton.setOnClickListener(this);
        // The text views are assigned above before the scan starts, so they are ready when
        // onPostExecute writes to them.
        loadFolderInfo(mSelectedDirectory);
    }

    private void loadFolderInfo(String path) {
        // A null path, or a path that does not exist on disk, starts no task and leaves the views
        // with their layout text.
        if (path == null) {
            return;
        }
        final File folder = new File(path);
        if (folder.exists()) {
            new FolderMetaDataTask(this, folder).execute();
        }
    }

    private void updateFolderMetaData(FolderMetaData data) {
        mFolderName.setText(data.getName());
        mFolderSize.setText(FileUtils.getFileSize(data.getSize()));
        mAudioFilesCount.setText(String.valueOf(data.getAudioFilesCount()));
        mFolderPath.setText(data.getPath());
        mAudioFilesSize.setText(FileUtils.getFileSize(data.getAudioFilesSize()));
    }

    /**
     * Static, so it holds no implicit reference to the sheet; the weak reference lets the sheet be
     * collected while the scan is still running.
     */
    private static class FolderMetaDataTask extends AsyncTask<Void, Void, FolderMetaData> {

        private WeakReference<FolderPropertiesBottomSheet> weakPropertiesDialog;
        private File mFolder;

        FolderMetaDataTask(FolderPropertiesBottomSheet dialog, File folder) {
            weakPropertiesDialog = new WeakReference<>(dialog);
            mFolder = folder;
        }

        @Override
        protected FolderMetaData doInBackground(Void... voids) {
            try {
                int noOfAudioFiles = 0;
                long sizeOfFolder = 0, sizeOfAudioFiles = 0;
                // listFiles returns null when mFolder cannot be listed; the loops then throw, the
                // catch prints the trace, and null is returned, so onPostExecute leaves the views
                // unchanged.
                File[] files = mFolder.listFiles();
                // The same top-level entries are walked three times, for the audio count, the
                // total size and the audio-only size. Example: a.mp3 of 3 MB and cover.jpg of 1 MB
                // give count 1, folder size 4 MB and audio size 3 MB, if isAudioFile accepts the
                // mp3 and rejects the jpg.
                for (File file : files) noOfAudioFiles += getFilesCount(file);
                for (File file : files) sizeOfFolder += getFilesSize(file, false);
                for (File file : files) sizeOfAudioFiles += getFilesSize(file, true);
                String path = mFolder.getPath();
                // The path shown is the folder's parent made absolute, e.g. /sdcard/Music/Rock
                // shows /sdcard/Music; a folder without a parent keeps its own path.
                if (mFolder.getParent() != null) {
                    path = new File(mFolder.getParent()).getAbsolutePath();
                }
                // The constructor takes the audio-file size before the total folder size, so the
                // last two arguments must stay in this order.
                return new FolderMetaData(mFolder.getName(),
                        path,
                        noOfAudioFiles,
                        sizeOfAudioFiles,
                        sizeOfFolder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * Counts audio files at any depth. A plain file counts 1 if isAudioFile accepts it, a
         * directory adds up its children recursively, and a directory whose listing is null counts
         * 0.
         */
        private int getFilesCount(File file) {
            int count = 0;
            if (file.isDirectory()) {
                final File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isDirectory()) {
                            count += getFilesCount(f);
                        } else {
                            if (FileUtils.isAudioFile(f)) {
                                ++count;
                            }
                        }
                    }
                }
            } else {
                if (FileUtils.isAudioFile(file)) {
                    ++count;
                }
            }
            return count;
        }

        /**
         * Sums File.length over every file below file, or only over audio files when onlyAudio is
         * set. Directories add nothing themselves, and one whose listing is null adds 0, so an
         * unreadable subtree does not abort the scan.
         */
        private long getFilesSize(File file, boolean onlyAudio) {
            long sum = 0;
            if (file.isDirectory()) {
                final File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isDirectory()) {
                            sum += getFilesSize(f, onlyAudio);
                        } else if (onlyAudio) {
                            if (FileUtils.isAudioFile(f)) {
                                sum += f.length();
                            }
                        } else {
                            sum += f.length();
                        }
                    }
                }
            } else {
                if (onlyAudio) {
                    if (FileUtils.isAudioFile(file)) {
                        sum += file.length();
                    }
                } else {
                    sum += file.length();
                }

            }
            return sum;
        }

        @Override
        protected void onPostExecute(FolderMetaData data) {
            // Runs on the main thread. The weak reference yields null once the sheet has been
            // collected, and data is null when the scan threw, so both cases skip the update.
            FolderPropertiesBottomSheet dialog = weakPropertiesDialog.get();
            if (dialog == null || data == null) {
                return;
            }
            dialog.updateFolderMetaData(data);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button is wired to this listener, in initUI.
        if (view.getId() == R.id.close_sheet_button) {
            dismissAllowingStateLoss();
        }
    }

}
