/*
 * Shows an adapter's rows in a card inside a focusable PopupWindow anchored to a view. The
 * constructor inflates the layout, wires the adapter, and registers with the context's lifecycle
 * when the context has one; CustomPowerMenu then styles the card through the protected setters. On
 * showAsDropDown the width is measured from the rows, the window is shown over the anchor, the
 * screen behind is dimmed and the card scales in. onDestroy dismisses the window and unregisters.
 */
package brisarix.github.io.musicplayer.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import brisarix.github.io.musicplayer.databinding.LayoutPowerMenuBinding;
import brisarix.github.io.musicplayer.util.Logger;

/**
 * Popup menu listing its adapter's items in a card; dismissed when its lifecycle owner is destroyed.
 */
public class PowerMenu<T, E extends MenuBaseAdapter<T>> implements LifecycleObserver {

    private static final String TAG = "PowerMenu";
    private static final long SHOW_DURATION = 200;

    protected final Context mContext;
    protected final E mAdapter;
    private final LayoutPowerMenuBinding mBinding;
    private final PopupWindow mMenuWindow;
    /**
     * Null means the card appears without the scale-in.
     */
    private MenuAnimation mAnimation;
    private float mBackgroundAlpha;

    protected PowerMenu(Context context, E adapter) {
        mContext = context;
        mAdapter = adapter;
        mBinding = LayoutPowerMenuBinding.inflate(LayoutInflater.from(context));
        mBinding.powerMenuListView.setAdapter(adapter);
        // Focusable, so the popup takes touches and the back key while open.
        mMenuWindow = new PopupWindow(mBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so outside touches dismiss the window; being transparent, only the
        // card shows.
        mMenuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mMenuWindow.setOutsideTouchable(true);
        // Window animation is off, so only the card's own scale-in runs.
        mMenuWindow.setAnimationStyle(0);
        // Only a lifecycle-owning context gets automatic dismissal; with any other context the
        // caller must dismiss.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    protected void setMenuColor(int color) {
        mBinding.powerMenuCard.setCardBackgroundColor(color);
    }

    protected void setMenuRadius(float radius) {
        mBinding.powerMenuCard.setRadius(radius);
    }

    protected void setMenuShadow(float shadow) {
        mBinding.powerMenuCard.setCardElevation(shadow);
        // Room around the card, or the popup window cuts its shadow off.
        final int padding = (int) Math.ceil(shadow);
        // Example: a shadow of 6.4 gives 7 px on every side; measureMenuWidth counts this padding
        // too.
        mBinding.getRoot().setPadding(padding, padding, padding, padding);
    }

    /**
     * How much the screen behind the menu is dimmed, 0 for not at all.
     */
    protected void setBackgroundAlpha(float alpha) {
        mBackgroundAlpha = alpha;
    }

    protected void setAnimation(MenuAnimation animation) {
        mAnimation = animation;
    }

    /**
     * Shows the menu over the anchor, its right edge on the anchor's.
     */
    public void showAsDropDown(View anchor) {
        // A second call while open is ignored, so the width and animation are not redone.
        if (isShowing()) {
            return;
        }
        // Width is fixed before showing so the window opens at the widest row's size.
        mMenuWindow.setWidth(measureMenuWidth(anchor));
        // The negative y offset of the anchor's height lifts the menu so its top lines up with the
        // anchor's top, covering it; Gravity.END aligns their right edges.
        mMenuWindow.showAsDropDown(anchor, 0, -anchor.getHeight(), Gravity.END);
        // Dimming comes after show because the window's layout params exist only once it is
        // attached.
        dimBehind();
        if (mAnimation != null) {
            final View card = mBinding.powerMenuCard;
            // Posted so it runs after layout, when the card's width and height are no longer 0.
            // The card starts at 60% size and transparent, then grows to full size over 200 ms.
            card.post(() -> {
                // With SHOWUP_TOP_RIGHT (1, 0) and a 240 by 300 px card, the pivot is (240, 0), so
                // the card grows from its top-right corner.
                card.setPivotX(card.getWidth() * mAnimation.mPivotX);
                card.setPivotY(card.getHeight() * mAnimation.mPivotY);
                card.setScaleX(0.6f);
                card.setScaleY(0.6f);
                card.setAlpha(0f);
                card.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(SHOW_DURATION).start();
            });
        }
    }

    public boolean isShowing() {
        return mMenuWindow.isShowing();
    }

    /**
     * Does nothing when the menu is not open.
     */
    public void dismiss() {
        if (isShowing()) {
            mMenuWindow.dismiss();
        }
    }

    /**
     * Runs when the owning activity is destroyed, so the window is not left attached to it;
     * removing the observer lets the lifecycle drop its reference to this menu.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismiss();
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().removeObserver(this);
        }
    }

    /**
     * The widest row, with the card's padding, at most the screen's width.
     */
    private int measureMenuWidth(View anchor) {
        final ViewGroup list = mBinding.powerMenuListView;
        final int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = 0;
        View row = null;
        // Each row is built and measured with no size limit, reusing the previous row view as the
        // convert view instead of inflating one per item.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            row = mAdapter.getView(i, row, list);
            row.measure(unspecified, unspecified);
            width = Math.max(width, row.getMeasuredWidth());
        }
        final View root = mBinding.getRoot();
        // Example: rows of 180 and 240 px, root padding 7 per side and card padding 0 give 254 px.
        // With no items the width is just the paddings.
        width += root.getPaddingLeft() + root.getPaddingRight()
                + mBinding.powerMenuCard.getPaddingLeft() + mBinding.powerMenuCard.getPaddingRight();
        // Capped at the screen width so a long row cannot make the window wider than the display.
        return Math.min(width, anchor.getResources().getDisplayMetrics().widthPixels);
    }

    private void dimBehind() {
        // Zero or negative alpha leaves the screen behind undimmed.
        if (mBackgroundAlpha <= 0f) {
            return;
        }
        try {
            // The root of the content view is the popup's top-level view, whose layout params are
            // the window's, so updating them changes the whole popup window.
            final View container = mMenuWindow.getContentView().getRootView();
            final WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = mBackgroundAlpha;
            final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.updateViewLayout(container, params);
        } catch (Exception e) {
            Logger.d(TAG, "Could not dim behind the menu: " + e.getMessage());
        }
    }
}
