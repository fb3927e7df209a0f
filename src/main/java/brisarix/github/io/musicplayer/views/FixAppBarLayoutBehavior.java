/*
 * Extends the AppBarLayout behavior so that a fling, which arrives as non-touch nested scrolling,
 * stops once the bar is fully expanded or fully collapsed. Both scroll callbacks run the stock
 * handling first and then check the offset the superclass just updated.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout abl, View target, int type) {

        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currentOffset = this.getTopAndBottomOffset();

            // The offset runs from 0 when expanded down to minus the total scroll range when
            // collapsed. For example, with a range of 200, a negative dy at offset 0 or a positive
            // dy at -200 has nowhere to go, so the non-touch scroll is stopped.
            if ((dy < 0 && currentOffset == 0) || (dy > 0 && currentOffset == -abl.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        this.stopNestedScrollIfNeeded(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Only the unconsumed part is checked here, because the scrolling child could not use it.
        this.stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

}
