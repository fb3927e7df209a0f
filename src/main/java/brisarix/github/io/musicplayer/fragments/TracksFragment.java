/*
 * Observes the activity-scoped track list. For each non-null update it applies the stored sort
 * column before handing the list to setupAdapter. It also answers the sort-handler queries with a
 * description of the stored column and order, and opens the sort dialog on request.
 */
package brisarix.github.io.musicplayer.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import brisarix.github.io.musicplayer.architecture_components.view_models.MainViewModel;
import brisarix.github.io.musicplayer.interfaces.SortInteractionHandler;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.SortMetaData;

/**
 * Songs page: every track from the media store, in the sort chosen in settings.
 */
public class TracksFragment extends BaseTracksFragment implements SortInteractionHandler {

    private static final String TAG = "TracksFragment";

    @Override
    protected void initTracksSource(FragmentActivity activity, Bundle savedInstanceState) {
        // Shared with the activity's other pages; a sort change reloads this list in the repository.
        new ViewModelProvider(activity).get(MainViewModel.class).getAllTracks().observe(this, tracks -> {
            if (isAdded() && tracks != null) {
                // Runs before setupAdapter, so the adapter is built after the stored sort column
                // has been applied.
                applyTrackSort(AppSetting.getTrackSortColumn());
                setupAdapter(tracks);
            }
        });
    }

    @Override
    public String getSelectedSort() {
        // Returns null when detached, because building the description needs the context.
        return isAdded() ? new SortMetaData(AppSetting.getTrackSortColumn(), AppSetting.getTracksSortOrder()).getSortDescription(getContext()) : null;
    }

    @Override
    public void openSortDialog() {
        showSortDialog();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
