/*
 * Base RecyclerView row holder that stores the bound item and routes clicks and long clicks from
 * the row and its child views to optional item-level listeners. Subclasses call bind to store the
 * item, register child views with this holder as their click listener, and override toggleOptions
 * and canHandleLongClick to act before a click is dispatched. The highlight and background colors
 * are read from the theme once, at construction.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.interfaces.RecyclerLongClickListener;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public abstract class BaseHolder<I> extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    private static final String TAG = "BaseHolder";

    private RecyclerClickListener<I> mRecyclerClickListener;
    private RecyclerLongClickListener<I> mRecyclerLongClickListener;

    protected ThemeConfig mThemeConfig;

    private I mItem;

    private final int mSelectedColor;
    private final int mUnSelectedColor;

    /**
     * withClickAction and dispatchLongClick decide only whether the row view itself gets this
     * holder as its click and long-click listener. Subclasses can still register child views
     * against the public onClick.
     */
    public BaseHolder(View view, ThemeConfig themeConfig, boolean withClickAction, boolean dispatchLongClick) {
        super(view);
        mThemeConfig = themeConfig;
        mSelectedColor = mThemeConfig.getHighlightColor();
        mUnSelectedColor = mThemeConfig.getPrimaryBackgroundColor();
        if (withClickAction) {
            view.setOnClickListener(this);
        }
        if (dispatchLongClick) {
            view.setOnLongClickListener(this);
        }
    }

    /**
     * Only stores the item. onClick and onLongClick pass whatever was stored last, which is null
     * before the first bind.
     */
    public void bind(I i) {
        mItem = i;
    }

    @Override
    public final void onClick(View view) {
        Logger.d(TAG, "Got a click.");
        // Clicks on child views (not the row itself) toggle the expandable options
        if (view != itemView) {
            toggleOptions(view, mItem);
        }
        // The expand handle only toggles options and is never forwarded. The row itself and every
        // other child view are forwarded with the current adapter position when a listener is set.
        if (mRecyclerClickListener != null && view.getId() != R.id.expand_handle) {
            mRecyclerClickListener.onRecyclerItemClicked(mItem, view, getAdapterPosition());
            Logger.d(TAG, "Click dispatched to listener.");
        } else {
            Logger.d(TAG, "v.getId() == R.id.expand_handle OR mRecyclerClickListener is null" +
                    " not dispatching click.");
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        Logger.d(TAG, "Got a long click.");
        // A subclass that handles the long click itself consumes it, so the listener is skipped.
        if (canHandleLongClick(view, mItem)) {
            return true;
        }
        if (mRecyclerLongClickListener != null) {
            mRecyclerLongClickListener.onRecyclerItemLongClicked(mItem, view, getAdapterPosition());
            return true;
        }
        // Returning false leaves the long press unconsumed when no listener is set.
        return false;
    }

    /**
     * Hook called for clicks on child views before dispatch. It does nothing by default.
     */
    protected void toggleOptions(View view, I item) {
    }

    protected boolean canHandleLongClick(View view, I item) {
        return false;
    }

    public I getItem() {
        return mItem;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public ThemeConfig getThemeConfig() {
        return mThemeConfig;
    }

    public int getUnSelectedColor() {
        return mUnSelectedColor;
    }

    public void setRecyclerClickListener(RecyclerClickListener<I> recyclerClickListener) {
        mRecyclerClickListener = recyclerClickListener;
    }

    public void setRecyclerLongClickListener(RecyclerLongClickListener<I> recyclerLongClickListener) {
        mRecyclerLongClickListener = recyclerLongClickListener;
    }
}
