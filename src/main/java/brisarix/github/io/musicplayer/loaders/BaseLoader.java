/*
 * Runs one media-store query and turns its rows into a list, leaving the query's parts and the row
 * mapping to subclasses. getAllItems calls createBaseCursor, which picks the search or base
 * selection, asks for URI, projection and sort order, and queries the content resolver from
 * Eon.instance; getItemsInternal and getItemsFromCursor then map rows through itemFromCursor, skip
 * nulls, stop at the limit and close the cursor. cancel is checked before the query and before
 * each kept item, and a canceled load yields an empty list. The search hooks throw unless
 * overridden.
 */
package brisarix.github.io.musicplayer.loaders;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;

public abstract class BaseLoader<T> {

    /**
     * -1 means no cap; only a positive value stops the row loop early.
     */
    private int mLimit = -1;
    /**
     * Set by cancel and never cleared, so a canceled loader returns empty lists and zero counts
     * from then on.
     */
    private boolean mCanceled;

    protected abstract String getLogTag();

    protected abstract String[] getProjection();

    protected abstract String getSelection();

    protected abstract String getFilteredSelection();

    protected abstract String getSortOrder();

    protected abstract Uri getTargetUri();

    protected abstract T itemFromCursor(Cursor cursor);

    protected boolean isInSearchMode() {
        return false;
    }

    protected String getSearchQuery() {
        throw new RuntimeException(getClass().getSimpleName() + " must override getSearchQuery() when in search mode.");
    }

    protected String getSearchSelection(String query) {
        throw new RuntimeException(getClass().getSimpleName() + " must override getSearchSelection(String query) when in search mode.");
    }

    /**
     * Called with the still-empty list before items are added, and also when the query has no rows
     * at all.
     */
    protected void onStartingLoad(List<T> items) {
    }

    protected void onItemCreated(T item) {
    }

    protected void setLimit(int newLimit) {
        mLimit = newLimit;
    }

    protected boolean abortOnEmptySelection() {
        return false;
    }

    /**
     * The folder-filter setting picks which subclass clause is used; search mode bypasses both.
     */
    private String getBaseSelection() {
        if (AppSetting.isFolderFilterEnabled()) {
            return getFilteredSelection();
        } else {
            return getSelection();
        }
    }

    /**
     * The caller owns the returned cursor and must close it. Null comes back when the selection is
     * null and abortOnEmptySelection is true, when canceled, or when any step throws, including a
     * null target URI or a failing search selection.
     */
    protected Cursor createBaseCursor() {
        try {

            String selection = isInSearchMode() ? getSearchSelection(getSearchQuery()) : getBaseSelection();
            Logger.d(getLogTag(), "selection=" + selection + " abortOnEmptySelection=" + abortOnEmptySelection());
            if (selection == null && abortOnEmptySelection()) {
                return null;
            }

            Uri targetUri = getTargetUri();
            if (targetUri == null) {
                throw new NullPointerException("Target Uri can't be null");
            }

            Logger.d(getLogTag(), "Target Uri=" + targetUri);

            String[] projection = getProjection();
            Logger.d(getLogTag(), "Projection=" + Arrays.toString(projection));

            String sortOrder = getSortOrder();
            Logger.d(getLogTag(), "SortOrder=" + sortOrder);

            // The last point where a cancel avoids running the query.
            if (mCanceled) {
                Logger.d(getLogTag(), "mCanceled" + mCanceled + " Cancelling task...");
                return null;
            }

            return Eon.instance.getContentResolver().query(
                    targetUri, projection, selection, null, sortOrder);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a list in every case: no cursor, no rows, an exception or a canceled load give an
     * empty list.
     */
    private List<T> getItemsInternal(Cursor cursor) {
        List<T> items = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                items = getItemsFromCursor(cursor);
            } else {
                if (cursor == null) {
                    Logger.d(getLogTag(), "getItemsInternal cursor is NULL");
                } else {
                    Logger.d(getLogTag(), "getItemsInternal cursorCount=" + cursor.getCount());
                    // An empty cursor is closed here because getItemsFromCursor, which closes it
                    // otherwise, is not reached.
                    cursor.close();
                }
                items = new ArrayList<>();
                onStartingLoad(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items == null ? new ArrayList<>() : items;
    }

    private List<T> getItemsFromCursor(Cursor cursor) {
        List<T> items = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            Logger.d(getLogTag(), "Have " + cursor.getCount() + " items in cursor");
            do {
                T item = itemFromCursor(cursor);
                // Runs while the list is still empty, so if early rows map to null it runs again
                // for each: rows null, null, item call it three times.
                if (items.size() == 0) {
                    onStartingLoad(items);
                }
                if (item != null) {
                    // Checked only once a row yields an item; the partial list is cleared and null
                    // returned, which getItemsInternal turns into an empty list.
                    if (mCanceled) {
                        if (items.size() > 0) {
                            items.clear();
                        }
                        cursor.close();
                        Logger.d(getLogTag(), "mCanceled" + mCanceled + " Cancelling task...");
                        return null;
                    }
                    onItemCreated(item);
                    items.add(item);
                    // With limit 1 the first kept item ends the loop; rows mapped to null don't
                    // count toward it.
                    if (mLimit > 0 && items.size() >= mLimit) {
                        Logger.d(getLogTag(), "Max limit " + mLimit + " reached, skip load...");
                        break;
                    }
                }
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            Logger.d(getLogTag(), "Don't have anything in cursor.");
        }
        return items;
    }

    public void cancel() {
        mCanceled = true;
    }

    public List<T> getAllItems() {
        Logger.d(getLogTag(), "Thread=" + Thread.currentThread().getName());
        // Loading on the main thread throws at once instead of querying.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("Loader.getAllItems() called from UI thread, this is not allowed.");
        }
        return getItemsInternal(createBaseCursor());
    }

    /**
     * Counts raw cursor rows: itemFromCursor, the limit and the thread check don't apply, and a
     * null cursor counts as 0.
     */
    public int getItemCount() {
        Cursor cursor = createBaseCursor();
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }
}
