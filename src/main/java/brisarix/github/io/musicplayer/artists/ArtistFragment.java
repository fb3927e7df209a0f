/*
 * Lists one artist's albums and tracks in a selectable recycler view and runs playback actions on
 * them. initDataSource reads the artist id from the arguments and observes the view model's data
 * for that id, rebuilding the adapter on each matching result. On the first eligible result,
 * DownloadArtworkTask fetches artist info in the background and saves it as a CustomCoverUri. It
 * then triggers a reload that returns through the same observer. Album clicks open AlbumActivity;
 * other clicks pass through selection, the track option handler and playback, while the floating
 * controls and the host's menu act on every Track item in the adapter.
 */
package brisarix.github.io.musicplayer.artists;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerSelectionAdapter;
import brisarix.github.io.musicplayer.adapters.ArtistAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.activities.AlbumActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.ArtistWithTracksAndAlbums;
import brisarix.github.io.musicplayer.bottom_sheets.MultiSelectionBottomSheet;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.fragments.AbsTracksActionRVFragment;
import brisarix.github.io.musicplayer.handlers.ArtistTracksOptionHandler;
import brisarix.github.io.musicplayer.interfaces.MenuHandler;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.interfaces.SlidingUpPanelResponder;
import brisarix.github.io.musicplayer.lastfm.ArtistResponse;
import brisarix.github.io.musicplayer.lastfm.DeezerArtistResponse;
import brisarix.github.io.musicplayer.lastfm.LastFMEntity;
import brisarix.github.io.musicplayer.lastfm.RestService;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.StorageUtils;
import brisarix.github.io.musicplayer.architecture_components.view_models.ArtistViewModel;
import retrofit2.Response;

/**
 * A simple fragment to display the list of tracks against a particular
 * {@link Artist}
 */
