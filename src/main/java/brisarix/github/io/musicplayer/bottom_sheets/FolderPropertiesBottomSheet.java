/*
 * Shows a bottom sheet with the name, parent path, total size, audio file count and audio file
 * size of one folder. The folder path comes in through the fragment arguments set by newInstance
 * and is read in onCreate. Once initUI has found the text views, loadFolderInfo starts
 * FolderMetaDataTask. The task walks the folder tree off the main thread, then hands a
 * FolderMetaData back to updateFolderMetaData, which fills the views. The dismiss button closes
 * the sheet.
 */
package brisarix.github.io.musicplayer.bottom_sheets;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.FolderMetaData;
import brisarix.github.io.musicplayer.util.FileUtils;
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment;

/**
 * A class that displays folder properties to the user
 */
public class FolderPropertiesBottomSheet extends AbsRoundedBottomSheetDialogFragment implements View.OnClickListener {

    private static final String TAG = "FolderPropertiesBottomSheet";

    /**
     * Argument key shared by newInstance, which writes the folder path, and onCreate, which reads
     * it back.
     */
    private static final String KEY_SELECTED_DIRECTORY = "KEY_SELECTED_DIRECTORY";

    //Views
    private TextView mFolderName;
    private TextView mFolderSize;
    private TextView mFolderPath;
    private TextView mAudioFilesCount;
    private TextView mAudioFilesSize;

    /**
     * Path of the folder to describe; stays null if the fragment was created without arguments,
     * and then nothing is loaded.
     */
    private String mSelectedDirectory;

    /**
     * Static nested class, so the task holds no implicit reference to the fragment and its only
     * link back is the weak reference below.
     */
    private static class FolderMetaDataTask extends AsyncTask<Void, Void, FolderMetaData> {

        /**
         * Weak, so a running scan does not keep a closed sheet in memory; if the fragment has been
         * collected, onPostExecute drops the result.
         */
        private WeakReference<FolderPropertiesBottomSheet> weakPropertiesDialog;
        private File mFolder;

        FolderMetaDataTask(FolderPropertiesBottomSheet propertiesFragment, File folder) {
            weakPropertiesDialog = new WeakReference<>(propertiesFragment);
            mFolder = folder;
        }

