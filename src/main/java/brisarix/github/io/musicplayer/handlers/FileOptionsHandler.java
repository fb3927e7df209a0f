/*
 * Gives a file browser the track options for file rows and separate actions for folder rows. A
 * file row is resolved to a MediaStore track by its absolute path before the shared options run.
 * handleFolderItemClick covers folder rows, playing, shuffling, adding to a playlist or showing
 * properties for a whole folder.
 */
package brisarix.github.io.musicplayer.handlers;

import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.holders.FileAndFolderHolder;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.bottom_sheets.FolderPropertiesBottomSheet;
import brisarix.github.io.musicplayer.fragments.AbsSelectableRVFragment;
import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

public class FileOptionsHandler extends AbsOptionsHandler {

    private final AbsRecyclerAdapter<FileWrapper, FileAndFolderHolder> mAbsRecyclerAdapter;
    /**
     * The same fragment as the host, kept typed so the playlist dialog can be opened on it.
     */
    private final AbsSelectableRVFragment<?, ?, ?> mAbsSelectableRVFragment;

    public FileOptionsHandler(AbsSelectableRVFragment<?, ?, ?> absScrollableRVFragment,
                              AbsRecyclerAdapter<FileWrapper, FileAndFolderHolder> absRecyclerAdapter) {
        super(absScrollableRVFragment);
        mAbsSelectableRVFragment = absScrollableRVFragment;
        mAbsRecyclerAdapter = absRecyclerAdapter;
    }

    @Override
    public void playAllTracksFromSelectedPosition(int adapterPosition) {
        FileWrapper selectedFile = mAbsRecyclerAdapter.getItemAt(adapterPosition);
        if (selectedFile != null) {
            List<FileWrapper> allItems = mAbsRecyclerAdapter.getAllItems();
            if (allItems != null && allItems.size() > 0) {
                EonRepo.instance().openNewQueueFromFiles(allItems, selectedFile.getFileObject().getAbsolutePath(), false);
            } else {
                Track trackToPlay = getItemAt(adapterPosition);
                if (trackToPlay != null) {
                    EonRepo.instance().openNewQueueWith(trackToPlay);
                }
            }
        }
    }

    @Override
    protected Track getItemAt(int position) {
        Track trackToPlay = null;
        if (mAbsRecyclerAdapter == null) {
            return null;
        }
        FileWrapper fileWrapper = mAbsRecyclerAdapter.getItemAt(position);
        if (fileWrapper != null) {
            File fileObject = fileWrapper.getFileObject();
            if (fileObject != null && fileObject.exists()) {
                trackToPlay = MediaStoreUtils.getTrack(fileObject.getAbsolutePath());
            }
        }
        return trackToPlay;
    }

    /**
     * Shuffle and play differ only in the last argument, true for shuffle; unknown view ids return
     * false so the caller can handle them.
     */
    public boolean handleFolderItemClick(FileWrapper storageFileWrapper, View view) {
        switch (view.getId()) {
            case R.id.expanded_item_shuffle_button:
                EonRepo.instance().openNewQueueFromFolder(storageFileWrapper, null, true);
                return true;
            case R.id.folder_item_play_button:
                EonRepo.instance().openNewQueueFromFolder(storageFileWrapper, null, false);
                return true;
            case R.id.folder_item_add_to_playlist:
                onAddToPlayListClicked(storageFileWrapper);
                return true;
            case R.id.folder_item_properties_button:
                showFolderProperties(storageFileWrapper);
                return true;
        }
        return false;
    }

    /**
     * The folder path is the filter for collecting track ids; with no tracks under it an alert is
     * shown instead of the dialog.
     */
    private void onAddToPlayListClicked(FileWrapper storageFileWrapper) {
        if (getHostFragment() != null) {
            List<String> acceptedTypes = new ArrayList<>();
            acceptedTypes.add(storageFileWrapper.getFileObject().getAbsolutePath());
            ArrayList<Integer> mediaList = MediaStoreUtils.getTracksIds(acceptedTypes);
            if (mediaList.size() > 0) {
                if (mAbsSelectableRVFragment != null && mAbsSelectableRVFragment.isAdded()) {
                    mAbsSelectableRVFragment.showAddToPlayListDialog(mediaList);
                }
            } else {
                getHostFragment().showAlerter(getHostFragment().getString(R.string.no_tracks), R.drawable.ic_error_black_24dp);
            }
        }
    }


    private void showFolderProperties(FileWrapper storageFileWrapper) {
        if (getHostFragment() != null && getHostFragment().isVisible()) {
            // showNow commits the bottom sheet at once, and only while the host fragment is
            // visible.
            FolderPropertiesBottomSheet
                    .newInstance(storageFileWrapper.getFileObject().getAbsolutePath())
                    .showNow(getHostFragment().getChildFragmentManager(), "FolderPropertiesBottomSheet");
        }
    }
}
