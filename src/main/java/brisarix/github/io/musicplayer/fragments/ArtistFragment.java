/*
 * Shows one artist's content in a selectable recycler list, loaded through ArtistViewModel for the
 * artist id passed in the arguments bundle. Each loaded result for that artist rebuilds the
 * adapter. When automatic artwork download is on and the first entry is not a CustomCoverUri, a
 * background task fetches artist details from two REST endpoints, saves them as a CustomCoverUri
 * and asks EonRepo to reload artist data. Item clicks open albums, toggle multi-selection or play
 * the artist's tracks through ArtistTracksOptionHandler, which is created with the adapter and
 * also handles deletes and activity results.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.AlbumActivity;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerSelectionAdapter;
import brisarix.github.io.musicplayer.adapters.ArtistAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.ArtistDataLoadResult;
import brisarix.github.io.musicplayer.architecture_components.view_models.ArtistViewModel;
import brisarix.github.io.musicplayer.bottom_sheets.MultiSelectionBottomSheet;
import brisarix.github.io.musicplayer.handlers.ArtistTracksOptionHandler;
import brisarix.github.io.musicplayer.interfaces.MenuHandler;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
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
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

/**
 * Items are typed as Object because the list holds several kinds, which click handling tells apart
 * with instanceof, and selection is tracked by Integer position.
 */
