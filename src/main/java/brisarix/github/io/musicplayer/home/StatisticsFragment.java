/*
 * Shows playback and library statistics, lets the user refresh each group, and turns stat tiles
 * into navigation. Two LiveData streams from a fragment-scoped StatsViewModel fill the data
 * binding. Each stream has its own loading flag, which is set before observing and by its refresh
 * button, and is cleared only when that stream's observer next receives a value. Tiles for tracks,
 * albums, artists and genres switch the home page through the hosting activity's delegate. The two
 * played-count tiles open the recently played list in PlayListActivity. initUI and initDataSource
 * dereference mBinding, so onCreateView must run before them.
 */
package brisarix.github.io.musicplayer.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.HomeScreenPageSelectionDelegate;
import brisarix.github.io.musicplayer.activities.PlayListActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.databinding.FragmentStatsBinding;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class StatisticsFragment extends AbsBaseFragment
    implements View.OnClickListener {

  /**
   * Created in onCreateView and null before that.
   */
  private FragmentStatsBinding mBinding;
  /**
   * Stays null when the activity does not implement the delegate interface, so the page-switching
   * taps in onClick then do nothing.
   */
  private HomeScreenPageSelectionDelegate mDelegate;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (getActivity() instanceof HomeScreenPageSelectionDelegate) {
      mDelegate = (HomeScreenPageSelectionDelegate) getActivity();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup
      container, Bundle savedInstanceState) {
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_stats, container, false);
    return mBinding.getRoot();
  }

  /**
   * Nothing is held here that needs releasing.
   */
  @Override
  protected void releaseResources() {

  }

  @Override
  protected void initUI(View view, Bundle savedInstanceState) {

    // Shows the spinner at once; the reload itself goes through EonRepo, and the flag waits for
    // the playback observer below to clear it.
    mBinding.refreshPlaybackStats.setOnClickListener(v -> {
      mBinding.setIsLoadingPlaybackStats(true);
      EonRepo.instance().forceReloadPlaybackStats();
    });

    mBinding.refreshLibraryStats.setOnClickListener(v -> {
      mBinding.setIsLoadingLibraryStats(true);
      EonRepo.instance().forceReloadLibraryStats();
    });
  }

  @Override
  protected void initDataSource(FragmentActivity context, Bundle savedInstanceState) {
    mBinding.setIsLoadingPlaybackStats(true);
    // Scoped to this fragment, so the ViewModel is retained across configuration changes while the
    // fragment lives.
    StatsViewModel statsViewModel = new ViewModelProvider(this).get(StatsViewModel.class);
    statsViewModel.getPlaybackStats().observe(this, new Observer<PlaybackStats>() {
      @Override
      public void onChanged(PlaybackStats playbackStats) {
        // Values arriving while the fragment is not added are dropped, and the loading flag then
        // stays set.
        if (isAdded()) {
          mBinding.setPlaybackStats(playbackStats);
          mBinding.setIsLoadingPlaybackStats(false);
        }
      }
    });

    mBinding.setIsLoadingLibraryStats(true);
    // Mirrors the playback stream: the same pattern, with its own binding fields and its own flag.
    statsViewModel.getLibraryStats().observe(this, new Observer<LibraryStats>() {
      @Override
      public void onChanged(LibraryStats libraryStats) {
        if (isAdded()) {
          mBinding.setLibStats(libraryStats);
          mBinding.setIsLoadingLibraryStats(false);
        }
      }
    });
    // All six tiles share this fragment's onClick, which tells them apart by view id.
    mBinding.tracksStatsContainer.setOnClickListener(this);
    mBinding.albumsStatsContainer.setOnClickListener(this);
    mBinding.artistsStatsContainer.setOnClickListener(this);
    mBinding.genreStatsContainer.setOnClickListener(this);
    mBinding.tracksPlayedStatsContainer.setOnClickListener(this);
    mBinding.lifetimeTracksStatsContainer.setOnClickListener(this);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_stats;
  }

  @Override
  protected void setThemeColors(View rootView, ThemeConfig themeConfig) {
    super.setThemeColors(rootView, themeConfig);
    int bgColor = themeConfig.getPrimaryBackgroundColor();
    Logger.d(getLogTag(), "Bg color=" + bgColor);
    // Theme id 0 gets a shape colour derived from the background using ColorUtils.darken with
    // 0.97; every other theme uses its top panel colour.
    int shapeColor = themeConfig.getSelectedThemeId() == 0
        ? ColorUtils.darken(bgColor, 0.97) : themeConfig.getTopPanelColor();
    mBinding.setShapeBGColor(shapeColor);
    mBinding.setOverlayColor(themeConfig.getPrimaryBackgroundColor());
  }

  @Override
  public void onClick(View v) {
    // Ids not listed here fall through the switch and are ignored.
    switch (v.getId()) {

      case R.id.tracks_stats_container:
        if (mDelegate != null) {
          mDelegate.selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        }
        break;

      case R.id.albums_stats_container:
        if (mDelegate != null) {
          mDelegate.selectPage(new FragmentItem(FragmentItem.FRAGMENT_ALBUMS));
        }
        break;

      case R.id.artists_stats_container:
        if (mDelegate != null) {
          mDelegate.selectPage(new FragmentItem(FragmentItem.FRAGMENT_ARTISTS));
        }
        break;

      case R.id.genre_stats_container:
        if (mDelegate != null) {
          mDelegate.selectPage(new FragmentItem(FragmentItem.FRAGMENT_GENRES));
        }
        break;

      // Both play-count tiles lead to the same list.
      case R.id.tracks_played_stats_container:
      case R.id.lifetime_tracks_stats_container:
        showRecentlyPlayedTracks();
        break;
    }
  }

  /**
   * Builds an in-memory Playlist instead of loading one, and passes it under the same
   * "KEY_PLAYLIST" extra that PlayListOptionsHandler uses when it opens this activity.
   */
  private void showRecentlyPlayedTracks() {
    // Recently played list uses -20 as both type and id
    Playlist playlist = new Playlist();
    playlist.setType(Playlist.RECENTLY_PLAYED);
    playlist.setId(Playlist.RECENTLY_PLAYED);
    playlist.setName(getString(R.string.recently_played_label));
    // requireContext throws if the fragment is not attached, unlike the isAdded-guarded observers
    // above.
    Intent intent = new Intent(requireContext(), PlayListActivity.class);
    intent.putExtra("KEY_PLAYLIST", playlist);
    startActivity(intent);
  }

  @Override
  public String getLogTag() {
    return "StatisticsFragment";
  }
}