        /**
         * Returns correct file count
         *
         * @param file file child
         * @return total audio file count
         */
        private int getFilesCount(File file) {
            // Counts recursively: directories add their subtree's count and files add one only if
            // FileUtils.isAudioFile accepts them. For example, with a.mp3, b.txt and sub/c.mp3,
            // and both mp3 files accepted, the count is 2. An unreadable directory, where
            // listFiles returns null, counts as 0.
            int count = 0;
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isDirectory()) {
                            count += getFilesCount(child);
                        } else if (FileUtils.isAudioFile(child)) {
                            ++count;
                        }
                    }
                }
            } else if (FileUtils.isAudioFile(file)) {
                ++count;
            }
            return count;
        }

        /**
         * Returns correct size of folder or audio files
         *
         * @param file             file child
         * @param soloAudioFileDir if true - get size of audio files => else -> folder size
         * @return total audio file size or folder size
         */
        private long getFilesSize(File file, boolean soloAudioFileDir) {
            // Only file lengths are summed, so directories add nothing of their own. With the flag
            // false every file counts; with it true only files accepted by FileUtils.isAudioFile
            // count. For example, a 3 MB audio file and a 1 MB text file give 4 MB with false and
            // 3 MB with true.
            long size = 0;
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isDirectory()) {
                            size += getFilesSize(child, soloAudioFileDir);
                        } else if (soloAudioFileDir) {
                            if (FileUtils.isAudioFile(child)) {
                                size += child.length();
                            }
                        } else {
                            size += child.length();
                        }
                    }
                }
            } else if (soloAudioFileDir) {
                if (FileUtils.isAudioFile(file)) {
                    size += file.length();
                }
            } else {
                size += file.length();
            }
            return size;
        }

        /**
         * Runs on a worker thread. Each direct child is walked three times: once to count audio
         * files and twice for the two sizes. Any exception gives a null result, which
         * onPostExecute ignores.
         */
        @Override
        protected FolderMetaData doInBackground(Void... voids) {
            FolderMetaData folderMetaData;
            try {
                // Get children
                int audioFileCount = 0;
                long folderSize = 0;
                long audioFilesSize = 0;
                // If listFiles returns null here, for example for a folder that cannot be read,
                // the loop throws, the catch below logs it, and the views keep their layout
                // defaults.
                for (File child : mFolder.listFiles()) {
                    audioFileCount += getFilesCount(child);
                    folderSize += getFilesSize(child, false);
                    audioFilesSize += getFilesSize(child, true);
                }
                String path;
                // The shown path is the parent folder, not the folder itself, because the name is
                // shown separately. For example, /storage/Music gives the name "Music" and the
                // path "/storage"; a folder with no parent, such as "/", shows its own path.
                if (mFolder.getParent() != null) {
                    path = new File(mFolder.getParent()).getAbsolutePath();
                } else {
                    path = mFolder.getPath();
                }
                folderMetaData = new FolderMetaData(mFolder.getName(),
                        path,
                        audioFileCount,
                        audioFilesSize,
                        folderSize);
                return folderMetaData;
            } catch (Exception exception) {
                // Errors are only printed, and control falls through to the null return.
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(FolderMetaData folderMetaData) {
            FolderPropertiesBottomSheet propertiesFragment = weakPropertiesDialog.get();
            // Runs on the main thread, so the views can be touched directly. Both a collected
            // fragment and a failed scan skip the update.
            if (propertiesFragment != null && folderMetaData != null) {
                propertiesFragment.updateFolderMetaData(folderMetaData);
            }
        }
    }

    /**
     * Load folder meta data
     *
     * @param currentFolder current folder when clicked
     */
    private void loadFolderInfo(String currentFolder) {
        // A null or missing path loads nothing, leaving the sheet with whatever the layout shows
        // by default.
        if (currentFolder != null) {
            File rootFolder = new File(currentFolder);
            if (rootFolder.exists()) {
                // Each call starts a new task; nothing cancels it when the sheet is dismissed, and
                // the weak reference is what keeps a late result harmless.
                new FolderMetaDataTask(this, rootFolder).execute();
            }
        }
    }

    /**
     * Call from parent to create new instance of this class
     *
     * @param currentFolder when clicked
     * @return new instance
     */
    public static FolderPropertiesBottomSheet newInstance(String currentFolder) {
        // The path travels in the arguments bundle rather than a field, so it survives the
        // fragment being re-created by the system.
        Bundle arg = new Bundle();
        arg.putString(KEY_SELECTED_DIRECTORY, currentFolder);
        FolderPropertiesBottomSheet fragment = new FolderPropertiesBottomSheet();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Update UI
     *
     * @param metaData passed by {@link FolderMetaDataTask}
     */
    private void updateFolderMetaData(FolderMetaData metaData) {
        // Sizes go through FileUtils.getFileSize for display, while the count is shown as a plain
        // number.
        mFolderName.setText(metaData.getName());
        mFolderSize.setText(FileUtils.getFileSize(metaData.getSize()));
        mAudioFilesCount.setText(String.valueOf(metaData.getAudioFilesCount()));
        mFolderPath.setText(metaData.getPath());
        mAudioFilesSize.setText(FileUtils.getFileSize(metaData.getAudioFilesSize()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receiver
        Bundle arg = getArguments();
        // getArguments is null when the fragment was not built through newInstance.
        if (arg != null) {
            mSelectedDirectory = arg.getString(KEY_SELECTED_DIRECTORY);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.folder_properties_bottom_sheet;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initUI(View rootView) {
        mFolderName = rootView.findViewById(R.id.folder_name_value);
        mFolderSize = rootView.findViewById(R.id.folder_size_value);
        mFolderPath = rootView.findViewById(R.id.folder_path_value);
        mAudioFilesCount = rootView.findViewById(R.id.no_of_audio_files_value);
        mAudioFilesSize = rootView.findViewById(R.id.audio_files_size_value);
        rootView.findViewById(R.id.dismiss_properties_sheet).setOnClickListener(this);
        // Must come after the findViewById calls, because the task's result writes into these
        // fields.
        loadFolderInfo(mSelectedDirectory);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismiss_properties_sheet:
                // Allows dismissal even after the state has been saved, so a late tap does not
                // throw.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
