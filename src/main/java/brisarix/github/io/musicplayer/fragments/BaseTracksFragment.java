/*
 * Base fragment for screens that show tracks in a selectable recycler list. Subclasses supply the
 * tracks through initTracksSource. initTrackSort in onCreate loads the sort column that
 * createSelectableAdapter later passes to the TracksAdapter. That method also builds a
 * TracksOptionHandler over the same adapter. Item clicks, deletions and activity results go to
 * that handler, while the play and shuffle buttons hand the adapter's items to EonRepo as a new
 * queue. releaseResources clears the adapter and the handler, which is why every path that uses
 * them checks for null first.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerSelectionAdapter;
import brisarix.github.io.musicplayer.adapters.TracksAdapter;
import brisarix.github.io.musicplayer.adapters.holders.TrackHolder;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.bottom_sheets.MultiSelectionBottomSheet;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.handlers.TracksOptionHandler;
import brisarix.github.io.musicplayer.interfaces.MenuHandler;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.interfaces.SearchListener;
import brisarix.github.io.musicplayer.interfaces.SlidingUpPanelResponder;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.StorageUtils;
import brisarix.github.io.musicplayer.util.ViewUtils;

public abstract class BaseTracksFragment extends
    AbsTracksActionRVFragment
        <Track, Integer, TrackHolder>
    implements View.OnClickListener,
    RecyclerClickListener<Track>,
    SearchListener,
    MenuHandler,
    QuestionDialog.QuestionListener {

  /**
   * Created in createSelectableAdapter and set back to null in releaseResources.
   */
  private TracksAdapter mAdapter;
  /**
   * Sort column name given to the adapter, and compared with DATE_ADDED to choose the fast-scroll
   * popup text size.
   */
  private String mTrackSort;
  /**
   * Shares mAdapter, so it only exists while that adapter does.
   */
  private TracksOptionHandler mTracksOptionHandler;

  /* Lifecycle Methods */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initTrackSort();
  }

  @Override
  public void onClick(View view) {
    // Both play and shuffle toggle the floating controls before starting the queue. Two different
    // view ids lead to shuffle.
    switch (view.getId()) {
      case R.id.action_play:
        toggleFloatingControls();
        playTracks();
        break;
      case R.id.action_shuffle:
      case R.id.shuffle_button:
        toggleFloatingControls();
        shuffleTracks();
        break;
    }
  }

  /**
   * The adapter gets the click first. If it is consumed as a selection change, the normal click
   * handling is skipped.
   */
  @Override
  public void onRecyclerItemClicked(Track item, View layout, int position) {
    /* Check for Selection Mode */
    if (mAdapter != null && mAdapter.handleSelection(item, position)) {
      /* Stop Here, the app is running in batch mode */
      return;
    }

    /* Handle the Actual Click */
    handleRecyclerItemClick(item, layout, position);
  }

  @Override
  public boolean handleMenuClick(int selection, IconPowerMenuItem item) {
    boolean isSelected = false;

    // Returns true only for SORT.
    switch (item.getId()) {
      // Sort is the only item handled here. Any other id returns false so the caller can
      // handle it.
      case IconPowerMenuItem.SORT:
        isSelected = true;
        showSortDialog();
        break;
    }

    return isSelected;
  }

  @Override
  protected final void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
    // The base setup runs before the subclass hook. Because this method is final, subclasses can
    // add work only through initTracksSource.
    super.initDataSource(activity, savedInstanceState);
    initTracksSource(activity, savedInstanceState);
  }

  @Override
  public void performSearch(String query) {
    // Filtering is left to the adapter's Filter. A query that arrives before the adapter exists,
    // or after release, is dropped.
    if (null != mAdapter) mAdapter.getFilter().filter(query);
  }

  protected abstract void initTracksSource(FragmentActivity activity, Bundle savedInstanceState);

  @Override
  protected void onListPopulated() {
    super.onListPopulated();
    // Subclasses can return false from shouldDisplayFloatingControls to keep the controls hidden
    // when the list fills.
    if (!shouldDisplayFloatingControls()) {
      return;
    }
    showFloatingControls();
  }

  @Override
  protected void onListEmpty() {
    super.onListEmpty();
    hideFloatingControls(true);
  }

  @Override
  protected void setupFloatingControls(SlidingUpPanelResponder uiResponder) {
    uiResponder.setupFloatingControls(this);
  }

  @Override
  public boolean shouldDisplayFloatingControls() {
    return true;
  }

  @Override
  protected boolean monitorRecyclerScrolling() {
    return true;
  }

  @Override
  protected boolean isSelectable() {
    return true;
  }

  @Override
  protected AbsRecyclerSelectionAdapter<Track, Integer, TrackHolder> createSelectableAdapter
      (List<Track> items) {

    // Lets the pool keep up to 30 recycled holders of view type 0.
    mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);
    mAdapter =
        new TracksAdapter(getContext(),
            items,
            mTrackSort,
            AppSetting.getThemeConfigs(),
            getLogTag());
    // This is set before the adapter is returned, because RecyclerView does not allow changing
    // stable ids once the adapter has observers.
    mAdapter.setHasStableIds(true);
    mAdapter.setRecyclerClickListener(this);
    // Built last because it needs the finished adapter.
    mTracksOptionHandler = new TracksOptionHandler(this, mAdapter);
    return mAdapter;
  }

  protected void handleRecyclerItemClick(Track item, View layout, int position) {
    // Checks run in this order: the option handler may consume the click, then the click is
    // ignored if the track is already active. Otherwise every track is played starting from the
    // clicked position, so a click on position 3 starts the queue at the fourth item.
    if (null == mAdapter || null == mAdapter.getAllItems()) return;

    if (null != mTracksOptionHandler) {
      if (mTracksOptionHandler.handleItemClick(layout, position)) return;
    }

    /* Play tracks from selected track if track is not active */
    if (checkActiveTrack(item, mAdapter.getAllItems())) return;

    if (null != mTracksOptionHandler) {
      mTracksOptionHandler.playAllTracksFromSelectedPosition(position);
    }
  }

  @Override
  protected void deleteItems(ArrayList<Integer> selectedIds) {
    // Batch deletion and the single-item confirmation below go through the same handler.
    if (mTracksOptionHandler != null) mTracksOptionHandler.deleteTracks(selectedIds);
  }

  @Override
  public void didConfirmDelete(List<Integer> trackIds, int adapterPosition) {
    if (mTracksOptionHandler != null) mTracksOptionHandler.deleteTracks(trackIds);
  }

  @Override
  public void onPositiveButtonClicked(int requestCode) {
    // Only request code 664 is handled. Any other code does nothing. If opening the tree picker
    // throws, an error alert is shown instead.
    if (requestCode == 664) {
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
    if (requestCode == 664) {
      showAlerter(getString(R.string.sd_card_permissions_denied_message), R.drawable.ic_error_black_24dp);
    }
  }

  @Override
  protected void openSelectionOptions(ArrayList<Integer> selectedIds, ArrayList<Track> items) {
    MultiSelectionBottomSheet bs = MultiSelectionBottomSheet.newInstance(selectedIds);
    bs.showNow(getChildFragmentManager(), MultiSelectionBottomSheet.class.getSimpleName());
  }

  protected void applyTrackSort(String newSort) {
    // An unchanged sort does nothing, so the adapter is not re-sorted. A null current sort always
    // takes the new value.
    if (null != mTrackSort && mTrackSort.equals(newSort)) return;
    mTrackSort = newSort;
    if (null != mAdapter) mAdapter.setTracksSort(mTrackSort);
  }

  @Override
  protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (null != mTracksOptionHandler) {
      mTracksOptionHandler.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Only stores the value. Unlike applyTrackSort, it does not push the sort to the adapter.
   */
  protected void setTrackSort(final String sort) {
    this.mTrackSort = sort;
  }

  protected void showSortDialog() {
    SortDialogNew sortDialog = SortDialogNew.newInstance(getSortType());
    sortDialog.show(getChildFragmentManager());
  }

  @Override
  protected int getFastScrollPopUpTextSize() {
    // The DATE_ADDED sort gets a fixed 20dp popup text size. Every other sort uses the base size.
    if (null != mTrackSort && mTrackSort.equals(MediaStore.Audio.AudioColumns.DATE_ADDED)) {
      return ViewUtils.dpToPx(20);
    }
    return super.getFastScrollPopUpTextSize();
  }

  private void shuffleTracks() {
    if (mAdapter == null) return;
    List<Track> tracks = mAdapter.getAllItems();
    // Hands the adapter's item list to the repository as a new shuffled queue.
    EonRepo.instance().openNewQueueWithShuffle(tracks);
  }

  private void playTracks() {
    if (mAdapter == null) return;
    List<Track> tracks = mAdapter.getAllItems();
    EonRepo.instance().openNewQueueWith(tracks);
  }

  @Override
  public int getSortType() {
    return SortDialogNew.VIEW_TRACKS;
  }

  public TracksAdapter getAdapter() {
    return mAdapter;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.blank_recycler_fragment;
  }

  protected void initTrackSort() {
    setTrackSort(AppSetting.getTrackSortColumn());
  }

  @Override
  protected void releaseResources() {
    super.releaseResources();
    // Clearing both makes later clicks, searches and results no-ops through their null checks.
    mAdapter = null;
    mTracksOptionHandler = null;
  }
}
