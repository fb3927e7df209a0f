/*
 * Adds a selection-mode bar and a floating action menu on top of the sliding-up panel activity.
 * onCreate sends clicks on the arrow, close button and title to this class's onClick and tints the
 * bar from the theme, so the bound bar views must be non-null once super.onCreate returns. The
 * selection callbacks then show, hide or relabel the bar. onClick forwards to the two abstract
 * hooks that subclasses implement. Recycler scroll direction slides the floating menu off screen
 * or back in.
 */
package brisarix.github.io.musicplayer.activities;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.interfaces.SelectionModeListener;
import brisarix.github.io.musicplayer.interfaces.SlidingUpPanelDelegate;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.reusable.SlidingUpActivity;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.Interpolators;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.fab_menu.FloatingActionButton;
import brisarix.github.io.musicplayer.views.fab_menu.FloatingActionsMenu;

public abstract class SelectionEnabledSlidingActivity extends SlidingUpActivity
        implements View.OnClickListener,
        SelectionModeListener,
        SlidingUpPanelDelegate {

    @BindView(R.id.multiple_actions)
    @Nullable
    FloatingActionsMenu mFloatingActionsMenu;

    @BindView(R.id.action_shuffle)
    @Nullable
    FloatingActionButton mShuffleButton;

    @BindView(R.id.action_play)
    @Nullable
    FloatingActionButton mPlayButton;

    @BindView(R.id.action_add_to_queue)
    @Nullable
    FloatingActionButton mAddToQueueButton;

    @BindView(R.id.open_selection_options_button)
    AutoColorImageView mUpArrow;
    @BindView(R.id.close_selection_button)
    AutoColorImageView mCloseButton;
    @BindView(R.id.selection_title)
    TextView mSelectionTitle;
    @BindView(R.id.selection_control_container)
    ViewGroup mSelectionControlContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because the bound views are dereferenced directly below.
        super.onCreate(savedInstanceState);

        mUpArrow.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
        mSelectionTitle.setOnClickListener(this);

        // Tinting happens once here, using the theme colors as they are at creation time.
        setupSelectionControl(
                mSelectionControlContainer,
                mUpArrow,
                mCloseButton,
                mSelectionTitle);
    }

    @Override
    public void onSelectionModeChanged(boolean enabled) {
        // Showing the bar does not touch the up arrow. The arrow appears only after
        // onSelectionCountChanged reports a non-zero count.
        if (enabled) {
            showSelectionControl(
                    mSelectionControlContainer,
                    mCloseButton,
                    mSelectionTitle);
        } else {
            hideSelectionControl(
                    mSelectionControlContainer,
                    mUpArrow,
                    mCloseButton,
                    mSelectionTitle);
        }
    }

    @Override
    public void onSelectionCountChanged(int count) {
        updateSelectionControl(
                mSelectionControlContainer,
                mUpArrow,
                mCloseButton,
                mSelectionTitle,
                count);
    }

    /**
     * Paints the bar's background with the accent color and tints the arrow, close icon and title
     * with a text color picked to contrast with it.
     */
    private void setupSelectionControl(
            ViewGroup container,
            AutoColorImageView upArrow,
            AutoColorImageView closeButton,
            TextView selectionTitle) {

        int accentColor = AppSetting.getThemeConfigs().getMainContrastColor();
        int textColor = ColorUtils.getTextColorForBackground(accentColor);

        if (container == null) {
            throw new NullPointerException("container must not be null.");
        }

        if (upArrow == null) {
            throw new NullPointerException("upArrow must not be null.");
        }

        if (closeButton == null) {
            throw new NullPointerException("closeButton must not be null.");
        }

        if (selectionTitle == null) {
            throw new NullPointerException("selectionTitle must not be null.");
        }

        // getCurrent() returns the drawable actually displayed, so a state-list background also
        // works. The shown drawable must be a GradientDrawable, or the cast throws.
        GradientDrawable background = (GradientDrawable) container.getBackground().getCurrent();
        background.setColor(accentColor);

        upArrow.setColor(textColor);
        closeButton.setColor(textColor);
        selectionTitle.setTextColor(textColor);
    }

    /**
     * The bar becomes visible at once and scales to full size. The title and close button appear
     * only when that animation ends. A null container skips everything here, including
     * onMultiSelectionEnabled.
     */
    private void showSelectionControl(ViewGroup container, ImageView closeButton, TextView selectionTitle) {
        if (container != null) {
            container.setVisibility(View.VISIBLE);

            container.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .withEndAction(() -> {
                        selectionTitle.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                    }).start();

            onMultiSelectionEnabled();
        }
    }

    private void hideSelectionControl(ViewGroup container, ImageView upArrow, ImageView closeButton, TextView selectionTitle) {
        if (selectionTitle != null) {
            // The title is reset to the default label, so the next show does not briefly display
            // the old count.
            selectionTitle.setText(getString(R.string.multi_selection_mode));
            selectionTitle.setVisibility(View.GONE);
        }

        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }

        if (upArrow != null) {
            upArrow.setVisibility(View.GONE);
        }

        if (container != null) {
            // The child views are already gone. The container waits 300 ms, shrinks to zero scale,
            // and is set GONE only once the shrink finishes.
            container.animate()
                    .scaleY(0.f)
                    .scaleX(0.f)
                    .setStartDelay(300)
                    .withEndAction(() -> container.setVisibility(View.GONE))
                    .start();
        }

        // Unlike the enable path, this hook runs even when the container is null.
        onMultiSelectionDisabled();
    }

    /**
     * Example: a count of 3 sets the title to the selected_count format filled with 3 and shows
     * the arrow. A count of 0 restores the default label and hides the arrow. There are no null
     * checks here, unlike in show and hide.
     */
    private void updateSelectionControl(ViewGroup container, ImageView upArrow, ImageView closeButton, TextView selectionTitle, int selectionCount) {
        if (selectionCount == 0) {
            selectionTitle.setText(getString(R.string.multi_selection_mode));
            upArrow.setVisibility(View.GONE);
        } else {
            selectionTitle.setText(String.format(getString(R.string.selected_count),
                    selectionCount));

            upArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View clickTarget) {
        // Views with any other id are ignored.
        switch (clickTarget.getId()) {
            case R.id.close_selection_button:
                disableSelection();
                break;
            case R.id.open_selection_options_button:
            case R.id.selection_title:
                openMultiSelectionOptions();
                break;
        }
    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int direction, int dx, int dy) {
        // Only a direction of exactly 1 hides the menu, with animation. Every other value,
        // including 0, shows it.
        if (direction == 1) {
            hideFloatingControls(true);
        } else {
            showFloatingControls();
        }
    }

    @Override
    public void showFloatingControls() {
        if (mFloatingActionsMenu != null) {
            // Translation 0 returns the menu to its laid-out position, undoing the offset that the
            // animated hide applies.
            mFloatingActionsMenu.animate()
                    .translationY(0)
                    .setDuration(400)
                    .setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
                    .start();
        }
    }

    @Override
    public void setupFloatingControls(View.OnClickListener clickListener) {
        // The menu is mandatory here, but each of the three buttons is wired only if its layout
        // includes it.
        if (mFloatingActionsMenu == null) {
            throw new NullPointerException("mFloatingActionsMenu must not be null.");
        }

        if (mPlayButton != null) {
            mPlayButton.setOnClickListener(clickListener);
        }

        if (mShuffleButton != null) {
            mShuffleButton.setOnClickListener(clickListener);
        }

        if (mAddToQueueButton != null) {
            mAddToQueueButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public void hideFloatingControls(boolean animate) {
        if (mFloatingActionsMenu != null) {
            if (animate) {
                // The menu slides down by its own height over 400 ms but stays VISIBLE, so
                // showFloatingControls can slide it back.
                mFloatingActionsMenu.animate()
                        .translationY(mFloatingActionsMenu.getHeight())
                        .setDuration(400)
                        .setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
                        .start();
            } else {
                mFloatingActionsMenu.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void toggleFloatingControls() {
        if (mFloatingActionsMenu != null) {
            mFloatingActionsMenu.toggle();
        }
    }

    @Override
    public void expandPanel() {
        // Expanding delegates to the parent's displayPanel.
        super.displayPanel();
    }

    /**
     * Both hooks are empty by default. They run after the bar is shown (enabled) or hidden
     * (disabled).
     */
    protected void onMultiSelectionDisabled() {
    }

    protected void onMultiSelectionEnabled() {
    }

    /**
     * Called when the up arrow or the selection title is clicked.
     */
    protected abstract void openMultiSelectionOptions();

    /**
     * Called when the close button is clicked.
     */
    protected abstract void disableSelection();

    @Override
    protected void releaseResources() {
        super.releaseResources();
    }
}
