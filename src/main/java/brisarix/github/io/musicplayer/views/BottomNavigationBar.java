/*
 * A horizontal bar of navigation items that callers add through addNavigationItem, which also
 * registers the bar as each item's click listener. A click on any item other than the active one
 * is passed to the listener with that item's index. The bar does not change the highlight itself
 * when clicked, so callers call setActive to move it. The mActiveItem field records the
 * highlighted item, and showActiveTitle and hideActiveTitle act on it. When attached to a window,
 * the bar splits its measured width evenly among its children.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.Logger;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "BottomNavigationBar";

    private BottomNavigationItem mActiveItem;
    private BottomNavigationListener mNavigationListener;

    public interface BottomNavigationListener {
        void onBottomNavigationItemSelected(int itemId, View v);
    }

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Under the transparent theme the bar takes the primary background color; every other
        // theme gets the top panel color.
        if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
            setBackgroundColor(AppSetting.getThemeConfigs().getPrimaryBackgroundColor());
        } else {
            setBackgroundColor(AppSetting.getThemeConfigs().getTopPanelColor());
        }
    }

    public void addNavigationItem(BottomNavigationItem item) {
        addView(item);
        item.setOnClickListener(this);
    }

    public void setActive(int index, boolean showTitle) {
        // The previous item is deactivated even when no child matches index; in that case
        // mActiveItem still points at the deactivated item.
        if (mActiveItem != null) {
            mActiveItem.deactivate();
        }
        int itemCount = getChildCount();
        for (int i = 0; i < itemCount; i++) {
            if (getChildAt(i) instanceof BottomNavigationItem) {
                BottomNavigationItem item = (BottomNavigationItem) getChildAt(i);
                // Items are matched by their own getIndex value, not by child position, and the
                // first match wins.
                if (item.getIndex() == index) {
                    item.activate(showTitle);
                    mActiveItem = item;
                    break;
                }
            }
        }
    }

    public void showActiveTitle() {
        if (mActiveItem != null) {
            mActiveItem.showTitle();
        }
    }

    public void hideActiveTitle() {
        if (mActiveItem != null) {
            mActiveItem.hideTitle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateMeasurementForItems();
    }

    private void updateMeasurementForItems() {
        int numberOfItems = getChildCount();
        if (numberOfItems > 0) {
            // We take full width (excluding padding)
            int widthWithoutSpacing = getMeasuredWidth() - (getPaddingRight() + getPaddingLeft());
            // Integer division drops the remainder: 1000 px wide with 20 px padding on each side
            // and 4 children gives (1000 - 40) / 4 = 240 px per item.
            int calculatedEachItemWidth = widthWithoutSpacing / numberOfItems;

            Logger.d(TAG, "calculatedEachItemWidth=" + calculatedEachItemWidth);

            int itemCount = getChildCount();
            for (int i = 0; i < itemCount; i++) {
                if (getChildAt(i) instanceof BottomNavigationItem) {
                    BottomNavigationItem item = (BottomNavigationItem) getChildAt(i);
                    item.updateMeasurements(calculatedEachItemWidth);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof BottomNavigationItem) {
            BottomNavigationItem item = (BottomNavigationItem) view;
            // Clicking the already active item does not notify the listener.
            if (item == mActiveItem) {
                Logger.d(TAG, "Same navigation item is already selected, skip...");
                return;
            }
            if (mNavigationListener != null) {
                mNavigationListener.onBottomNavigationItemSelected(item.getIndex(), view);
            }
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops notifications.
     */
    public void setNavigationListener(BottomNavigationListener navigationListener) {
        this.mNavigationListener = navigationListener;
    }
}
