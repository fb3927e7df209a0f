/*
 * Hosts the screen-ordering list. It loads the stored screen items through FragmentItemSerializer,
 * shows them with ScreenSortAdapter, and attaches an ItemTouchHelper so a drag started from a
 * row's handle reorders them. A click on a row's default button makes that screen the default, but
 * only if it is switched on. On back press the current list is written back and the adapter's
 * dirty state is passed to AppSetting before the base class handles the press.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.fragments.AbsScrollableRVFragment;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.preferences.core.FragmentItemSerializer;
import brisarix.github.io.musicplayer.startup.IntroActivity;
import brisarix.github.io.musicplayer.views.item_touch_helper.OnStartDragListener;
import brisarix.github.io.musicplayer.views.item_touch_helper.SimpleItemTouchHelperCallback;

public class ScreensSortFragment
    extends AbsScrollableRVFragment<FragmentItem, ScreenSortAdapter.FragmentItemHolder>
    implements OnStartDragListener, RecyclerClickListener<FragmentItem> {

  private static final String TAG = ScreensSortFragment.class.getSimpleName();
  @BindView(R.id.header)
  View mHeader;
  private ScreenSortAdapter mScreenSortAdapter;
  private ItemTouchHelper mItemTouchHelper;

  public static ScreensSortFragment newInstance() {
    return new ScreensSortFragment();
  }

  @Override
  protected void initUI(View rootView, Bundle savedInstanceState) {
    super.initUI(rootView, savedInstanceState);

    // The header is shown only when the host is IntroActivity. The null check covers a layout
    // without a header view.
    if (getActivity() instanceof IntroActivity) {
      if (mHeader != null) {
        mHeader.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected AbsRecyclerAdapter<FragmentItem, ScreenSortAdapter.FragmentItemHolder> createAdapter(
      Context context,
      List<FragmentItem> list) {
    // Kept in a field because saving, the dirty check, the touch helper and default changes all go
    // through this adapter.
    mScreenSortAdapter = new ScreenSortAdapter(getActivity(), list, this, AppSetting.getThemeConfigs());
    mScreenSortAdapter.setRecyclerClickListener(this);
    return mScreenSortAdapter;
  }

  @Override
  protected void onAdapterCreated(RecyclerView recyclerView,
      AbsRecyclerAdapter<FragmentItem, ScreenSortAdapter.FragmentItemHolder> adapter) {
    super.onAdapterCreated(recyclerView, adapter);
    // The touch helper is built around the stored adapter only when a ScreenSortAdapter was
    // created. onStartDrag needs mItemTouchHelper, so this must run before any drag begins.
    if (adapter instanceof ScreenSortAdapter) {
      SimpleItemTouchHelperCallback callback =
          new SimpleItemTouchHelperCallback(mScreenSortAdapter, false);
      mItemTouchHelper = new ItemTouchHelper(callback);
      mItemTouchHelper.attachToRecyclerView(recyclerView);
    }
  }

  @Override
  protected void initDataSource(FragmentActivity context, Bundle savedInstanceState) {
    super.initDataSource(context, savedInstanceState);
    context.setTitle(getString(R.string.homescreen_title));
    setupAdapter(getAllFragments());
  }

  /**
   * Each call creates a new serializer and returns the stored screen list.
   */
  private List<FragmentItem> getAllFragments() {
    return new FragmentItemSerializer(getActivity()).getFragments();
  }

  public void saveFragmentSettings() {
    new FragmentItemSerializer(getActivity()).saveFragments(mScreenSortAdapter.getAllItems());
  }

  public boolean isDirty() {
    // Before the adapter exists nothing can have been changed, so this reports false.
    return mScreenSortAdapter != null ? mScreenSortAdapter.isDirty() : false;
  }

  @Override
  public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    mItemTouchHelper.startDrag(viewHolder);
  }

  @Override
  public void onStopDrag(RecyclerView.ViewHolder viewHolder) {

  }

  @Override
  public void onRecyclerItemClicked(FragmentItem fragmentItem, View view, int position) {
    if (view.getId() == R.id.set_default_button) {
      // A switched-off screen cannot become the default, so the click is ignored for it.
      if (fragmentItem.isSelected()) {
        mScreenSortAdapter.setSelectedFragment(fragmentItem);
      }
    }
  }

  @Override
  protected void onBackButtonPressed(View view) {
    // The list is saved on every back press, even when nothing changed. The dirty flag only
    // decides what AppSetting is told.
    saveFragmentSettings();
    AppSetting.setIsDirty(mScreenSortAdapter.isDirty());
    super.onBackButtonPressed(view);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_screen_sort;
  }

  @Override
  public String getLogTag() {
    return TAG;
  }

  @Override
  public int getSortType() {
    // No sort option is offered, since the order is set by dragging.
    return SortDialogNew.SORT_NONE;
  }
}