public class ArtistFragment extends AbsTracksActionRVFragment<Object, Integer, BaseHolder<?>>
        implements RecyclerClickListener<Object>, MenuHandler {

    private static final String TAG = "ArtistFragment";

    private ArtistAdapter mAdapter;
    private ArtistTracksOptionHandler mTracksOptionHandler;
    /**
     * Keeps its initial value until initDataSource reads the id from the arguments, and loaded
     * results are shown only when their artist id matches it.
     */
    private long mArtistId = -687;

    /**
     * Stores only the artist's id under KEY_ARTIST, and initDataSource looks the artist up again
     * from the media store, so the Artist object itself is not kept.
     */
    public static ArtistFragment newInstance(Artist artist) {
        Bundle args = new Bundle();
        args.putLong("KEY_ARTIST", artist.getId());
        ArtistFragment instance = new ArtistFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_artist_new;
    }

    @Override
    protected void initDataSource(FragmentActivity fragmentActivity, Bundle savedInstanceState) {
        super.initDataSource(fragmentActivity, savedInstanceState);
        // Without arguments there is no artist id to load, so the empty view is shown and no
        // observer is registered.
        if (getArguments() == null) {
            configEmptyView();
            return;
        }
        mArtistId = getArguments().getLong("KEY_ARTIST");
        // If the media store has no artist for this id, nothing is observed and setupAdapter is
        // never called.
        final Artist artist = MediaStoreUtils.getArtistById(mArtistId);
        if (artist != null) {
            ArtistViewModel viewModel = ViewModelProviders.of(this).get(ArtistViewModel.class);
            viewModel.getArtistData(artist).observe(this, new Observer<ArtistDataLoadResult>() {
                @Override
                public void onChanged(ArtistDataLoadResult result) {
                    if (isAdded()) {
                        if (result != null) {
                            if (result.getArtist() != null) {
                                // Results whose artist has a different id are ignored, so they
                                // cannot replace this artist's list.
                                if (result.getArtist().getId() == mArtistId) {
                                    setupAdapter(result.getDataSet());
                                    scrollTo(0);
                                    // The download is skipped when the dataset is empty or its
                                    // first entry is already a CustomCoverUri, the type the
                                    // download task saves.
                                    if (AppSetting.sAutoDownloadArtworks &&
                                            result.getDataSet().size() > 0
                                            && !(result.getDataSet().get(0) instanceof CustomCoverUri)) {
                                        new DownloadArtworkTask(artist, ArtistFragment.this).execute();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onRecyclerItemClicked(Object item, View view, int position) {
        Logger.d(TAG, "onRecyclerItemClicked=" + position);
        if (item instanceof Album) {
            Album album = (Album) item;
            Intent intent = new Intent(getActivity(), AlbumActivity.class);
            intent.putExtra("KEY_ALBUM", album.id);
            startActivity(intent);
            return;
        }
        if (mAdapter != null) {
            if (mAdapter.handleSelection(item, position)) {
                Logger.d(TAG, "Multi selection mode is on.");
                return;
            }
        }
        // Without an adapter or its items there is nothing to play, so the click is dropped.
        if (mAdapter == null || mAdapter.getAllItems() == null) {
            return;
        }
        if (mTracksOptionHandler.handleItemClick(view, position)) {
            return;
        }

        if (item instanceof Track) {
            // getAllTracks keeps only Track entries, so this list skips albums and any other
            // entries in the adapter.
            if (checkActiveTrack((Track) item, getAllTracks())) {
                return;
            }
        }
        if (mTracksOptionHandler != null) {
            mTracksOptionHandler.playAllTracksFromSelectedPosition(position);
        }
    }

    /**
     * Opens a new shuffled queue from the Track entries only; an artist with no tracks leaves the
     * current queue untouched.
     */
    private void shufflePlayList() {
        if (mAdapter != null) {
            List<Track> tracks = getAllTracks();
            if (tracks.size() > 0) {
                EonRepo.instance().openNewQueueWithShuffle(tracks);
            }
        }
    }

    /**
     * Walks the adapter items in order and keeps only Track instances. Callers must ensure
     * mAdapter is non-null, as both callers here check first.
     */
    private List<Track> getAllTracks() {
        List<Track> tracks = new ArrayList<>();
        for (Object object : mAdapter.getAllItems()) {
            if (object instanceof Track) {
                tracks.add(((Track) object));
            }
        }
        return tracks;
    }

    public ArtistAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected AbsRecyclerSelectionAdapter<Object, Integer, BaseHolder<?>> createSelectableAdapter(
            List<Object> items) {
        // Each call replaces mAdapter, but the option handler is created only on the first call,
        // so it keeps the adapter it was first given.
        mAdapter = new ArtistAdapter(getActivity(), items, AppSetting.getThemeConfigs());
        // RecyclerView's stable-id mode requires the adapter to return a distinct id for each
        // item.
        mAdapter.setHasStableIds(true);
        mAdapter.setRecyclerClickListener(this);
        if (mTracksOptionHandler == null) {
            mTracksOptionHandler = new ArtistTracksOptionHandler(this, mAdapter);
        }
        return mAdapter;
    }

    @Override
    protected void openSelectionOptions(ArrayList<Integer> selectedItemPositions,
                                        ArrayList<Object> selectedItems) {
        // showNow attaches the sheet before this method returns. Only the positions are passed;
        // the selected objects are not used.
        MultiSelectionBottomSheet.newInstance(selectedItemPositions)
                .showNow(getChildFragmentManager(), MultiSelectionBottomSheet.class.getSimpleName());
    }

    @Override
    protected void deleteItems(ArrayList<Integer> selectedItems) {
        // Deletion is delegated by position. Before any adapter exists there is no handler, so the
        // request is ignored.
        if (mTracksOptionHandler != null) {
            mTracksOptionHandler.deleteTracks(selectedItems);
        }
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    @Override
    public int getSortType() {
        return 98;
    }

    @Override
    public boolean handleMenuClick(int position, IconPowerMenuItem item) {
        // Only the menu item with id 9 is handled here; returning false leaves all other items to
        // the caller.
        if (item.getId() == 9) {
            shufflePlayList();
            return true;
        }
        return false;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTracksOptionHandler != null) {
            mTracksOptionHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean shouldDisplayFloatingControls() {
        return super.shouldDisplayFloatingControls();
    }

    /**
     * Holds the fragment only weakly so a running download does not keep it reachable, while the
     * Artist is held strongly.
     */
    private static class DownloadArtworkTask extends AsyncTask<Void, Void, LastFMEntity> {

        private Artist mArtist;
        private WeakReference<ArtistFragment> mWeakArtistFragment;
        private RestService mRestService;

        DownloadArtworkTask(Artist artist, ArtistFragment artistFragment) {
            mArtist = artist;
            mWeakArtistFragment = new WeakReference<>(artistFragment);
            mRestService = new RestService();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If the fragment is already gone, the task is marked cancelled without interrupting,
            // and AsyncTask then skips onPostExecute.
            if (mWeakArtistFragment.get() == null) {
                cancel(false);
            }
        }

        @Override
        protected LastFMEntity doInBackground(Void... voids) {
            // Both requests run synchronously on this worker thread via execute(). Any exception,
            // including network failures, is caught and yields null.
            try {
                if (mArtist != null) {
                    ArtistResponse artistResponse = mRestService.getLastFMApi()
                            .getArtist(mArtist.getName()).execute().body();
                    if (artistResponse != null) {
                        LastFMEntity entity = artistResponse.getArtist();
                        Logger.d(TAG, "Loaded artist " + entity.getName()
                                + " id=" + entity.getId()
                                + " have " + entity.getImages().size() + " images");
                        DeezerArtistResponse deezerArtistResponse =
                                mRestService.getDeezerApi()
                                        .getArtist(mArtist.getName())
                                        .execute()
                                        .body();
                        // An entity is returned only when the second request finds at least one
                        // artist, and the first match's cover URL becomes the largest image.
                        // Otherwise null is returned and nothing is saved.
                        if (deezerArtistResponse != null
                                && deezerArtistResponse.artists != null
                                && deezerArtistResponse.artists.size() > 0) {
                            entity.setLargestImage(deezerArtistResponse
                                    .artists.get(0).getCoverUrl());
                            return entity;
                        }
                        return null;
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
            // Runs on the main thread; the saved CustomCoverUri is keyed by the artist's key and
            // carries the large image URL, summary and content text.
            if (lastFMEntity != null && mArtist != null) {
                CustomCoverUri customCoverUri = new CustomCoverUri(mArtist.getKey(),
                        lastFMEntity.getLargeImageUrl(), lastFMEntity.getSummary(),
                        lastFMEntity.getContent());
                EonRepo.instance().saveArtworkUriAsync(customCoverUri, new EonRepo.ExecutorJobListener<Object>() {
                    @Override
                    public void onJobComplete(Object object) {

                    }

                    @Override
                    public void onJobComplete() {
                        // The reload is requested only while the fragment still exists; the
                        // object-result and failure callbacks do nothing.
                        if (mWeakArtistFragment.get() != null) {
                            EonRepo.instance().forceReloadArtistData();
                        }
                    }

                    @Override
                    public void onJobFailed() {

                    }
                });
            }
        }
    }
}
