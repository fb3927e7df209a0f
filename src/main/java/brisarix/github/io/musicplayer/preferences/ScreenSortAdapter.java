/*
 * Backs a reorderable list of screens in which each row can be switched on or off, marked as the
 * default, and dragged by its handle. A drag swaps entries in the adapter's item list. Switch
 * changes are written straight into the item. Both of these, and a default change, set a dirty
 * flag that the owning fragment reads on exit. The current default item is kept in one field that
 * both setSelectedFragment and each holder's bind update. Drag starts go to the
 * OnStartDragListener given at construction.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerSelectionAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.AutoColorSwitch;
import brisarix.github.io.musicplayer.views.ColorStateImageView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.item_touch_helper.ItemTouchHelperAdapter;
import brisarix.github.io.musicplayer.views.item_touch_helper.ItemTouchHelperViewHolder;
import brisarix.github.io.musicplayer.views.item_touch_helper.OnStartDragListener;

public class ScreenSortAdapter extends AbsRecyclerSelectionAdapter<FragmentItem, Integer, ScreenSortAdapter.FragmentItemHolder>
    implements ItemTouchHelperAdapter {

  private static final String TAG = ScreenSortAdapter.class.getSimpleName();
  private FragmentItem mSelectedFragment;
  private ThemeConfig mThemeConfig;
  private OnStartDragListener mDragStartListener;
  /**
   * Set to true after any reorder, default change or switch toggle and never reset here, so it
   * reports whether anything changed since the adapter was built.
   */
  private boolean mIsDirty = false;

  public ScreenSortAdapter(Context context, List<FragmentItem> fragmentList, OnStartDragListener dragStartListener, ThemeConfig themeConfig) {
    super(context, fragmentList, TAG);
    mThemeConfig = themeConfig;
    mDragStartListener = dragStartListener;
  }

  @Override
  protected void bind(FragmentItem fragmentItem, FragmentItemHolder holder, int position) {
    holder.bind(fragmentItem);
  }

  @Override
  protected long getItemID(FragmentItem fragmentItem) {
    return fragmentItem.getId();
  }

  @Override
  protected Integer getKeyFor(FragmentItem fragmentItem) {
    return fragmentItem.getId();
  }

  /**
   * Ids are compared with equals rather than ==, so boxed ids outside the small Integer cache
   * range still match.
   */
  @Override
  protected boolean compareKeys(Integer keyOne, Integer keyTwo) {
    return keyOne.equals(keyTwo);
  }

  @Override
  public int getItemLayout(int viewType) {
    return R.layout.fragment_list_item;
  }

  /**
   * Clears the flag on the previously tracked default before setting it on the new item, so this
   * path leaves only one default. notifyDataSetChanged rebinds every row so each default button
   * recolours. The argument must be non-null.
   */
  public void setSelectedFragment(FragmentItem selectedFragment) {
    if (mSelectedFragment != null) {
      mSelectedFragment.setDefault(false);
    }
    mSelectedFragment = selectedFragment;
    selectedFragment.setDefault(true);
    mIsDirty = true;
    notifyDataSetChanged();
  }

  public boolean isDirty() {
    return mIsDirty;
  }

  @Override
  public FragmentItemHolder createItemHolder(View view, int viewType) {
    return new FragmentItemHolder(view, mThemeConfig);
  }

  /**
   * Swapping the two entries in place and then notifying the move keeps the list order and the
   * on-screen order in step. Returning true accepts the move.
   */
  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    Collections.swap(getAllItems(), fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
    mIsDirty = true;
    return true;
  }

  @Override
  public void onItemDismiss(RecyclerView.ViewHolder viewHolder, int position) {

  }

  class FragmentItemHolder extends BaseHolder<FragmentItem> implements View.OnClickListener,
      ItemTouchHelperViewHolder,
      CompoundButton.OnCheckedChangeListener {

    CustomFontTextView name;
    AutoColorSwitch selection;
    ColorStateImageView setDefault;
    ImageView dragHandle;

    public FragmentItemHolder(View itemView, ThemeConfig themeConfig) {
      super(itemView, themeConfig, false, false);

      name = itemView.findViewById(R.id.fragment_name);
      selection = itemView.findViewById(R.id.fragment_selected);
      setDefault = itemView.findViewById(R.id.set_default_button);
      setDefault.setOnClickListener(this);
      setDefault.setColors(themeConfig.getLightTransparentColor(),
          themeConfig.getMainContrastColor());
      selection.setOnCheckedChangeListener(this);
      dragHandle = itemView.findViewById(R.id.drag_handle);
      // Only ACTION_DOWN on the handle starts a drag and is consumed. Every other event returns
      // false so normal touch handling continues.
      dragHandle.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            mDragStartListener.onStartDrag(FragmentItemHolder.this);
            return true;
          } else {
            return false;
          }
        }
      });
    }

    @Override
    public void bind(FragmentItem fragmentItem) {
      super.bind(fragmentItem);
      name.setText(fragmentItem.getName());
      // The listener is detached while the stored state is applied. Otherwise rebinding a recycled
      // row would fire onCheckedChanged, write into the item and mark the adapter dirty.
      selection.setOnCheckedChangeListener(null);
      selection.setChecked(fragmentItem.isSelected());
      selection.setOnCheckedChangeListener(this);

      // Binding re-records the default item in the adapter's field, so after the first load
      // setSelectedFragment knows which item to clear.
      if (fragmentItem.isDefault()){
        mSelectedFragment = fragmentItem;
        setDefault.applyDefaultColor();
      } else {
        setDefault.applySelectedColor();
      }
    }

    @Override
    public void onItemSelected() {

    }

    @Override
    public void onItemClear() {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
      // A default screen cannot be switched off, so the switch is forced back on and a toast
      // explains why. That setChecked(true) re-enters this method with true and takes the else
      // branch, marking the item selected and the adapter dirty.
      if (!value && getItem().isDefault()) {
        compoundButton.setChecked(true);
        Toast.makeText(ScreenSortAdapter.this.getContext(),
            ScreenSortAdapter.this.getContext().getString(R.string.cant_disable_default_screen_label),
            Toast.LENGTH_SHORT).show();
      } else {
        // The item is looked up by the holder's current adapter position. If none comes back, the
        // change is dropped.
        FragmentItem item = getItemAt(getAdapterPosition());
        if (item != null) {
          item.setSelected(value);
          mIsDirty = true;
        }
      }
    }
  }
}