public class ArtistFragment extends AbsTracksActionRVFragment<Object, Integer, BaseHolder<?>> implements
        RecyclerClickListener<Object>,
        MenuHandler, View.OnClickListener, QuestionDialog.QuestionListener {

    private static final String TAG = "ArtistFragment";
    /**
     * Holds the id read from the arguments; the observer ignores results for any other artist id.
     */
    private long mArtistId = -687;
    /**
     * Limits automatic artwork downloads to one per fragment instance; it is only ever
     * incremented.
     */
    private int mDownloadAttempts = 0;

    private ArtistAdapter mAdapter;

    private ArtistTracksOptionHandler mTracksOptionHandler;

    public ArtistFragment() {
        //Required
    }

    public static ArtistFragment newInstance(Artist info) {
        Bundle args = new Bundle();
        // Only the artist id goes into the arguments; the fragment loads everything else through
        // its view model.
        args.putLong(ArtistActivity.KEY_ARTIST, info.getId());
        ArtistFragment fragment = new ArtistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
        super.initDataSource(activity, savedInstanceState);
        // Without arguments there is no artist id, so the empty view is shown and nothing is
        // observed.
        if (getArguments() == null) {
            configEmptyView();
            return;
        }

        mArtistId = getArguments().getLong(ArtistActivity.KEY_ARTIST);
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes and keeps serving the same data.
        ArtistViewModel mArtistWithTracksViewModel = new ViewModelProvider(this).get(ArtistViewModel.class);
        mArtistWithTracksViewModel.getArtistData(mArtistId).observe(this, new Observer<ArtistWithTracksAndAlbums>() {
            @Override
            public void onChanged(ArtistWithTracksAndAlbums results) {
                // Drops results that arrive after the fragment is detached, are incomplete, or
                // belong to a different artist id.
                if (!isAdded() || results == null || results.artist == null || results.artist.getId() != mArtistId) {
                    return;
                }
                //Prepare
                setupAdapter(results.dataSet);
                //Update ui
                scrollTo(0);
                // Downloads at most once, only when the auto-download setting is on and the first
                // entry is not already a CustomCoverUri. The size check keeps get(0) from failing
                // on an empty data set.
                if (mDownloadAttempts < 1 && AppSetting.sAutoDownloadArtworks && results.dataSet.size() > 0 && !(results.dataSet.get(0) instanceof CustomCoverUri)) {
                    mDownloadAttempts++;
                    // The task holds the fragment weakly, so a closed screen is not kept alive
                    // while the network calls run.
                    new DownloadArtworkTask(results.artist, ArtistFragment.this).execute();
                }
            }
        });
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_artist_new;
    }

    @Override
    public int getSortType() {
        return SortDialogNew.VIEW_ARTIST;
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    @Override
    protected AbsRecyclerSelectionAdapter<Object, Integer, BaseHolder<?>> createSelectableAdapter(List<Object> datSource) {
        // Stable ids let RecyclerView match rows by id across data changes.
        mAdapter = new ArtistAdapter(getActivity(), datSource, AppSetting.getThemeConfigs());
        mAdapter.setHasStableIds(true);
        mAdapter.setRecyclerClickListener(this);

        // The option handler is built only on the first call, with the adapter created in that
        // call.
        if (mTracksOptionHandler == null) {
            mTracksOptionHandler = new ArtistTracksOptionHandler(this, mAdapter);
        }

        return mAdapter;
    }

    @Override
    protected void openSelectionOptions(ArrayList<Integer> selectedItemIds, ArrayList<Object> selectedItems) {
        // Only the selected ids go to the bottom sheet; the selected item objects are not used
        // here.
        MultiSelectionBottomSheet.newInstance(selectedItemIds).showNow(getChildFragmentManager(), "MultiSelectionBottomSheet");
    }

    @Override
    protected void deleteItems(ArrayList<Integer> selectedTrackIds) {
        if (mTracksOptionHandler != null) {
            mTracksOptionHandler.deleteTracks(selectedTrackIds);
        }
    }

    @Override
    public boolean handleMenuClick(int pos, IconPowerMenuItem item) {
        // 9 is the shuffle menu option
        if (item.getId() == IconPowerMenuItem.SHUFFLE) {
            // Returning true marks the shuffle item as consumed; any other item returns false so
            // the caller can handle it.
            shufflePlayList();
            return true;
        }
        return false;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTracksOptionHandler != null) {
            // All activity results go to the track option handler when it exists.
            mTracksOptionHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onListPopulated() {
        super.onListPopulated();
        // shouldDisplayFloatingControls returns true here, so a populated list always shows the
        // floating controls.
        if (!shouldDisplayFloatingControls()) {
            return;
        }

        showFloatingControls();
    }


    @Override
    protected void setupFloatingControls(SlidingUpPanelResponder slidingUpPanelDelegate) {
        slidingUpPanelDelegate.setupFloatingControls(this);
    }

    @Override
    public boolean shouldDisplayFloatingControls() {
        return true;
    }

    @Override
    protected void onListEmpty() {
        super.onListEmpty();
        // An empty list hides the controls again, so play and shuffle are not offered when there
        // is nothing to play.
        hideFloatingControls(true);
    }

    @Override
    public void onRecyclerItemClicked(Object item, View itemView, final int position) {
        // Album rows open AlbumActivity with the album id; every other row is treated as a
        // possible track.
        if (item instanceof Album) {
            Album album = (Album) item;
            Intent intent = new Intent(getActivity(), AlbumActivity.class);
            intent.putExtra("KEY_ALBUM", album.id);
            startActivity(intent);
        } else {
            // Selection mode is on, execute this and bail out
            if (mAdapter != null && mAdapter.handleSelection(item, position)) {
                Logger.d(TAG, "Multi selection mode is on.");
                return;
            }

            // The order matters. Selection mode comes first, then the option handler, which may
            // consume the click. Next, checkActiveTrack may end handling for a Track, and only
            // then does playback start from this position.
            if (mAdapter != null && mAdapter.getAllItems() != null) {
                if (mTracksOptionHandler.handleItemClick(itemView, position))
                    return;

                if (item instanceof Track) {
                    if (checkActiveTrack((Track) item, getAllTracks()))
                        return;
                }

                //Play this track
                if (mTracksOptionHandler != null) {
                    mTracksOptionHandler.playAllTracksFromSelectedPosition(position);
                }
            }
        }
    }

    private void shufflePlayList() {
        if (mAdapter != null) {
            // From the menu, shuffle does nothing on an empty track list; the floating shuffle
            // button passes the list on regardless.
            List<Track> tracks = getAllTracks();
            if (tracks.size() > 0) {
                EonRepo.instance().openNewQueueWithShuffle(tracks);
            }
        }
    }

    private List<Track> getAllTracks() {
        List<Track> tracks = new ArrayList<>();
        // Keeps only the Track entries of the mixed adapter list, in display order, so album and
        // cover rows are skipped.
        for (Object item : mAdapter.getAllItems()) {
            if (item instanceof Track) {
                tracks.add((Track) item);
            }
        }
        return tracks;
    }

    @Override
    public void onClick(View v) {
        // Each floating action first toggles the floating controls, then acts on all tracks;
        // shuffle_button and action_shuffle share one path.
        switch (v.getId()) {
            case R.id.shuffle_button:
            case R.id.action_shuffle: {
                toggleFloatingControls();
                shuffleTracks();
                break;
            }
            case R.id.action_play: {
                toggleFloatingControls();
                playTracks();
                break;
            }
            case R.id.action_add_to_queue: {
                toggleFloatingControls();
                addAllTracksToQueue();
                break;
            }
        }
    }

    private void shuffleTracks() {
        if (mAdapter != null) {
            List<Track> tracks = getAllTracks();
            EonRepo.instance().openNewQueueWithShuffle(tracks);
        }
    }

    private void playTracks() {
        if (mAdapter != null) {
            List<Track> tracks = getAllTracks();
            EonRepo.instance().openNewQueueWith(tracks);
        }
    }

    private void addAllTracksToQueue() {
        if (mAdapter != null) {
            List<Track> tracks = getAllTracks();
            // The returned count is how many tracks were appended. For example, 5 formats the
            // added message with 5 and the play queue label, while 0 shows the duplicate_track
            // message.
            int songAddedCount = EonRepo.instance().appendTracksToActiveQueue(tracks);
            if (songAddedCount > 0) {
                showAlerter(String.format(getString(R.string.song_added_to_label), songAddedCount, getString(R.string.play_queue_label)), R.drawable.ic_info_outline_white_24dp);
                // The play queue is refreshed only when something was actually added.
                EonRepo.instance().updatePlayQueue(false, false);
            } else {
                showAlerter(getString(R.string.duplicate_track), R.drawable.ic_info_outline_white_24dp);
            }
        }
    }

    /**
     * Confirmation from the delete question dialog deletes the given ids; adapterPosition is not
     * used.
     */
    @Override
    public void didConfirmDelete(List<Integer> itemIds, int adapterPosition) {
        if (mTracksOptionHandler != null) {
            mTracksOptionHandler.deleteTracks(itemIds);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // 664: SD card access request
        if (requestCode == 664) {
            // Opening the tree picker can throw; the failure is shown as an alert instead of
            // crashing the screen.
            try {
                StorageUtils.openTreePicker(this);
            } catch (Exception e) {
                e.printStackTrace();
                showAlerter(getString(R.string.sd_card_permissions_failed_message), R.drawable.ic_error_black_24dp);
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Declining the same request only shows the denied message.
        if (requestCode == 664) {
            showAlerter(getString(R.string.sd_card_permissions_denied_message), R.drawable.ic_error_black_24dp);
        }
    }

    /**
     * Null until createSelectableAdapter runs, since that is the only place mAdapter is assigned.
     */
    public ArtistAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Fetches artist details from Last.fm and then the first matching Deezer artist's cover URL.
     * The combined result is saved as the artist's custom cover.
     */
    private static class DownloadArtworkTask extends AsyncTask<Void, Void, LastFMEntity> {

        private final Artist mArtist;
        private final WeakReference<ArtistFragment> mWeakArtistFragment;
        private final RestService mRestService;

        DownloadArtworkTask(Artist artist, ArtistFragment artistFragment) {
            this.mArtist = artist;
            this.mWeakArtistFragment = new WeakReference<>(artistFragment);
            this.mRestService = new RestService();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // If the fragment has already been collected, the task is cancelled, and AsyncTask
            // then calls onCancelled instead of onPostExecute, so nothing is saved.
            if (mWeakArtistFragment.get() == null) {
                this.cancel(false);
            }
        }

        @Override
        protected LastFMEntity doInBackground(Void... voids) {
            try {
                if (mArtist != null) {
                    // Both requests run synchronously on the background thread. A result is
                    // returned only when Last.fm gives a body and Deezer finds at least one
                    // artist; every other outcome, including an exception, yields null.
                    Response<ArtistResponse> response = mRestService.getLastFMApi().getArtist(mArtist.getName()).execute();
                    if (response.body() != null) {
                        LastFMEntity info = response.body().getArtist();
                        Response<DeezerArtistResponse> deezerResponse = mRestService.getDeezerApi().getArtist(mArtist.getName()).execute();
                        if (deezerResponse.body() != null) {
                            DeezerArtistResponse res = deezerResponse.body();
                            if (res.artists != null && res.artists.size() > 0) {
                                // Deezer's first matching artist supplies the URL set as the
                                // largest image.
                                info.setLargestImage(res.artists.get(0).getCoverUrl());
                                return info;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LastFMEntity lastFMEntity) {
            super.onPostExecute(lastFMEntity);

            // A null result means a request failed or found nothing, and no cover is saved.
            if (lastFMEntity != null && mArtist != null) {
                // The cover is keyed by the artist key and also carries the Last.fm summary and
                // content text.
                CustomCoverUri cover = new CustomCoverUri(
                        mArtist.getKey(),
                        lastFMEntity.getLargeImageUrl(),
                        lastFMEntity.getSummary(),
                        lastFMEntity.getContent());
                EonRepo.instance().saveArtworkUriAsync(cover, new EonRepo.ExecutorJobListener<Object>() {
                    @Override
                    public void onJobComplete() {
                        // The reload runs only while the fragment still exists. It comes back
                        // through the observer in initDataSource, where mDownloadAttempts already
                        // at 1 prevents a second download.
                        if (mWeakArtistFragment.get() != null) {
                            EonRepo.instance().forceReloadArtistData();
                        }
                    }

                    @Override
                    public void onJobComplete(Object result) {
                    }

                    @Override
                    public void onJobFailed() {
                    }
                });
            }
        }
    }
}
