/*
 * Decides on a background thread whether the tracks chosen for editing or deletion can be written,
 * then hands the answer to an AbsOptionsHandler. execute must receive REQUEST_EDIT or
 * REQUEST_DELETE as its first argument. onPreExecute shows a wait dialog in the handler's host
 * fragment, and doInBackground tests files outside primary storage against a saved SAF tree URI.
 * onPostExecute dismisses the dialog and calls startEditTagApi21 or startDeleteApi21 with the
 * result. The handler is held through a WeakReference, so if it has been collected no callback is
 * made.
 */
package brisarix.github.io.musicplayer.util;

import android.net.Uri;
import android.os.AsyncTask;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.dialogs.WaitDialog;
import brisarix.github.io.musicplayer.handlers.AbsOptionsHandler;
import brisarix.github.io.musicplayer.loaders.TracksLoader;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class SDCardPermissionChecker extends AsyncTask<Integer, Void, Boolean> {
    private static final String TAG = "SDCardPermissionChecker";

    private WeakReference<AbsOptionsHandler> mTracksFragmentWeakReference;

    /**
     * -1 means no list position was supplied, which makes onPostExecute use the list form of
     * startDeleteApi21.
     */
    private int mAdapterPosition = -1;

    private ArrayList<Integer> mSelectedTracks;

    private WaitDialog mWaitDialog;

    /**
     * Set from execute's first argument in doInBackground and read in onPostExecute, which
     * AsyncTask runs after doInBackground finishes.
     */
    private int mRequestCode;

    public static final int REQUEST_EDIT = 1;
    public static final int REQUEST_DELETE = 2;

    /**
     * Leaves mSelectedTracks null, which onPostExecute reports as nothing to delete for a
     * REQUEST_DELETE task.
     */
    public SDCardPermissionChecker(AbsOptionsHandler tracksFragment) {
        mTracksFragmentWeakReference = new WeakReference<>(tracksFragment);
    }

    public SDCardPermissionChecker(AbsOptionsHandler tracksFragment, int selectedTrackId) {
        this(tracksFragment);
        mSelectedTracks = new ArrayList<>();
        mSelectedTracks.add(selectedTrackId);
    }

    public SDCardPermissionChecker(AbsOptionsHandler tracksFragment, int selectedTrackId, int adapterPosition) {
        this(tracksFragment);
        mSelectedTracks = new ArrayList<>();
        mSelectedTracks.add(selectedTrackId);
        mAdapterPosition = adapterPosition;
    }

    /**
     * The caller's list is stored as given, not copied.
     */
    public SDCardPermissionChecker(AbsOptionsHandler tracksFragment, ArrayList<Integer> selectedTracks) {
        this(tracksFragment);
        mSelectedTracks = selectedTracks;
    }

    @Override
    protected Boolean doInBackground(Integer... integers) {
        mRequestCode = integers[0];

        try {
            Track track = null;

            boolean shouldAskForPermission = false;

            if (mRequestCode == REQUEST_DELETE) {
                List<Track> tracks =
                        new TracksLoader().setSelectedTrackIds(mSelectedTracks).getAllItems();
                for (Track oTrack : tracks) {
                    if (!(oTrack.getFilePath().contains("emulated") || oTrack.getFilePath().contains("storage0"))) {
                        shouldAskForPermission = true;
                        track = oTrack;
                        break;
                    }
                }
            } else {
                // For any code other than REQUEST_DELETE, only the first selected id is examined.
                // A missing track skips the permission check and results in true.
                track = MediaStoreUtils.getTrack(mSelectedTracks.get(0));
                if (track != null && !(track.getFilePath().contains("emulated") || track.getFilePath().contains("storage0"))) {
                    shouldAskForPermission = true;
                }
            }


            Logger.d(TAG, "shouldAskForPermission=" + shouldAskForPermission);

            if (!shouldAskForPermission) {
                // No need to ask for sd card permission
                return true;
            } else {
                // Write access is tested on the first selected track outside primary storage only,
                // and that result stands for the whole selection.
                if (track != null) {
                    // A missing tree URI, a null DocumentFile or a non-writable file all fall
                    // through to the final return false.
                    String uriString = AppSetting.getSAFTreeUri(track.getFilePath());
                    Uri treeUri = null;
                    if (uriString != null) {
                        treeUri = Uri.parse(uriString);
                    }
                    if (treeUri != null) {
                        Logger.d(TAG, "treeUri=" + treeUri);
                        DocumentFile file = StorageUtils.getDocumentFile(Eon.instance, treeUri, new File(track.getFilePath()));
                        if (file != null) {
                            Logger.d(TAG, "file.canWrite()=" + file.canWrite());

                            if (file.canWrite()) {
                                // We have sd card permission, lets write to sd card
                                Logger.d(TAG, "file != null && file.canWrite()");
                                return true;
                            }
                        } else {
                            Logger.d(TAG, "file == null");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {

            if (mTracksFragmentWeakReference.get() != null &&
                    mTracksFragmentWeakReference.get().getHostFragment().isAdded()) {
                mWaitDialog =
                        WaitDialog.newInstance(Eon.instance.getString(R.string.checking_sdcard_permissions));
                mWaitDialog.show(mTracksFragmentWeakReference.get().getHostFragment().getChildFragmentManager());
                Logger.d(TAG, "Showing wait dialog.");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Boolean canWrite) {
        super.onPostExecute(canWrite);
        Logger.d(TAG, "canWrite=" + canWrite);

        try {
            if (mWaitDialog != null) {
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state has been saved.
                mWaitDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AbsOptionsHandler optionsHandler = mTracksFragmentWeakReference.get();
            if (optionsHandler != null) {
                if (mRequestCode == REQUEST_EDIT) {
                    if (mSelectedTracks.size() > 0) {
                        optionsHandler.startEditTagApi21(
                                mSelectedTracks.get(0), mAdapterPosition, canWrite);
                    }
                } else if (mRequestCode == REQUEST_DELETE) {
                    if (mSelectedTracks == null || mSelectedTracks.size() <= 0) {
                        QuestionDialog.newInstance(Eon.instance.getString(R.string.error),
                                Eon.instance.getString(R.string.nothing_to_delete),
                                false, null, null)
                                .show(optionsHandler.getHostFragment().getChildFragmentManager());
                    } else {
                        // The single-track delete form, which takes an adapter position, is used
                        // only when exactly one id is selected and a position was supplied through
                        // the three-argument constructor.
                        if (mSelectedTracks.size() == 1 && mAdapterPosition != -1) {
                            optionsHandler.startDeleteApi21(
                                    mSelectedTracks.get(0), canWrite, mAdapterPosition);
                        } else {
                            optionsHandler.startDeleteApi21(
                                    mSelectedTracks, canWrite);
                        }
                    }
                }
            } else {
                Logger.d(TAG, "Tracks options handler not found.");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
