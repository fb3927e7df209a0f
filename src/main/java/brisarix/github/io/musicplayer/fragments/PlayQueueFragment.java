/*
 * Shows the play queue as a draggable, swipeable track list, with an in-place search bar and a
 * floating "quick jump" control that brings the list back to the active track. initTracksSource
 * feeds the queue into the adapter, and the first load scrolls to the active index.
 * onRecyclerScrolled measures how far the active track is from the visible range and shows or
 * hides the jump control. onClick sends the back, save, search and jump buttons to their handlers.
 * Typing in the search field calls performSearch on each change.
 */
package brisarix.github.io.musicplayer.fragments;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.TracksAdapter;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.view_models.PlayQueueViewModel;
import brisarix.github.io.musicplayer.dialogs.NewPlayListDialog;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.reusable.BaseActivity;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.CustomSearchView;

public class PlayQueueFragment
    extends BaseDraggableTracksFragment
    implements View.OnClickListener,
    TextWatcher {

  private static final String TAG = "PlayQueueFragment";

  private ImageView mJumpButton, mCloseButton;

  private RelativeLayout mSearchViewContainer;

  private CustomSearchView mCustomSearchView;

  private ViewGroup mRoot, mJumpControlContainer;

  private TextView mJumpControlTitle;

  private PlayQueueBackListener mQueueBackListener;

  /**
   * mQueueInitialized makes the first-load scroll run once per fragment instance.
   * mActiveTrackIsHidden records whether the jump control is currently shown, so show and hide
   * fire only when that changes.
   */
  private boolean mQueueInitialized, mActiveTrackIsHidden;

  /**
   * Distance in item positions between the active track and the nearest edge of the visible range;
   * it is zero or negative while the active track is on screen. onRecyclerScrolled sets it and the
   * jump click reads it.
   */
  private int mActiveTrackVisibilityDelta;

  public interface PlayQueueBackListener {
    void onPlayQueueBackPressed();
  }

  public static PlayQueueFragment newInstance() {
    return new PlayQueueFragment();
  }

  @Override
  protected void initTracksSource(FragmentActivity activity, Bundle savedInstance) {
    PlayQueueViewModel queueViewModel =
        new ViewModelProvider(this).get(PlayQueueViewModel.class);
    // While search is open, new queue data only refreshes the current adapter, so the filtered
    // search results are not replaced by the full queue.
    queueViewModel.getPlayQueue().observe(getViewLifecycleOwner(), loadResult -> {
      if (!isAdded()) return;
      if (isSearchActive()) {
        notifyDataSetChanged();
        return;
      }
      setupAdapter(loadResult.getTracks());
      // The initial jump to the active track is skipped while a drag is in progress; it then runs
      // on the next emission after the drag ends.
      if (!mQueueInitialized && !isIsDragging()) {
        scrollTo(EonRepo.instance().getActiveIndex());
        hideQuickJumpControl(mJumpControlContainer, mJumpButton, mCloseButton, mJumpControlTitle);
        mActiveTrackIsHidden = false;
        mQueueInitialized = true;
      }
    });
  }

  @Override
  protected void initUI(View rootView, Bundle savedInstance) {
    super.initUI(rootView, savedInstance);
    mRoot = rootView.findViewById(R.id.content);
    mSearchViewContainer = rootView.findViewById(R.id.search_view_container);
    mCustomSearchView = rootView.findViewById(R.id.search_view);
    mCustomSearchView.hideDropDownMenu();
    mCustomSearchView.getSearchInput().addTextChangedListener(this);
    rootView.findViewById(R.id.back_button).setOnClickListener(this);
    rootView.findViewById(R.id.save_button).setOnClickListener(this);
    rootView.findViewById(R.id.search_button).setOnClickListener(this);
    rootView.findViewById(R.id.clear_search_query_button).setOnClickListener(this);

    mJumpButton = rootView.findViewById(R.id.quick_jump_button);
    mCloseButton = rootView.findViewById(R.id.close_quick_jump_button);
    mJumpControlTitle = rootView.findViewById(R.id.quick_jump_title);
    mJumpControlContainer = rootView.findViewById(R.id.quick_jump_control_container);

    mJumpButton.setOnClickListener(this);
    mCloseButton.setOnClickListener(this);
    mJumpControlTitle.setOnClickListener(this);

    // Tinting is done once here, after all four views are found, so later show and hide calls only
    // change visibility and scale.
    setupQuickJumpControl(mJumpControlContainer, mJumpButton, mCloseButton, mJumpControlTitle);
  }

  @Override
  protected void setThemeColors(View rootView, ThemeConfig config) {
    super.setThemeColors(rootView, config);
    if (mFakeStatusBar != null) {
      mFakeStatusBar.setBackgroundColor(config.getStatusBarColor());
    }
  }

  private void setupQuickJumpControl(ViewGroup jumpControlContainer, ImageView jumpButton,
      ImageView closeButton, TextView jumpControlTitle) {
    // The container gets the accent colour, and the arrow, close icon and title get a text colour
    // chosen for contrast against that accent.
    int color = AppSetting.getThemeConfigs().getAccentColor();
    int contrastColor = ColorUtils.getTextColorForBackground(color);

    if (jumpControlContainer != null) {
      Drawable backgroundDrawable = jumpControlContainer.getBackground();

      // The background's current drawable is cast to GradientDrawable, so the container background
      // has to resolve to a shape drawable for this cast to succeed.
      GradientDrawable shapeDrawable =
          (GradientDrawable) backgroundDrawable.getCurrent();

      shapeDrawable.setColor(color);
    }
    if (jumpButton != null) {
      jumpButton.setColorFilter(contrastColor);
    }
    if (closeButton != null) {
      closeButton.setColorFilter(contrastColor);
    }
    if (jumpControlTitle != null) {
      jumpControlTitle.setTextColor(contrastColor);
    }
  }

  private void showQuickJumpControl(final ViewGroup container, final ImageView upArrow,
      final ImageView closeButton, final TextView jumpControlTitle) {
    if (container != null) {
      container.setVisibility(View.VISIBLE);
      // The container is scaled up to full size first, and its three children appear only in the
      // end action, so they don't show while it is still growing.
      container.animate()
               .scaleX(1)
               .scaleY(1)
               .withEndAction(new Runnable() {
                 @Override
                 public void run() {
                   upArrow.setVisibility(View.VISIBLE);
                   jumpControlTitle.setVisibility(View.VISIBLE);
                   closeButton.setVisibility(View.VISIBLE);
                 }
               })
               .start();
    }
  }

  /**
   * The reverse of showQuickJumpControl: the children disappear at once, then after a 300 ms delay
   * the container shrinks to zero and becomes GONE.
   */
  private void hideQuickJumpControl(final ViewGroup container, ImageView upArrow,
      ImageView closeButton, final TextView jumpControlTitle) {
    if (jumpControlTitle != null && jumpControlTitle.getVisibility() != View.GONE) {
      jumpControlTitle.setVisibility(View.GONE);
    }
    if (closeButton != null && closeButton.getVisibility() != View.GONE) {
      closeButton.setVisibility(View.GONE);
    }
    if (upArrow != null && upArrow.getVisibility() != View.GONE) {
      upArrow.setVisibility(View.GONE);
    }
    if (container != null) {
      // A container that is already at zero scale is not animated again, so repeated hide calls
      // during scrolling don't queue more animations.
      if (container.getScaleX() > 0 || container.getScaleY() > 0) {
        container.animate()
                 .scaleY(0)
                 .scaleX(0)
                 .setStartDelay(300)
                 .withEndAction(new Runnable() {
                   @Override
                   public void run() {
                     container.setVisibility(View.GONE);
                   }
                 })
                 .start();
      }
    }
  }

  @Override
  protected void onAdapterCreated(TracksAdapter adapter) {
    // The queue adapter is given -1 as its playlist id.
    adapter.setPlayListId(-1);
  }

  @Override
  protected boolean monitorRecyclerScrolling() {
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The listener is taken from the hosting activity only if it implements PlayQueueBackListener;
    // otherwise the back button does nothing.
    if (getActivity() instanceof PlayQueueBackListener) {
      mQueueBackListener = (PlayQueueBackListener) getActivity();
    }
  }

  @Override
  protected boolean isDraggable() {
    return true;
  }

  @Override
  protected boolean isSwipeable() {
    return true;
  }

  @Override
  protected boolean hasSwipeMenu() {
    return false;
  }

  @Override
  protected boolean isSelectable() {
    return false;
  }

  @Override
  public String getLogTag() {
    return TAG;
  }

  public void saveCurrentPlayQueue() {
    if (!isAdded()) return;
    // Track ids are collected in the adapter's current order, so any reordering done by dragging
    // is kept in the saved playlist.
    List<Track> currentQueue = getAdapter().getAllItems();
    ArrayList<Integer> trackIds = new ArrayList<>();
    for (Track track : currentQueue) {
      trackIds.add(track.getId());
    }
    // An empty queue opens no dialog.
    if (trackIds.size() > 0) {
      NewPlayListDialog.newInstance(trackIds).show(getChildFragmentManager());
    }
  }

  /**
   * Works in two steps: the first press only clears the query, which runs performSearch with an
   * empty string through onTextChanged. A press on an empty field then hides the keyboard, stops
   * any fling and animates the search bar away.
   */
  private void closeSearchWithAnimation() {
    try {
      if (mCustomSearchView.getSearchInput().getText().length() > 0) {
        mCustomSearchView.getSearchInput().setText("");
      } else {
        hideSoftKeyboard();
        stopScrolling();
        TransitionSet transition = new TransitionSet().addTransition(new AutoTransition());
        TransitionManager.beginDelayedTransition(mRoot, transition);
        mSearchViewContainer.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Clears the query and hides the search bar at once, with no transition, so it can be called
   * from outside the fragment.
   */
  public void hideSearch() {
    try {
      if (mCustomSearchView.getSearchInput().getText().length() > 0) {
        mCustomSearchView.getSearchInput().setText("");
      }
      mSearchViewContainer.setVisibility(View.GONE);
      hideSoftKeyboard();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Search counts as active only while its container is visible; the queue observer uses this to
   * decide between refreshing and rebuilding the adapter.
   */
  private boolean isSearchActive() {
    return mSearchViewContainer != null && mSearchViewContainer.getVisibility() == View.VISIBLE;
  }

  @Override
  public boolean shouldDisplayFloatingControls() {
    return false;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_button:
        if (mQueueBackListener != null) {
          mQueueBackListener.onPlayQueueBackPressed();
        }
        break;

      case R.id.save_button:
        saveCurrentPlayQueue();
        break;

      case R.id.search_button:
        // The keyboard is shown and the field focused before the container becomes visible, and
        // the list's scroll is stopped so the layout transition isn't fighting a fling.
        try {
          if (mCustomSearchView != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showSoftKeyboard(mCustomSearchView.getSearchInput());
          if (mCustomSearchView != null) {
            mCustomSearchView.focus();
          }
          stopScrolling();
          TransitionSet transition = new TransitionSet().addTransition(new AutoTransition());
          TransitionManager.beginDelayedTransition(mRoot, transition);
          mSearchViewContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
        break;

      case R.id.clear_search_query_button:
        closeSearchWithAnimation();
        break;

      case R.id.quick_jump_button:
      case R.id.quick_jump_title:
        // For a far-away track the list jumps straight there and the control is hidden. For
        // example, with the active track at 100 and the last visible item at 30, the delta is 70.
        // Nearer targets, such as a delta of 10, scroll smoothly, and onRecyclerScrolled hides the
        // control once the track comes into view.
        if (mActiveTrackVisibilityDelta > 15) {
          scrollTo(EonRepo.instance().getActiveIndex());
          hideQuickJumpControl(mJumpControlContainer, mJumpButton, mCloseButton, mJumpControlTitle);
        } else {
          smoothScrollTo(EonRepo.instance().getActiveIndex());
        }
        break;

      case R.id.close_quick_jump_button:
        hideQuickJumpControl(mJumpControlContainer, mJumpButton, mCloseButton, mJumpControlTitle);
        // Resetting the flag lets the control appear again the next time a scroll takes the active
        // track out of view.
        mActiveTrackIsHidden = false;
        break;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Each change to the field runs a new search with the whole current text.
    performSearch(s.toString());
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.play_queue_fragment;
  }

  @Override
  protected RecyclerView.LayoutManager getLayoutManager() {
    // Uses the base class's layout manager unchanged. onRecyclerScrolled only measures the active
    // track's distance when that manager is a LinearLayoutManager.
    return super.getLayoutManager();
  }

  @Override
  protected void onRecyclerScrolled(RecyclerView recyclerView, int dySign) {
    super.onRecyclerScrolled(recyclerView, dySign);
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      LinearLayoutManager layoutManager =
          (LinearLayoutManager) recyclerView.getLayoutManager();

      int activeTrackPosition = EonRepo.instance().getActiveIndex();
      int firstVisible = layoutManager.findFirstVisibleItemPosition();
      int lastVisible = layoutManager.findLastVisibleItemPosition();

      // If the active track is above the visible range, the delta is measured from the last
      // visible item. For example, active 5 with visible items 20–30 gives 30 − 5 = 25. Otherwise
      // it is active minus last: active 40 gives 10, and an active track on screen gives zero or a
      // negative value.
      mActiveTrackVisibilityDelta = 0;
      if (activeTrackPosition < firstVisible) {
        mActiveTrackVisibilityDelta = lastVisible - activeTrackPosition;
      } else {
        mActiveTrackVisibilityDelta = activeTrackPosition - lastVisible;
      }

      // The control is toggled only when the active track moves into or out of the visible range,
      // so scrolling within either state leaves its animations alone.
      if (mActiveTrackIsHidden &&
          (activeTrackPosition >= firstVisible && activeTrackPosition <= lastVisible)) {
        hideQuickJumpControl(mJumpControlContainer, mJumpButton, mCloseButton, mJumpControlTitle);
        mActiveTrackIsHidden = false;
      } else if (!mActiveTrackIsHidden &&
          (activeTrackPosition < firstVisible || activeTrackPosition > lastVisible)) {
        showQuickJumpControl(mJumpControlContainer, mJumpButton, mCloseButton, mJumpControlTitle);
        mActiveTrackIsHidden = true;
      }
    }
  }
}
