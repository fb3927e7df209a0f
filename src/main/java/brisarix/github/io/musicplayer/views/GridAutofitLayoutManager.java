/*
 * Recomputes the span count during layout whenever the list's size changes. The count is the
 * usable width (or height, for horizontal grids) divided by the column width, and it is never
 * below one.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that fits as many columns of the given width as the list's width holds.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {

    private final int mColumnWidth;
    private int mLastWidth;
    private int mLastHeight;

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        // The span count is a placeholder until the list's size is known.
        super(context, 1);
        // A non-positive column width falls back to 48 dp in pixels, so the division in
        // onLayoutChildren never divides by zero.
        mColumnWidth = columnWidth > 0 ? columnWidth
                : Math.round(48 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        final int width = getWidth();
        final int height = getHeight();
        if (width > 0 && height > 0 && (width != mLastWidth || height != mLastHeight)) {
            final int totalSpace = getOrientation() == VERTICAL
                    ? width - getPaddingRight() - getPaddingLeft()
                    : height - getPaddingTop() - getPaddingBottom();
            // E.g. 1080 px wide with 48 px padding on each side and 300 px columns: 984 / 300
            // gives 3 spans; a space narrower than one column still gives 1.
            setSpanCount(Math.max(1, totalSpace / mColumnWidth));
            mLastWidth = width;
            mLastHeight = height;
        }
        super.onLayoutChildren(recycler, state);
    }
}
