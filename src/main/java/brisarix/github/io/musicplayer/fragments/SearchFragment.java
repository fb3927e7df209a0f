/*
 * Runs a search screen where each edit of the search box sends the query and the checked category
 * filters to EonRepo, and an observer on the SearchViewModel results fills the list only when a
 * result's query equals the current one. The six filter checkboxes are read from AppSetting on
 * setup and written back when the filter panel's apply button is pressed, after which the panel
 * collapses and the search reruns. Taps on albums, artists, playlists and genres open screens or
 * start a new queue, while other items go to SearchOptionHandler. Multi-selection keys become
 * track ids on a background task before a bottom sheet opens.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.GenreActivity;
import brisarix.github.io.musicplayer.activities.PlayListActivity;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerSelectionAdapter;
import brisarix.github.io.musicplayer.adapters.SearchAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.albums.AlbumBS;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.SearchLoadResult;
import brisarix.github.io.musicplayer.architecture_components.view_models.SearchViewModel;
import brisarix.github.io.musicplayer.artists.ArtistActivity;
import brisarix.github.io.musicplayer.artists.ArtistBS;
import brisarix.github.io.musicplayer.bottom_sheets.MultiSelectionBottomSheet;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.dialogs.WaitDialog;
import brisarix.github.io.musicplayer.handlers.SearchOptionHandler;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.model.Key;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.reusable.BaseActivity;
import brisarix.github.io.musicplayer.util.IntentUtils;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;
import brisarix.github.io.musicplayer.util.StorageUtils;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.CustomSearchView;

public class SearchFragment extends AbsTracksActionRVFragment<Object, Key, BaseHolder<?>>
        implements View.OnClickListener, TextWatcher, RecyclerClickListener<Object>,
        QuestionDialog.QuestionListener {

    private static final String TAG = "SearchFragment";
    private static final String KEY_SEARCH_QUERY = "KEY_SEARCH_QUERY";

    private LinearLayout mRoot, mFilterLayout;
    private ImageView mFilterButton;

    private CheckBox mFilterTracks,
            mFilterAlbums,
            mFilterArtists,
            mFilterPlayLists,
            mFilterGenres,
            mFilterFolders;

    private CustomSearchView mCustomSearchView;

    private SearchAdapter mSearchAdapter;
    private SearchOptionHandler mSearchOptionHandler;

    private String mSearchQuery;
    /**
     * Drops a result when the fragment is detached, when it has no result list, or when its query
     * differs from mSearchQuery; so a slow result for "ro" that arrives after the user has typed
     * "rock" is discarded instead of replacing the newer list.
     */
    private final Observer<SearchLoadResult> mSearchObserver =
            new Observer<SearchLoadResult>() {
                @Override
                public void onChanged(SearchLoadResult searchLoadResult) {
                    if (!isAdded()) {
                        return;
                    }
                    if (searchLoadResult.getResults() != null) {
                        if (searchLoadResult.getQuery() != null
                                && searchLoadResult.getQuery().equals(mSearchQuery)) {
                            setupAdapter(searchLoadResult.getResults());
                        }
                    }
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts as an empty string so that initUI can call length() on it when no saved state
        // exists; a recreated fragment takes the query stored by onSaveInstanceState.
        mSearchQuery = "";

        if (savedInstanceState != null) {
            mSearchQuery = savedInstanceState.getString(KEY_SEARCH_QUERY);
        }
    }

    @Override
    protected void initUI(View rootView, Bundle savedInstanceState) {
        super.initUI(rootView, savedInstanceState);

        mFilterLayout = rootView.findViewById(R.id.filter_layout);
        mFilterButton = rootView.findViewById(R.id.filter_button);

        mCustomSearchView = rootView.findViewById(R.id.searchView);

        mFilterTracks = rootView.findViewById(R.id.filter_tracks);
        mFilterAlbums = rootView.findViewById(R.id.filter_albums);
        mFilterArtists = rootView.findViewById(R.id.filter_artists);
        mFilterPlayLists = rootView.findViewById(R.id.filter_playlists);
        mFilterGenres = rootView.findViewById(R.id.filter_genres);
        mFilterFolders = rootView.findViewById(R.id.filter_folders);

        mRoot = rootView.findViewById(R.id.root);

        // The saved query is put back into the box and the cursor moved to its end before the text
        // listener is attached, so this restore does not itself trigger onTextChanged and a second
        // search.
        mCustomSearchView.getSearchInput().setText(mSearchQuery);
        mCustomSearchView.getSearchInput().setSelection(mSearchQuery.length());
        mCustomSearchView.getSearchInput().requestFocus();
        mCustomSearchView.getSearchInput().addTextChangedListener(this);

        mFilterButton.setOnClickListener(this);
        rootView.findViewById(R.id.apply_filter_button).setOnClickListener(this);
        rootView.findViewById(R.id.clear_search_query_button).setOnClickListener(this);

        // Checkbox states come from the same AppSetting keys that saveSearchFilters writes, so the
        // choices made at the last apply are restored.
        setSearchFilters();
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
        super.initDataSource(activity, savedInstanceState);
        // The view model is scoped to this fragment; it is asked for results for the restored
        // query and the current checkbox states, and the observer is tied to the fragment's
        // lifecycle.
        SearchViewModel searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        searchViewModel
                .getSearchResults(mSearchQuery,
                        mFilterTracks.isChecked(),
                        mFilterAlbums.isChecked(),
                        mFilterArtists.isChecked(),
                        mFilterPlayLists.isChecked(),
                        mFilterGenres.isChecked(),
                        mFilterFolders.isChecked())
                .observe(this, mSearchObserver);

        // The keyboard is only requested when the host is a BaseActivity; any exception from that
        // call is printed and ignored so setup continues.
        try {
            if (activity instanceof BaseActivity)
                ((BaseActivity) activity).showSoftKeyboard(mCustomSearchView.getSearchInput());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setThemeColors(View rootView, ThemeConfig themeConfig) {
        super.setThemeColors(rootView, themeConfig);

        View topPanel = rootView.findViewById(R.id.top_bar);

        // Theme id 0 paints the top bar with the primary background colour and every other theme
        // uses the dedicated top panel colour; the null checks cover a layout without a top_bar
        // view.
        if (themeConfig.getSelectedThemeId() == 0) {
            if (topPanel != null)
                topPanel.setBackgroundColor(themeConfig.getPrimaryBackgroundColor());
        } else {
            if (topPanel != null)
                topPanel.setBackgroundColor(themeConfig.getTopPanelColor());
        }
    }

    @Override
    public int getSortType() {
        // Search results are shown in the order they arrive, so no sort mode is offered.
        return SortDialogNew.SORT_NONE;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Applying stops any fling first, persists the checkbox states, and then collapses the
        // panel, which reruns the search once the animation ends.
        if (view.getId() == R.id.apply_filter_button) {

            stopScrolling();

            saveSearchFilters();

            applyFilter();
        } else if (view.getId() == R.id.filter_button) {

            // Opening the panel rotates the filter icon to 180 degrees and closing rotates it back
            // to 0; any other visibility, such as INVISIBLE, leaves the panel unchanged.
            if (mFilterLayout.getVisibility() == View.GONE) {
                toggleFilterLayout(180, View.VISIBLE);
            } else if (mFilterLayout.getVisibility() == View.VISIBLE) {
                toggleFilterLayout(0, View.GONE);
            }

        } else if (view.getId() == R.id.clear_search_query_button) {

            // The clear button does two jobs: with text present it empties the box, which fires
            // onTextChanged and searches for the empty string; with an empty box it finishes the
            // host activity.
            if (mCustomSearchView.getSearchInput().length() > 0) {

                mCustomSearchView.getSearchInput().setText("");

            } else {
                if (getActivity() == null)
                    return;

                getActivity().finish();
            }
        }
    }

    /**
     * Collapses the filter panel with an animated transition and reruns the search for the current
     * query with the new filter states.
     */
    private void applyFilter() {

        Transition transition = new AutoTransition()
                .addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // The search is deferred until the collapse animation ends, and isAdded
                        // guards against the fragment having been detached while it ran.
                        if (isAdded())
                            searchFor(mSearchQuery);
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                });
        // The delayed transition must begin before the visibility change below so that the change
        // is captured and animated.
        TransitionManager.beginDelayedTransition(mRoot, new TransitionSet().addTransition(transition));

        mFilterButton.animate().rotation(0).setDuration(350).start();
        mFilterLayout.setVisibility(View.GONE);
    }

    /**
     * Animates the filter panel to the given visibility and turns the filter icon to the given
     * angle over 350 ms.
     */
    private void toggleFilterLayout(int rotation, int visibility) {

        stopScrolling();

        TransitionManager
                .beginDelayedTransition(mRoot, new TransitionSet()
                        .addTransition(new AutoTransition()));

        mFilterButton.animate().rotation(rotation).setDuration(350).start();
        mFilterLayout.setVisibility(visibility);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every edit triggers a full search with the whole current text, so typing "abc" sends
        // three queries: "a", "ab", "abc".
        searchFor(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Stores the query before asking the repository so the observer's equality check compares
     * results against this latest query; the checkbox states are read at call time.
     */
    private void searchFor(String query) {
        mSearchQuery = query;

        if (mSearchQuery != null) {
            showProgressBar();
            EonRepo
                    .instance()
                    .searchFor(mSearchQuery,
                            mFilterTracks.isChecked(),
                            mFilterAlbums.isChecked(),
                            mFilterArtists.isChecked(),
                            mFilterPlayLists.isChecked(),
                            mFilterGenres.isChecked(),
                            mFilterFolders.isChecked()
                    );
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SEARCH_QUERY, mSearchQuery);
    }

    @Override
    protected AbsRecyclerSelectionAdapter<Object, Key, BaseHolder<?>> createSelectableAdapter(
            List<Object> list) {

        // The adapter and option handler are created here, so both stay null until the first
        // result list is set up, which is why click, delete and activity-result paths check them
        // for null.
        mSearchAdapter = new SearchAdapter(getActivity(), list, AppSetting.getThemeConfigs());
        // Stable ids let the list keep item identity across updates to the result list.
        mSearchAdapter.setHasStableIds(true);
        mSearchAdapter.setRecyclerClickListener(this);
        mSearchOptionHandler = new SearchOptionHandler(this, mSearchAdapter);

        return mSearchAdapter;
    }

    @Override
    protected void openSelectionOptions(ArrayList<Key> ids, ArrayList<Object> originalItems) {
        // Selected keys may need a lookup to become track ids, so the conversion runs on a
        // background task rather than on the main thread.
        new KeyConverterTask(this, ids).execute();
    }

    /**
     * showNow commits the bottom sheet synchronously instead of scheduling the transaction.
     */
    private void showSelectionOptionsDialog(ArrayList<Integer> trackIds) {
        MultiSelectionBottomSheet
                .newInstance(trackIds)
                .showNow(getChildFragmentManager(), "MultiSelectionBottomSheet");
    }

    @Override
    protected void deleteItems(ArrayList<Integer> trackIds) {
        if (mSearchOptionHandler != null)
            mSearchOptionHandler.deleteTracks(trackIds);
    }

    @Override
    public void onRecyclerItemLongClicked(Object item, View itemView, int position) {
        // Albums and artists get their own bottom sheets on long press; any other item falls back
        // to the superclass handling.
        if (item instanceof Album) {
            AlbumBS.
                    newInstance(((Album) item).id)
                    .show(getChildFragmentManager());

        } else if (item instanceof Artist) {

            ArtistBS.
                    newInstance(((Artist) item).getId())
                    .show(getChildFragmentManager());

        } else {
            super.onRecyclerItemLongClicked(item, itemView, position);
        }
    }

    @Override
    public void onRecyclerItemClicked(Object item, View view, int position) {
        // While the adapter is in selection mode a tap toggles the item and handleSelection
        // returns true, so no navigation or playback follows.
        if (mSearchAdapter != null) {
            if (mSearchAdapter.handleSelection(item, position))
                return;
        }

        if (item instanceof Album) {

            Album album = (Album) item;
            // The play-now button on an album row replaces the queue with that album; a tap
            // elsewhere on the row opens the album screen.
            if (view.getId() == R.id.play_now_button) {

                EonRepo
                        .instance()
                        .openNewQueueFromAlbum(album.id);

            } else {
                IntentUtils.startAlbumActivity(getActivity(), album);
            }

        } else if (item instanceof Artist) {

            Artist artist = (Artist) item;
            // For artists the play-now button starts a queue from the artist's id, and any other
            // tap opens ArtistActivity with that id under "KEY_ARTIST".
            if (view.getId() == R.id.play_now_button) {

                EonRepo
                        .instance()
                        .openNewQueueFromArtist(artist.getId());

            } else {

                Intent intent = new Intent(getActivity(), ArtistActivity.class);
                intent.putExtra("KEY_ARTIST", artist.getId());
                startActivity(intent);
            }

        } else if (item instanceof Playlist) {

            // Playlists have no play-now branch: any tap opens PlayListActivity with the playlist
            // object as an extra.
            Playlist playlist = (Playlist) item;
            Intent intent = new Intent(getActivity(), PlayListActivity.class);
            intent.putExtra("KEY_PLAYLIST", playlist);
            startActivity(intent);

        } else if (item instanceof Genre) {

            Genre genre = (Genre) item;
            if (view.getId() == R.id.play_now_button) {

                EonRepo
                        .instance()
                        .openNewQueueFromGenre(genre.getId());

            } else {

                Intent intent = new Intent(getContext(), GenreActivity.class);
                intent.putExtra("KEY_GENRE", genre);
                startActivity(intent);
            }

        } else {

            // Items that are not albums, artists, playlists or genres are passed on by adapter
            // position.
            handleRecyclerItemClick(item, view, position);

        }
    }

    /**
     * The option handler first gets a chance to act on the tapped view; if it reports the click as
     * unhandled, playback starts from this position.
     */
    private void handleRecyclerItemClick(Object item, View view, int position) {

        if (mSearchOptionHandler != null) {
            boolean isHandled = mSearchOptionHandler.handleItemClick(view, position);

            if (!isHandled)
                mSearchOptionHandler.playAllTracksFromSelectedPosition(position);
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSearchOptionHandler != null) {
            mSearchOptionHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void didConfirmDelete(List<Integer> trackIds, int adapterPosition) {
        if (mSearchOptionHandler != null)
            mSearchOptionHandler.deleteTracks(trackIds);
    }


    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // 664: request for SD card write permissions
        if (requestCode == 664) {
            try {
                // Opening the tree picker can fail, so an exception is caught and reported to the
                // user with an alert instead of propagating.
                StorageUtils.openTreePicker(this);
            } catch (Exception e) {
                e.printStackTrace();
                showAlerter(getString(R.string.sd_card_permissions_failed_message), R.drawable.ic_error_black_24dp);
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Declining the SD card request only informs the user; nothing else is attempted.
        if (requestCode == 664) {
            showAlerter(getString(R.string.sd_card_permissions_denied_message), R.drawable.ic_error_black_24dp);
        }
    }

    /**
     * These keys must match the ones in setSearchFilters exactly, or a saved filter will never be
     * read back.
     */
    private void saveSearchFilters() {
        AppSetting.saveSearchFilter("FILTER_TRACK_KEY", mFilterTracks.isChecked());
        AppSetting.saveSearchFilter("FILTER_ALBUM_KEY", mFilterAlbums.isChecked());
        AppSetting.saveSearchFilter("FILTER_ARTIST_KEY", mFilterArtists.isChecked());
        AppSetting.saveSearchFilter("FILTER_PLAYLIST_KEY", mFilterPlayLists.isChecked());
        AppSetting.saveSearchFilter("FILTER_GENRES_KEY", mFilterGenres.isChecked());
        AppSetting.saveSearchFilter("FILTER_FOLDERS_KEY", mFilterFolders.isChecked());
    }

    private void setSearchFilters() {
        mFilterTracks.setChecked(AppSetting.isFilterEnabled("FILTER_TRACK_KEY"));
        mFilterAlbums.setChecked(AppSetting.isFilterEnabled("FILTER_ALBUM_KEY"));
        mFilterArtists.setChecked(AppSetting.isFilterEnabled("FILTER_ARTIST_KEY"));
        mFilterPlayLists.setChecked(AppSetting.isFilterEnabled("FILTER_PLAYLIST_KEY"));
        mFilterGenres.setChecked(AppSetting.isFilterEnabled("FILTER_GENRES_KEY"));
        mFilterFolders.setChecked(AppSetting.isFilterEnabled("FILTER_FOLDERS_KEY"));
    }

    public SearchAdapter getAdapter() {
        return mSearchAdapter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search;
    }

    /**
     * Turns selection keys into track ids off the main thread while a wait dialog is shown, then
     * opens the multi-selection sheet. The fragment is held weakly so the task does not keep a
     * destroyed fragment alive, and each callback checks that it is still there.
     */
    private static class KeyConverterTask extends AsyncTask<Void, Void, ArrayList<Integer>> {
        private final WeakReference<SearchFragment> mSearchFragmentWeakReference;
        private final ArrayList<Key> mKeys;
        private WaitDialog mWaitDialog;

        public KeyConverterTask(SearchFragment searchFragment, ArrayList<Key> keys) {
            mSearchFragmentWeakReference = new WeakReference<>(searchFragment);
            mKeys = keys;
        }

        @Override
        protected void onPreExecute() {
            if (mSearchFragmentWeakReference.get() != null) {
                // onPreExecute runs on the main thread, so the dialog can be shown here before the
                // background work starts.
                mWaitDialog = WaitDialog.newInstance(mSearchFragmentWeakReference.get().getString(R.string.wait_label));
                mWaitDialog.show(mSearchFragmentWeakReference.get().getChildFragmentManager());
            }
        }

        @Override
        protected ArrayList<Integer> doInBackground(Void... voids) {
            try {
                ArrayList<Integer> list = new ArrayList<>();

                // Integer keys are used as they are; a String key is resolved through
                // MediaStoreUtils.getTrackId and skipped when that returns -1; keys of any other
                // type are ignored. For example keys [5, "x"] where "x" resolves to -1 give [5].
                for (Key key : mKeys) {
                    if (key.get() instanceof Integer) {
                        list.add((Integer) key.get());
                    } else if (key.get() instanceof String) {
                        int id = MediaStoreUtils.getTrackId((String) key.get());
                        if (id != -1)
                            list.add(id);
                    }
                }

                return list;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception during conversion yields null, which onPostExecute treats as "show no
            // bottom sheet".
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Integer> trackIds) {
            super.onPostExecute(trackIds);
            if (mSearchFragmentWeakReference.get() != null) {
                if (mWaitDialog != null)
                    mWaitDialog.dismissAllowingStateLoss();

                // A successful conversion always produces a list, even an empty one when no key
                // resolves, and that list is passed to the bottom sheet as is.
                if (trackIds != null)
                    mSearchFragmentWeakReference.get().showSelectionOptionsDialog(trackIds);
            }
        }
    }
}
