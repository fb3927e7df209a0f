/*
 * Base for fragments that show a list in a RecyclerView, with a progress indicator and an
 * empty-state view. Subclasses supply the adapter through createAdapter, and initDataSource must
 * run first, because it shows the progress bar and sets the flag that setupAdapter checks.
 * setupAdapter then builds the adapter once and afterwards only swaps its list, and
 * configEmptyView chooses between the empty view and the populated state. When the host activity
 * implements SlidingUpPanelResponder, it is captured on attach and receives floating-control calls
 * and, if enabled, scroll-direction events.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hmomeni.progresscircula.ProgressCircula;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.interfaces.SlidingUpPanelResponder;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public abstract class AbsScrollableRVFragment<Model, ItemHolder extends BaseHolder<?>> extends AbsBaseFragment {

  /**
   * Direction codes for the scroll callbacks: DIRECTION_UP is sent when dy is positive and
   * DIRECTION_DOWN when it is negative.
   */
  public static final int DIRECTION_UP = 1;
  public static final int DIRECTION_DOWN = 2;

  @BindView(R.id.recycler)
  RecyclerView mRecyclerView;

  @BindView(R.id.empty_content_view)
  View mEmptyView;

  @BindView(R.id.progressbar)
  ProgressCircula mProgressBar;

  private AbsRecyclerAdapter<Model, ItemHolder> mAbsSelectableSectionAdapter;

  /**
   * Set only by initDataSource, and setupAdapter throws while it is false, so subclasses
   * overriding initDataSource must call super.
   */
  private boolean mInitDataSourceCalled;
  /**
   * The host activity when it implements SlidingUpPanelResponder; it is set in onAttach and
   * cleared in onDetach and releaseResources, so every use checks for null.
   */
  private SlidingUpPanelResponder mSlidingUpPanelResponder;

  protected int getItemCount() {
    return (mAbsSelectableSectionAdapter != null) ? mAbsSelectableSectionAdapter.getItemCount() : 0;
  }

  /**
   * True both when no adapter exists yet and when the adapter holds zero items.
   */
  protected boolean isListEmpty() {
    return mAbsSelectableSectionAdapter == null || mAbsSelectableSectionAdapter.getItemCount() <= 0;
  }

  /**
   * Subclasses may override this to use another manager; refreshLayoutManager calls it again to
   * apply a change.
   */
  protected RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(getActivity());
  }

  protected RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  protected abstract AbsRecyclerAdapter<Model, ItemHolder> createAdapter(Context context, List<Model> modelList);

  /**
   * Runs after the adapter is created but before it is attached to the RecyclerView, so setup done
   * here is in place for the first bind.
   */
  protected void onAdapterCreated(RecyclerView recyclerView, AbsRecyclerAdapter<Model, ItemHolder> adapter) {

  }

  public abstract int getSortType();

  /**
   * Hides the empty view and shows the spinner, touching each only if its visibility differs;
   * configEmptyView hides the spinner again once data arrives.
   */
  protected void showProgressBar() {
    if (mEmptyView != null && mEmptyView.getVisibility() != View.GONE) {
      mEmptyView.setVisibility(View.GONE);
    }

    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE) {
      mProgressBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returning true makes initUI require a SlidingUpPanelResponder host and forward each vertical
   * scroll to it and to onRecyclerScrolled.
   */
  protected boolean monitorRecyclerScrolling() {
    return false;
  }

  protected void onRecyclerScrolled(RecyclerView recyclerView, int direction) {

  }

  public SlidingUpPanelResponder getSlidingUpPanelResponder() {
    return mSlidingUpPanelResponder;
  }

  public boolean shouldDisplayFloatingControls() {
    return false;
  }

  /**
   * Forwards to the host panel; with no responder attached it only logs an error.
   */
  public void showFloatingControls() {
    if (mSlidingUpPanelResponder != null) {
      mSlidingUpPanelResponder.showFloatingControls();
    } else {
      Logger.e(getLogTag(), "showFloatingControls mSlidingUpPanelResponder is null.");
    }
  }

  public void hideFloatingControls(boolean shouldGoBackward) {
    if (mSlidingUpPanelResponder != null) {
      mSlidingUpPanelResponder.hideFloatingControls(shouldGoBackward);
    } else {
      Logger.e(getLogTag(), "hideFloatingControls mSlidingUpPanelResponder is null.");
    }
  }

  public void toggleFloatingControls() {
    if (mSlidingUpPanelResponder != null) {
      mSlidingUpPanelResponder.toggleFloatingControls();
    } else {
      Logger.e(getLogTag(), "toggleFloatingControls mSlidingUpPanelResponder is null.");
    }
  }

  protected void onListPopulated() {

  }

  protected void onListEmpty() {

  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Any other host leaves the responder null, and initUI then throws if scroll monitoring or
    // floating controls are requested.
    if (context instanceof SlidingUpPanelResponder) {
      mSlidingUpPanelResponder = (SlidingUpPanelResponder) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mSlidingUpPanelResponder = null;
  }

  public void scrollTo(int position) {
    if (mRecyclerView != null) {
      // Exceptions from the scroll call are printed and swallowed, and nothing happens once the
      // RecyclerView reference has been released.
      try {
        mRecyclerView.scrollToPosition(position);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void smoothScrollTo(int position) {
    if (mRecyclerView != null) {
      try {
        mRecyclerView.smoothScrollToPosition(position);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void initUI(View mainView, Bundle savedInstanceState) {
    mRecyclerView.setLayoutManager(getLayoutManager());
    mRecyclerView.setHasFixedSize(true);
    // The progress bar is mandatory because showProgressBar and configEmptyView use it.
    if (mProgressBar == null) {
      throw new RuntimeException(getLogTag() + " needs a progress bar in xml layout with id=progressbar");
    }

    // Both features need the host responder, so a missing one fails here rather than at the first
    // scroll.
    if (monitorRecyclerScrolling() || shouldDisplayFloatingControls()) {
      if (mSlidingUpPanelResponder == null) {
        String msg = "Host activity ";
        if (getActivity() != null) {
          // When an activity is attached, its class name replaces the fallback text at the start
          // of the message.
          msg = getActivity().getClass().getSimpleName();
        }
        throw new RuntimeException(msg + " must implement SlidingUpPanelResponder when monitorRecyclerScrolling() OR showFloatingControls() is true.");
      }

      if (shouldDisplayFloatingControls()) {
        setupFloatingControls(mSlidingUpPanelResponder);
      }

      if (monitorRecyclerScrolling()) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Purely horizontal scrolls (dy == 0) report nothing; for example, dy = 12 sends
            // DIRECTION_UP to both the host and the subclass hook, and dy = -5 sends
            // DIRECTION_DOWN.
            if (dy > 0) {
              mSlidingUpPanelResponder.onRecyclerScrolled(recyclerView, DIRECTION_UP, dx, dy);
              onRecyclerScrolled(recyclerView, DIRECTION_UP);
            } else if (dy < 0) {
              mSlidingUpPanelResponder.onRecyclerScrolled(recyclerView, DIRECTION_DOWN, dx, dy);
              onRecyclerScrolled(recyclerView, DIRECTION_DOWN);
            }
          }
        });
      }
    }
  }

  protected void setupFloatingControls(SlidingUpPanelResponder responder) {

  }

  /**
   * The first call creates and attaches the adapter, while later calls hand the new list to
   * updateList and keep the same adapter. Both paths end in configEmptyView, which hides the
   * spinner.
   */
  protected final void setupAdapter(List<Model> modelList) {
    if (!mInitDataSourceCalled) {
      throw new RuntimeException("You must call super.initDataSource(FragmentActivity activity)");
    }

    if (mRecyclerView == null) {
      throw new RuntimeException("Layout must contain a RecyclerView with id=recycler.");
    }

    if (mAbsSelectableSectionAdapter == null) {
      mAbsSelectableSectionAdapter = createAdapter(getActivity(), modelList);
      onAdapterCreated(mRecyclerView, mAbsSelectableSectionAdapter);
      mRecyclerView.setAdapter(mAbsSelectableSectionAdapter);

      Logger.d(getLogTag(), "Created adapter with " + modelList.size() + " items.");
    } else {
      Logger.d(getLogTag(), "Adapter already exists updating data.");
      mAbsSelectableSectionAdapter.updateList(modelList);
    }

    configEmptyView();
  }

  protected void configEmptyView() {
    // Hides the spinner unconditionally, then shows the empty view and calls onListEmpty when
    // there is no adapter or it has zero items; otherwise it hides the empty view and calls
    // onListPopulated.
    if (mEmptyView == null) {
      throw new RuntimeException("Layout must contain a view to display empty list state.");
    }

    mProgressBar.setVisibility(View.GONE);

    if (mAbsSelectableSectionAdapter != null && mAbsSelectableSectionAdapter.getItemCount() > 0) {
      mEmptyView.setVisibility(View.GONE);
      onListPopulated();
      Logger.d(getLogTag(), "Hiding empty view.");
    } else {
      mEmptyView.setVisibility(View.VISIBLE);
      onListEmpty();
      Logger.d(getLogTag(), "Showing empty view.");
    }
  }

  protected final void refreshLayoutManager() {
    mRecyclerView.setLayoutManager(getLayoutManager());
    // Setting the adapter again after swapping the layout manager makes the RecyclerView lay out
    // its items under the new manager.
    mRecyclerView.setAdapter(mAbsSelectableSectionAdapter);
  }

  public final void stopScrolling() {
    if (mRecyclerView != null) {
      mRecyclerView.stopScroll();
    }
  }

  @Override
  protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
    showProgressBar();
    mInitDataSourceCalled = true;
  }

  @Override
  protected void releaseResources() {
    if (mRecyclerView != null) {
      // Detaching the adapter before dropping the reference leaves the view holding no adapter;
      // afterwards setupAdapter throws because the RecyclerView field is null.
      mRecyclerView.setAdapter(null);
      mRecyclerView = null;
    }

    if (mAbsSelectableSectionAdapter != null) {
      mAbsSelectableSectionAdapter = null;
    }

    if (mSlidingUpPanelResponder != null) {
      mSlidingUpPanelResponder = null;
    }
  }

  /**
   * This also re-evaluates the empty state, while the insert, remove and update methods below do
   * not call configEmptyView.
   */
  protected void notifyDataSetChanged() {
    if (mAbsSelectableSectionAdapter != null) {
      mAbsSelectableSectionAdapter.notifyDataSetChanged();
      configEmptyView();
    }
  }

  protected void updateItemAt(int position) {
    if (mAbsSelectableSectionAdapter != null) {
      mAbsSelectableSectionAdapter.notifyItemChanged(position);
    }
  }

  protected void insertItemAt(Model model, int position) {
    if (mAbsSelectableSectionAdapter != null) {
      mAbsSelectableSectionAdapter.add(model, position);
    }
  }

  protected void removeItemAt(int position) {
    if (mAbsSelectableSectionAdapter != null) {
      mAbsSelectableSectionAdapter.removeItemAt(position);
    }
  }

  @Override
  protected void setThemeColors(View view, ThemeConfig themeConfig) {
    super.setThemeColors(view, themeConfig);

    // Only fast-scroll lists get themed thumb and popup colours, and the popup text colour is
    // picked to contrast with the popup background.
    if (mRecyclerView instanceof FastScrollRecyclerView) {
      FastScrollRecyclerView fastScrollRecyclerView = (FastScrollRecyclerView) mRecyclerView;
      fastScrollRecyclerView.setThumbColor(themeConfig.getMainContrastColor());
      fastScrollRecyclerView.setPopupBgColor(themeConfig.getMainContrastColor());
      fastScrollRecyclerView.setPopupTextColor(ColorUtils.getTextColorForBackground(themeConfig.getMainContrastColor()));
      fastScrollRecyclerView.setPopupPosition(1);

      int fastScrollPopUpTextSize = getFastScrollPopUpTextSize();
      // A value of -1 leaves the popup text size unchanged.
      if (fastScrollPopUpTextSize != -1) {
        fastScrollRecyclerView.setPopupTextSize(fastScrollPopUpTextSize);
      }
    }
  }

  /**
   * Subclasses return a size to apply; -1 means no change.
   */
  protected int getFastScrollPopUpTextSize() {
    return -1;
  }
}
