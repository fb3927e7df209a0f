/*
 * Backs a reorderable list of screen entries in settings, where each row shows a name, an on/off
 * switch, a set-default button and a drag handle. The row widgets write straight into the list of
 * FragmentItem objects passed to the constructor. Drag moves swap entries in that same list, so
 * getItems returns the edited order and flags. Every move, default change or accepted switch
 * change sets a dirty flag that callers read through isDirty. Pressing a row's drag handle passes
 * the row to the OnStartDragListener, which then drives the move callbacks.
 */
package brisarix.github.io.musicplayer.settings.ui;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.settings.core.FragmentItem;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.item_touch_helper.ItemTouchHelperAdapter;
import brisarix.github.io.musicplayer.views.item_touch_helper.ItemTouchHelperViewHolder;
import brisarix.github.io.musicplayer.views.item_touch_helper.OnStartDragListener;

public class ScreenSortAdapter extends RecyclerView.Adapter<ScreenSortAdapter.FragmentItemHolder> implements ItemTouchHelperAdapter {

    private static final String TAG = ScreenSortAdapter.class.getSimpleName();
    /**
     * Tint for the set-default button on the current default row; mDarkGray tints the button on
     * every other row.
     */
    private int mDefaultColor;
    private int mDarkGray;
    private List<FragmentItem> mItems;
    /**
     * Current default entry. bindItem sets it when it binds a row whose item reports isDefault,
     * and onClick replaces it. It stays null until such a row has been bound.
     */
    private FragmentItem mDefaultItem;
    private Context mContext;
    /**
     * Becomes true after any move, default change or accepted switch change; nothing in this class
     * sets it back to false.
     */
    private boolean mIsDirty;
    private OnStartDragListener mDragStartListener;

    public ScreenSortAdapter(Context mContext, List<FragmentItem> items, OnStartDragListener dragListener) {
        this.mItems = items;
        this.mContext = mContext;
        this.mIsDirty = false;
        this.mDragStartListener = dragListener;

        mDefaultColor = ContextCompat.getColor(mContext, R.color.song_item_bg2);
        mDarkGray = ContextCompat.getColor(mContext, R.color.dark_gray);
    }

    @Override
    public FragmentItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_list_item, parent, false);
        FragmentItemHolder vh = new FragmentItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(FragmentItemHolder holder, int position) {
        FragmentItem item = mItems.get(position);
        holder.bindItem(item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the same list instance given to the constructor, so it shows the reordered entries
     * and updated flags.
     */
    public List<FragmentItem> getItems() {
        return mItems;
    }

    public boolean isDirty(){
        return mIsDirty;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swapping in the backing list before notifyItemMoved keeps the data and the shown rows in
        // the same order; returning true tells the touch helper the move was accepted.
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        mIsDirty = true;
        return true;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder, int position) {

    }

    class FragmentItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchHelperViewHolder, CompoundButton.OnCheckedChangeListener {
        CustomFontTextView name;
        Switch selection;
        ImageButton setDefault;
        ImageButton dragHandle;

        public FragmentItemHolder(View itemView) {
            super(itemView);
            name = (CustomFontTextView) itemView.findViewById(R.id.fragment_name);
            selection = (Switch) itemView.findViewById(R.id.fragment_selected);
            setDefault = (ImageButton) itemView.findViewById(R.id.set_default_button);
            setDefault.setOnClickListener(this);
            selection.setOnCheckedChangeListener(this);
            dragHandle = (ImageButton) itemView.findViewById(R.id.drag_handle);
            dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The drag starts on the press itself, and that event is consumed; every later
                    // event returns false and is left to other handlers.
                    if (MotionEventCompat.getActionMasked(event) ==
                            MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(FragmentItemHolder.this);
                        return true;
                    }
                    return false;
                }
            });
        }

        public void bindItem(FragmentItem item) {
            name.setText(item.getName());
            selection.setChecked(item.isSelected());
            // Besides choosing the tint, binding the default row is how mDefaultItem becomes
            // known.
            if (item.isDefault()) {
                mDefaultItem = item;
                setDefault.setColorFilter(mDefaultColor);
            } else {
                setDefault.setColorFilter(mDarkGray);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.set_default_button:
                    // Only an entry whose switch is on can become the default.
                    // notifyDataSetChanged then rebinds every row, so the old and new default
                    // buttons swap tints.
                    if (mItems.get(getAdapterPosition()).isSelected()) {
                        mDefaultItem.setDefault(false);
                        mDefaultItem = mItems.get(getAdapterPosition());
                        mDefaultItem.setDefault(true);
                        mIsDirty = true;
                        notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The entry with id 1 can never be switched off. Forcing the switch back on fires this
            // listener again with isChecked true, which matches this branch and changes nothing.
            if (mItems.get(getAdapterPosition()).getId() == 1) {
                if (!isChecked) {
                    buttonView.setChecked(true);
                    Toast.makeText(mContext, "Can't disable songs screen", Toast.LENGTH_SHORT).show();
                }
            } else if (!isChecked && mItems.get(getAdapterPosition()).isDefault()) {
                buttonView.setChecked(true);
                Toast.makeText(mContext, "Can't disable default screen", Toast.LENGTH_SHORT).show();
            } else {
                mItems.get(getAdapterPosition()).setSelected(isChecked);
                mIsDirty = true;
            }
        }


        @Override
        public void onItemSelected() {
            // Highlights the row while it is dragged; onItemClear resets the background to color
            // 0, which is fully transparent.
            itemView.setBackgroundResource(R.color.list_item_selected_overlay);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }
}
