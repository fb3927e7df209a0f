/*
 * Shows a home screen with horizontal lists of the top tracks and top artists, a button that opens
 * the most-played playlist, and an optional statistics child fragment. initUI sets up both
 * recyclers and shows the loading state. initDataSource then observes the home feed. On each
 * emission the loading flag is cleared and each list's adapter is either created on the first call
 * or given the new list, and then shown or hidden by its item count. Menu clicks save the stats
 * setting and add or remove the child fragment under one fixed tag, which is also used on startup.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.PlayListActivity;
import brisarix.github.io.musicplayer.adapters.TopArtistsAdapter;
import brisarix.github.io.musicplayer.adapters.TopTracksAdapter;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.view_models.HomeFeed;
import brisarix.github.io.musicplayer.architecture_components.view_models.MainViewModel;
import brisarix.github.io.musicplayer.artists.ArtistActivity;
import brisarix.github.io.musicplayer.databinding.FragmentHomeBinding;
import brisarix.github.io.musicplayer.home.StatisticsFragment;
import brisarix.github.io.musicplayer.interfaces.MenuHandler;
import brisarix.github.io.musicplayer.interfaces.SlidingUpPanelDelegate;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;

public class HomeFragment extends AbsBaseFragment
        implements MenuHandler {
    private static final String TAG = "HomeFragment";
    private TopArtistsAdapter mTopArtistsAdapter;
    private TopTracksAdapter mTopTracksAdapter;
    /**
     * Set in onCreateView and dereferenced by initUI and the feed observer, so the view must be
     * created before either runs.
     */
    private FragmentHomeBinding mBinding;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initUI(View view, Bundle savedInstanceState) {
        // Stays true until the first home feed emission clears it in the observer.
        mBinding.setIsLoading(true);
        // The horizontal list does not dispatch nested scroll events, so vertical scrolling is
        // left to whatever contains it.
        mBinding.topArtistsRecycler.setNestedScrollingEnabled(false);
        mBinding.topArtistsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The recycler's own size is taken as independent of its contents, so item changes do not
        // trigger a relayout of the list itself.
        mBinding.topArtistsRecycler.setHasFixedSize(true);

        mBinding.topTracksRecycler.setNestedScrollingEnabled(false);
        mBinding.topTracksRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.topTracksRecycler.setHasFixedSize(true);

        mBinding.seeAllButton.setOnClickListener(v -> {
            // getString and getActivity need an attached fragment; a click arriving after detach
            // is ignored instead of throwing.
            if (isAdded()) {
                // Most played playlist uses -50 as both type and id.
                Playlist playlist = new Playlist();
                playlist.setType(Playlist.MOST_PLAYED);
                playlist.setId(Playlist.MOST_PLAYED);
                playlist.setName(getString(R.string.most_played_label));
                Intent playlistIntent = new Intent(getActivity(), PlayListActivity.class);
                // Same extra key that PlayListFragment.newInstance stores its Serializable
                // playlist under.
                playlistIntent.putExtra("KEY_PLAYLIST", playlist);
                startActivity(playlistIntent);
            }
        });

        setupDashboardFragment();
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, and the observer is tied to this fragment's
        // lifecycle, so emissions stop when it is destroyed.
        new ViewModelProvider(this)
                .get(MainViewModel.class)
                .getHomeFeed()
                .observe(this, new Observer<HomeFeed>() {
                    @Override
                    public void onChanged(HomeFeed homeFeed) {
                        // Emissions that arrive while the fragment is detached are dropped before
                        // any view is touched.
                        if (isAdded()) {
                            mBinding.setIsLoading(false);
                            setupTopTracksRecycler(homeFeed);
                            setupTopArtistsRecycler(homeFeed);
                            setupDashboardFragment();
                        }
                    }
                });

        // replace keeps at most one statistics fragment in the container, even when this runs
        // again with the setting on.
        if (AppSetting.showStats()) {
            addStatsFragment();
        }
    }

    private void setupDashboardFragment() {
    }

    /**
     * The first call builds the adapter and attaches it, and later calls only pass in the new
     * list. Label, icon and list are shown together only when the adapter has at least one item,
     * so an empty top-ten list hides the whole artists section.
     */
    private void setupTopArtistsRecycler(HomeFeed homeFeed) {
        if (mTopArtistsAdapter == null) {
            mTopArtistsAdapter = new TopArtistsAdapter(getActivity(), homeFeed.getTop10Artists(), AppSetting.getThemeConfigs());
            // RecyclerView refuses to change stable-id mode once observers are registered, so this
            // must come before setAdapter.
            mTopArtistsAdapter.setHasStableIds(true);
            mTopArtistsAdapter.setRecyclerClickListener((artist, view, position) -> {
                Intent artistIntent = new Intent(getContext(), ArtistActivity.class);
                // Only the artist id is passed to ArtistActivity, not the artist object.
                artistIntent.putExtra("KEY_ARTIST", artist.getId());
                startActivity(artistIntent);
            });
            mBinding.topArtistsRecycler.setAdapter(mTopArtistsAdapter);
        } else {
            mTopArtistsAdapter.updateList(homeFeed.getTop10Artists());
        }

        if (mTopArtistsAdapter != null) {
            if (mTopArtistsAdapter.getItemCount() > 0) {
                mBinding.topArtistLabel.setVisibility(View.VISIBLE);
                mBinding.artistIcon.setVisibility(View.VISIBLE);
                mBinding.topArtistsRecycler.setVisibility(View.VISIBLE);
            } else {
                mBinding.topArtistLabel.setVisibility(View.GONE);
                mBinding.artistIcon.setVisibility(View.GONE);
                mBinding.topArtistsRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works like the artists setup. A non-empty list shows the recycler and the see-all button,
     * and an empty one swaps in the empty view and hides see-all.
     */
    private void setupTopTracksRecycler(HomeFeed homeFeed) {
        if (mTopTracksAdapter == null) {
            mTopTracksAdapter = new TopTracksAdapter(getActivity(), homeFeed.getTop10Tracks(), AppSetting.getThemeConfigs());
            mTopTracksAdapter.setRecyclerClickListener((track, view, position) -> {
                // The adapter is read when the click happens, not when the listener is made, so a
                // list replaced by updateList is respected. The clicked track is fetched by
                // position, and the whole current list becomes the new queue starting there,
                // unless checkActiveTrack has already handled the click.
                if (isAdded() && mTopTracksAdapter != null && mTopTracksAdapter.getAllItems() != null) {
                    Track selectedTrack = mTopTracksAdapter.getItemAt(position);
                    if (selectedTrack != null && !checkActiveTrack(selectedTrack, mTopTracksAdapter.getAllItems())) {
                        EonRepo.instance().openNewQueueWith(mTopTracksAdapter.getAllItems(), mTopTracksAdapter.getItemAt(position));
                    }
                }
            });
            // Set before setAdapter, for the same reason as in the artists setup.
            mTopTracksAdapter.setHasStableIds(true);
            mBinding.topTracksRecycler.setAdapter(mTopTracksAdapter);
        } else {
            mTopTracksAdapter.updateList(homeFeed.getTop10Tracks());
        }

        if (mTopTracksAdapter != null) {
            if (mTopTracksAdapter.getItemCount() > 0) {
                mBinding.topTracksRecycler.setVisibility(View.VISIBLE);
                mBinding.emptyView.setVisibility(View.GONE);
                mBinding.seeAllButton.setVisibility(View.VISIBLE);
            } else {
                mBinding.topTracksRecycler.setVisibility(View.GONE);
                mBinding.emptyView.setVisibility(View.VISIBLE);
                mBinding.seeAllButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when the tapped track is already the active track and the list equals the
     * active queue, and it then either resumes a paused player or, if the player is playing,
     * expands the host's panel. For example, if the same track is playing in the same queue but
     * the host activity is not a SlidingUpPanelDelegate, it returns false and the caller opens a
     * new queue.
     */
    private boolean checkActiveTrack(Track selectedTrack, List<Track> newQueue) {
        if (EonRepo.instance().hasActiveAudioPlayer()) {
            Track activeTrack = EonRepo.instance().getActiveTrack();
            if (activeTrack != null && activeTrack.getId() == selectedTrack.getId()) {
                Logger.d(getLogTag(), "Same active track.");
                // The queue is compared by its tracks in order, as the player keeps its own copy.
                if (newQueue.equals(EonRepo.instance().getActivePlayQueue())) {
                    Logger.d(getLogTag(), "Play queue is same and same track is already playing, request panel expand.");
                    if (!EonRepo.instance().isAudioPlayerPlaying()) {
                        EonRepo.instance().resumeActiveTrack();
                        return true;
                    } else if (getActivity() instanceof SlidingUpPanelDelegate) {
                        ((SlidingUpPanelDelegate) getActivity()).expandPanel();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The tag lets removeStatsFragment find this instance. commit is asynchronous, so the child
     * appears on a later main-thread pass.
     */
    private void addStatsFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.stats_fragment_container, new StatisticsFragment(), "StatisticsFragment");
        ft.commit();
    }

    /**
     * Does nothing when no fragment is registered under the tag.
     */
    private void removeStatsFragment() {
        FragmentManager fm = getChildFragmentManager();
        Fragment statsFragment = fm.findFragmentByTag("StatisticsFragment");
        if (statsFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(statsFragment);
            ft.commit();
        }
    }

    @Override
    public boolean handleMenuClick(int position, IconPowerMenuItem item) {
        if (item.getId() == IconPowerMenuItem.SHOW_STATS) {
            // The setting is saved before the transaction, so the next initDataSource agrees with
            // what is shown. Ids other than show and hide stats return false.
            AppSetting.setShowStats(true);
            addStatsFragment();
            return true;
        } else if (item.getId() == IconPowerMenuItem.HIDE_STATS) {
            AppSetting.setShowStats(false);
            removeStatsFragment();
            return true;
        }
        return false;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getLayoutResource reports. attachToRoot is false because
        // the fragment manager adds the returned view to the container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void releaseResources() {
        if (mTopArtistsAdapter != null) {
            mTopArtistsAdapter = null;
        }

        if (mTopTracksAdapter != null) {
            mTopTracksAdapter = null;
        }
    }
}
