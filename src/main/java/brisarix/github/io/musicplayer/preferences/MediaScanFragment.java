/*
 * Runs a two-phase media scan from a dialog: a background walk first collects audio file paths,
 * then MediaScannerWrapper scans them and reports back through the MediaScanListener callbacks.
 * The start button hides the start view, shows progress and launches FilesLocator, whose result
 * either starts the scanner or restores the start view with a toast. Progress text passes through
 * the shared mCurrentPath field, written by whichever side is working and shown by mProgressUpdate
 * on the main thread. The cancel button's tag turns it from cancelling the scanner into closing
 * the dialog once the scan completes, and closing asks the repository to reload.
 */
package brisarix.github.io.musicplayer.preferences;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.AbsBaseDialog;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.MediaScannerWrapper;
import brisarix.github.io.musicplayer.preferences.core.StorageItem;
import brisarix.github.io.musicplayer.util.FileUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.StorageUtils;
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public class MediaScanFragment extends AbsBaseDialog implements MediaScannerWrapper.MediaScanListener, View.OnClickListener {

    private static final String TAG = "MediaScanFragment";

    @BindView(R.id.title)
    CustomFontTextView mTitle;

    @BindView(R.id.progress_container)
    LinearLayout mProgressContainer;

    @BindView(R.id.sub_title)
    TextView mSubTitle;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.start_container)
    LinearLayout mStartContainer;

    @BindView(R.id.success_icon)
    ImageView mSuccessIcon;

    @BindView(R.id.cancel_button)
    CustomButton mCancelButton;

    private MediaScannerWrapper mScannerWrapper;

    /**
     * Text for the progress subtitle. It is written during the walk and in the scanner callbacks
     * and read by mProgressUpdate when that runs on the main thread, so a posted update shows
     * whatever value is current at that moment, not necessarily the one set just before posting.
     */
    private String mCurrentPath;

    public static MediaScanFragment newInstance() {
        MediaScanFragment mediaScanFragment = new MediaScanFragment();
        mediaScanFragment.setCancelOnTouch(false);
        return mediaScanFragment;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.activity_media_scan;
    }

    @Override
    protected void initUI(View view) {
        mCurrentPath = "";
        // The tag, not the text, decides what onClick does: it starts as the cancel label, and
        // onScanComplete swaps it for the close label. The button stays invisible until the
        // scanner actually starts.
        mCancelButton.setTag(getString(R.string.cancel_label));
        mCancelButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void releaseResources() {
        // Clears the progress text and cancels a scanner if one was started; while files are still
        // being located there is no scanner to cancel.
        if (mCurrentPath != null) {
            mCurrentPath = null;
        }
        if (mScannerWrapper != null) {
            mScannerWrapper.cancel();
        }
    }

    /**
     * execute() runs doInBackground off the main thread and onPostExecute back on it.
     */
    private void startScan() {
        new FilesLocator().execute();
    }

    /**
     * Walks filePath recursively on the background thread and returns the absolute paths of files
     * that FileUtils.isAudioFile accepts. Directories whose absolute path contains "Android/data"
     * or "Android/obb" are not entered, so /sdcard/Android/data/x is skipped. Each entry visited
     * is posted as progress text. An unreadable folder makes listFiles return null and yields an
     * empty list; an exception stops the walk of that folder and returns what has been collected
     * so far.
     */
    private List<String> getAudioFilesList(String filePath) {
        List<String> audioFiles = new ArrayList<>();
        Logger.d(TAG, "Starting to find files in : " + filePath);
        mCurrentPath = filePath;
        Eon.instance.mainThread().execute(mProgressUpdate);
        try {
            File f = new File(filePath);
            File[] files = f.listFiles();
            if (files != null) {
                for (File inFile : files) {
                    Logger.d(TAG, "file path: " + inFile.getAbsolutePath());
                    mCurrentPath = inFile.getName();
                    Eon.instance.mainThread().execute(mProgressUpdate);
                    if (inFile.isDirectory() &&
                            !inFile.getAbsolutePath().contains("Android/data") &&
                            !inFile.getAbsolutePath().contains("Android/obb")) {
                        List<String> subFolderFiles = getAudioFilesList(inFile.getAbsolutePath());
                        if (subFolderFiles == null) {
                            return audioFiles;
                        } else {
                            audioFiles.addAll(subFolderFiles);
                        }
                    } else {
                        if (FileUtils.isAudioFile(inFile)) {
                            audioFiles.add(inFile.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return audioFiles;
    }

    /**
     * Posted to the main thread; isAdded keeps it from setting text once the dialog is detached.
     */
    private Runnable mProgressUpdate = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                mSubTitle.setText(mCurrentPath);
            }
        }
    };

    @Override
    public void onScanStarted(final String firstItem) {
        // Posted to the main thread before touching views; switches the title to scanning and
        // shows the first item.
        Eon.instance.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    mTitle.setText(getString(R.string.scanning_label));
                    mSubTitle.setText(firstItem);
                }
            }
        });
    }

    @Override
    public void onScanningItem(int currentIndex, int total, String path) {
        if (isAdded()) {
            // For item 3 of 120 at /music/a.mp3 the subtitle reads "3/120  /music/a.mp3", with two
            // spaces before the path.
            mCurrentPath = currentIndex + "/" + total + "  " + path;
            Eon.instance.mainThread().execute(mProgressUpdate);
        }
    }

    @Override
    public void onScanComplete(int totalItems) {
        if (isAdded()) {
            // The total count is formatted into the localized label and shown as the subtitle.
            mCurrentPath = String.format(getString(R.string.total_scanned_label), totalItems);
            Eon.instance.mainThread().execute(mProgressUpdate);
            // A second post changes the title, turns the cancel button into a close button by both
            // text and tag, and replaces the progress bar with the success icon.
            Eon.instance.mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        mTitle.setText(getString(R.string.scan_complete_label));
                        mCancelButton.setText(getString(R.string.close_label));
                        mCancelButton.setTag(getString(R.string.close_label));
                        mProgressBar.setVisibility(View.GONE);
                        mSuccessIcon.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Background search for audio paths. Its result decides the next step: null means failure, an
     * empty list means nothing was found, and anything else starts the scanner.
     */
    private class FilesLocator extends AsyncTask<Void, Void, List<String>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mTitle.setText(getString(R.string.locating_files_label));
        }

        @Override
        protected List<String> doInBackground(Void... voids) {
            List<String> audioFiles = null;
            try {
                List<String> foundFiles;
                // With the folder filter on, only the listed folders are walked and their results
                // joined; an enabled filter with no folders returns null, so the user sees the
                // scan-failed toast rather than the no-files one.
                if (AppSetting.isFolderFilterEnabled()) {
                    List<String> folderFilter = AppSetting.getFilterFoldersList();
                    if (folderFilter == null || folderFilter.size() <= 0) {
                        return audioFiles;
                    }
                    foundFiles = new ArrayList<>();
                    for (String filePath : folderFilter) {
                        foundFiles.addAll(getAudioFilesList(filePath));
                    }
                } else {
                    // Otherwise the primary external storage is walked, plus the second entry of
                    // the storage options if there is one; entries after index 1 are not walked.
                    foundFiles = getAudioFilesList(Environment.getExternalStorageDirectory().getAbsolutePath());
                    List<StorageItem> storageItems = StorageUtils.getFileStorageOptions(getActivity(), true);

                    List<String> secondaryAudioFiles = null;
                    if (storageItems.size() > 1) {
                        secondaryAudioFiles = getAudioFilesList(storageItems.get(1).getPath());
                    }

                    // get(0) throws on an empty storage list, and the catch below then leaves the
                    // result null.
                    Logger.d(TAG, "Have " + storageItems.size() + " storage items. 0=" + storageItems.get(0).getPath());
                    if (secondaryAudioFiles != null && secondaryAudioFiles.size() > 0) {
                        foundFiles.addAll(secondaryAudioFiles);
                    }
                }
                // Only a fully completed search yields a result; failures leave it null.
                audioFiles = foundFiles;
            } catch (Exception exp) {
                exp.printStackTrace();
            }

            return audioFiles;
        }

        @Override
        protected void onPostExecute(List<String> filesList) {
            // Skipped when the dialog is no longer attached, so a late result doesn't touch views.
            if (isAdded()) {
                if (filesList == null) {
                    Toast.makeText(getActivity(), R.string.scan_failed, Toast.LENGTH_SHORT).show();
                    mStartContainer.setVisibility(View.VISIBLE);
                    mProgressContainer.setVisibility(View.GONE);
                } else {
                    if (filesList.size() > 0) {
                        // The fragment is the listener, so scanner progress comes back through
                        // onScanStarted, onScanningItem and onScanComplete.
                        mScannerWrapper = new MediaScannerWrapper(getActivity(), filesList, MediaScanFragment.this);
                        mScannerWrapper.scan();
                        mCancelButton.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_files, Toast.LENGTH_SHORT).show();
                        mStartContainer.setVisibility(View.VISIBLE);
                        mProgressContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @OnClick({R.id.start_button, R.id.cancel_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_button:
                mStartContainer.setVisibility(View.GONE);
                mProgressContainer.setVisibility(View.VISIBLE);
                startScan();
                break;
            case R.id.cancel_button:
                // Close reloads the repository, marks settings dirty and dismisses, allowing state
                // loss so the dismiss works even after state has been saved. Cancel stops the
                // scanner if one exists.
                if (mCancelButton.getTag().toString().equals(getString(R.string.close_label))) {
                    EonRepo.instance().reloadData(true);
                    AppSetting.setIsDirty(true);
                    dismissAllowingStateLoss();
                } else if (mCancelButton.getTag().toString().equals(getString(R.string.cancel_label))) {
                    if (mScannerWrapper != null)
                        mScannerWrapper.cancel();
                }
                break;
        }
    }
}
