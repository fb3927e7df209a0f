/*
 * Appends its own main button after the inflated children, so the main button is always last and
 * every child before it counts as an action button. Inflation hides the action buttons. toggle
 * flips mExpanded and animates the main button's rotation and the action buttons' fade and slide.
 * The flag prevents a repeated expand or collapse.
 */
package brisarix.github.io.musicplayer.views.fab_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Column of action buttons above a main button; the main button or toggle() expands and
 * collapses the column.
 */
public class FloatingActionsMenu extends LinearLayout {

    private static final long DURATION = 200;

    private final FloatingActionButton mMainButton;
    private boolean mExpanded;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Clipping is off so the buttons can draw outside their bounds while they slide and
        // rotate.
        setClipChildren(false);
        setClipToPadding(false);
        mMainButton = new FloatingActionButton(context);
        mMainButton.setImageResource(android.R.drawable.ic_input_add);
        mMainButton.setOnClickListener(v -> toggle());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added here rather than in the constructor so it comes after the children inflated from
        // XML; every loop over getChildCount() - 1 relies on it being last.
        addView(mMainButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        final int gap = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount() - 1; i++) {
            final View button = getChildAt(i);
            final LayoutParams params = (LayoutParams) button.getLayoutParams();
            // Keeps a gap of at least 12 dp under each action button, while a larger margin set in
            // the layout is left as it is.
            params.bottomMargin = Math.max(params.bottomMargin, gap);
            button.setVisibility(GONE);
        }
    }

    public void toggle() {
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void expand() {
        if (mExpanded) {
            return;
        }
        mExpanded = true;
        mMainButton.animate().rotation(135f).setDuration(DURATION).start();
        for (int i = 0; i < getChildCount() - 1; i++) {
            final View button = getChildAt(i);
            // Cancelling first stops a pending collapse, so its end action cannot hide the button
            // again during the expansion.
            button.animate().cancel();
            button.setVisibility(VISIBLE);
            button.setAlpha(0f);
            // Each button starts transparent and half a main-button height lower, then rises into
            // place.
            button.setTranslationY(mMainButton.getHeight() / 2f);
            button.animate().alpha(1f).translationY(0f).setDuration(DURATION).start();
        }
    }

    private void collapse() {
        if (!mExpanded) {
            return;
        }
        mExpanded = false;
        mMainButton.animate().rotation(0f).setDuration(DURATION).start();
        for (int i = 0; i < getChildCount() - 1; i++) {
            final View button = getChildAt(i);
            button.animate().cancel();
            button.animate().alpha(0f).translationY(mMainButton.getHeight() / 2f).setDuration(DURATION)
                    .withEndAction(() -> button.setVisibility(GONE)).start();
        }
    }
}
