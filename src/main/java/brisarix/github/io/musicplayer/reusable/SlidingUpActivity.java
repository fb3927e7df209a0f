/*
 * Hosts the now-playing screen in a bottom sliding panel, with a two-page pager inside it: page 0
 * is the player and page 1 is the play queue. Panel slide and state callbacks, pager page changes
 * and artwork callbacks all feed one set of helpers that switch system-bar colors, status
 * inversion, paging, touch handling, mini-player visibility and keep-screen-on.
 * mSwitchedToSecondaryColors is the shared flag that tells those helpers which color set is
 * applied, and it is saved and restored with the instance state. A local broadcast receiver hides
 * the panel when playback reports no media and the queue is empty.
 */
package brisarix.github.io.musicplayer.reusable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import brisarix.github.io.musicplayer.adapters.MediaPlayerPagerAdapter;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.GuideDialogPlayQueue;
import brisarix.github.io.musicplayer.fragments.PlayQueueFragment;
import brisarix.github.io.musicplayer.fragments.np.AbsMPFragment;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABListener;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.interfaces.FragmentInteractionListener;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.util.ViewUtils;
import brisarix.github.io.musicplayer.views.CustomViewPager;
import brisarix.github.io.musicplayer.views.ViewPagerTransformation;

public abstract class SlidingUpActivity extends AbsPlayerActivity
        implements SlidingUpPanelLayout.PanelSlideListener,
        PlayQueueFragment.PlayQueueBackListener,
        FragmentInteractionListener,
        ABListener {

    /**
     * Height of the collapsed panel in dp; PANEL_HEIGHT holds the same value converted to pixels
     * once, when the class loads.
     */
    public static final int BOTTOM_PANEL_HEIGHT = 56;
    private static final String KEY_CURRENT_ITEM = "KEY_CURRENT_ITEM";
    private static final int PANEL_HEIGHT = ViewUtils.dpToPx(BOTTOM_PANEL_HEIGHT);
    protected static final String KEY_PANEL_STATE = "KEY_PANEL_STATE";
    /**
     * True while the expanded-panel (secondary) bar colors are applied; onPanelSlide reads it so
     * each color switch happens once per crossing rather than on every slide frame.
     */
    protected boolean mSwitchedToSecondaryColors = false;
    private ThemeConfig mThemeConfig;
    private Drawable mLastDrawable;
    private MediaStateReceiver mMediaStateReceiver;

    protected MediaPlayerPagerAdapter mMediaPlayerPagerAdapter;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mSlidingUpLayout;
    @BindView(R.id.media_view_pager)
    CustomViewPager mMediaPlayerViewPager;

    /**
     * Builds the pager with the player and queue pages, then wires listeners; savedInstanceState
     * is captured by the listeners and stays the creation bundle for this activity's lifetime.
     */
    protected void setupUi(final Bundle savedInstanceState) {
        List<FragmentItem> items = new ArrayList<>();
        items.add(new FragmentItem(FragmentItem.FRAGMENT_MEDIA_PLAYER));
        items.add(new FragmentItem(FragmentItem.FRAGMENT_PLAY_QUEUE));
        mMediaPlayerPagerAdapter = new MediaPlayerPagerAdapter(getSupportFragmentManager(), items);
        mMediaPlayerViewPager.setAdapter(mMediaPlayerPagerAdapter);
        if (mSlidingUpLayout.getViewTreeObserver() != null) {
            // Runs once after the first layout, when the panel state is known, and replays that
            // state through the same handlers a live slide would use.
            mSlidingUpLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mSlidingUpLayout == null) return;
                    if (mSlidingUpLayout.getViewTreeObserver() != null) {
                        // Removed right away so later layout passes do not re-run the replay.
                        mSlidingUpLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    switch (getPanelState()) {
                        case EXPANDED:
                            // onPanelExpanded sets mSwitchedToSecondaryColors first, so the
                            // following onPanelSlide(1.0) skips the secondary color switch and
                            // only sets the top bar alpha; status inversion is then applied by
                            // restoreStatusBarColor.
                            onPanelExpanded();
                            onPanelSlide(mSlidingUpLayout, 1.0f);
                            restoreStatusBarColor(savedInstanceState);
                            break;

                        case COLLAPSED:
                            // Likewise onPanelCollapsed clears the flag first, so
                            // onPanelSlide(0.0) only sets the top bar alpha to 0.
                            onPanelCollapsed();
                            onPanelSlide(mSlidingUpLayout, 0.0f);
                            break;
                    }
                }
            });
        }
        mSlidingUpLayout.addPanelSlideListener(this);
        final ViewPagerTransformation.TransformType animation = AppSetting.getPageSwitchAnimation();
        if (animation != null) {
            mMediaPlayerViewPager.setPageTransformer(false, new ViewPagerTransformation(animation));
        }
        mMediaPlayerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll while the queue page is current hides its search.
                if (mMediaPlayerViewPager.getCurrentItem() == 1) {
                    hidePlayQueueSearch();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    onPlayerFragmentSelected();
                } else {
                    onPlayQueueFragmentSelected(savedInstanceState);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reapplies status inversion only when the saved flag shows secondary colors and the saved
     * page was the player; a missing KEY_CURRENT_ITEM reads as 0.
     */
    private void restoreStatusBarColor(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(KEY_PANEL_STATE) && savedInstanceState.getInt(KEY_CURRENT_ITEM) == 0) {
                updateStatusInversion();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When settings are marked dirty the adapter is cleared.
        if (AppSetting.isDirty()) {
            if (mMediaPlayerPagerAdapter != null) {
                mMediaPlayerPagerAdapter.clear();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because initUI and the panel callbacks dereference
        // mThemeConfig.
        mThemeConfig = AppSetting.getThemeConfigs();
        super.onCreate(savedInstanceState);
        mMediaStateReceiver = new MediaStateReceiver();
        final IntentFilter actionFilter = new IntentFilter(AudioPlayerService.NO_MEDIA);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMediaStateReceiver, actionFilter);
    }

    @Override
    protected void initUI(final Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // The secondary nav color starts as the theme's primary nav color until artwork supplies a
        // dominant color.
        mSecondaryNavColor = mThemeConfig.getPrimaryNavBarColor();
        mSlidingUpLayout.setBackgroundColor(mThemeConfig.getPrimaryBackgroundColor());
        // Paging starts disabled; only onPanelExpanded enables it, so the queue page is reachable
        // by swipe only with the panel open.
        mMediaPlayerViewPager.setPagingEnabled(false);
        setupUi(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaStateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMediaStateReceiver);
        }
    }

    public void moveToPlayQueue() {
        // Exceptions from the page switch are printed, not propagated.
        try {
            if (mMediaPlayerViewPager != null) {
                if (mMediaPlayerViewPager.getAdapter() != null) {
                    mMediaPlayerViewPager.setCurrentItem(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean usesDynamicStatusBar() {
        return false;
    }

    @Override
    protected boolean usesDynamicNavBar() {
        // Dynamic nav color applies only when the skin has no custom nav color, the theme is not
        // transparent and the player page is showing.
        return !AppSetting.getSelectedNPSkin().hasCustomNavBarColor() &&
                AppSetting.getThemeConfigs().getSelectedThemeId() != Theme.TRANSPARENT &&
                mMediaPlayerViewPager.getCurrentItem() == 0;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the color flag rather than the panel state itself; restoreStatusBarColor reads it
        // back.
        outState.putBoolean(KEY_PANEL_STATE, mSwitchedToSecondaryColors);
        if (mMediaPlayerViewPager != null) {
            outState.putInt(KEY_CURRENT_ITEM, mMediaPlayerViewPager.getCurrentItem());
        }
    }


    @Override
    public void onDragViewClicked() {
        displayPanel();
    }

    @Override
    public void onPlayQueueBackPressed() {
        if (mMediaPlayerViewPager.getCurrentItem() != 0) {
            mMediaPlayerViewPager.setCurrentItem(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level at a time: queue page to player page, then expanded panel to
        // collapsed, and only then the default back behavior.
        if (mMediaPlayerViewPager.getCurrentItem() != 0) {
            mMediaPlayerViewPager.setCurrentItem(0);
        } else {
            if (mSlidingUpLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                mSlidingUpLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                super.onBackPressed();
            }
        }

    }

    public void displayPanel() {
        if (mSlidingUpLayout == null) return;
        mSlidingUpLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Uses a gap between 0.4 and 0.5: for example an offset moving 0.45 to 0.48 to 0.42 changes
     * nothing, so small drags around one threshold do not keep toggling colors.
     */
    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
        if (slideOffset >= 0.5f) {
            if (!mSwitchedToSecondaryColors) {
                switchToSecondarySystemBarColors();
            }
        } else if (slideOffset <= 0.4f) {
            if (mSwitchedToSecondaryColors) {
                switchToPrimarySystemBarColors();
            }
        }
        adjustNowPlayingTopBar(slideOffset);
    }

    /**
     * Called on collapsed & primary nav color used
     */
    protected void switchToPrimarySystemBarColors() {
        // Status inversion follows whether the current status bar color is light.
        setInvertedSystemBars(ColorUtils.isLightColor(getStatusBarColor()), isInvertedNavigation());
        switchToPrimaryNavBarColor();
        mSwitchedToSecondaryColors = false;
    }

    /**
     * Called on expanded & secondary nav color used
     */
    protected void switchToSecondarySystemBarColors() {
        updateStatusInversion();
        switchToSecondaryNavBarColor(false);
        mSwitchedToSecondaryColors = true;
    }

    private void switchToSecondaryNavBarColor(boolean animate) {
        // Nav color changes only when the theme enables inversion on an open panel.
        if (mThemeConfig.invertNavBarOnOpenPanel()) {
            setNavigationBarColor(mSecondaryNavColor, animate);
        }
    }

    private void switchToPrimaryNavBarColor() {
        if (mThemeConfig.invertNavBarOnOpenPanel()) {
            setNavigationBarColor(mThemeConfig.getPrimaryNavBarColor(), false);
        }
    }

    private void updateStatusInversion() {
        setInvertedSystemBars(shouldInvertStatusOnExpand(), isInvertedNavigation());
    }

    /**
     * While the panel is expanded or being dragged the theme's open-panel setting decides;
     * otherwise the normal status inversion value is returned.
     */
    public boolean shouldInvertStatusOnExpand() {
        if (mSlidingUpLayout != null && (mSlidingUpLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || mSlidingUpLayout.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING)) {
            return mThemeConfig.invertStatusBarOnOpenPanel();
        }
        return isInvertedStatus();
    }

    private void hidePlayQueueSearch() {
        if (mMediaPlayerPagerAdapter == null) return;
        // Index 1 is the queue page; the instanceof check also covers a cleared adapter returning
        // some other fragment or null.
        Fragment f = mMediaPlayerPagerAdapter.getFragmentAt(1);
        if (f instanceof PlayQueueFragment) {
            ((PlayQueueFragment) f).hideSearch();
        }
    }

    private void adjustNowPlayingTopBar(float offset) {
        if (mMediaPlayerPagerAdapter == null) return;
        // Index 0 is the player page; the slide offset, 0 to 1, is passed through directly as the
        // top bar alpha.
        Fragment f = mMediaPlayerPagerAdapter.getFragmentAt(0);
        if (f instanceof AbsMPFragment) {
            ((AbsMPFragment) f).setTopBarAlpha(offset);
        }
    }

    private void adjustMiniPlayerVisibility(int visibility) {
        if (mMediaPlayerPagerAdapter == null) return;
        Fragment f = mMediaPlayerPagerAdapter.getFragmentAt(0);
        if (f instanceof AbsMPFragment) {
            ((AbsMPFragment) f).setMiniPlayerVisibility(visibility);
        }
    }

    /**
     * Called on collapsed. Make status color = primary
     */
    protected void switchToPrimaryStatusBarColor() {
        setStatusBarColor(getStatusBarColor());
    }

    /**
     * Called on expanded. Make status color = secondary
     */
    protected void switchToSecondaryStatusBarColor() {
        setStatusBarColor(getSecondaryStatusColor());
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // DRAGGING makes the mini player visible and EXPANDED hides it through onPanelExpanded;
        // other states are ignored.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            onPanelExpanded();
        } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            adjustMiniPlayerVisibility(View.VISIBLE);
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            onPanelCollapsed();
        }

    }

    /**
     * Collapsing disables paging and drops the keep-screen-on flag when the screen-always-on
     * setting is enabled.
     */
    private void onPanelCollapsed() {
        mSwitchedToSecondaryColors = false;
        if (mMediaPlayerViewPager != null) {
            mMediaPlayerViewPager.setPagingEnabled(false);
        }

        if (AppSetting.screenAlwaysOn()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Expanding is the mirror: flag set, paging enabled, mini player hidden, screen kept on if the
     * setting asks.
     */
    private void onPanelExpanded() {
        mSwitchedToSecondaryColors = true;
        if (mMediaPlayerViewPager != null) {
            mMediaPlayerViewPager.setPagingEnabled(true);
        }

        adjustMiniPlayerVisibility(View.GONE);

        if (AppSetting.screenAlwaysOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Returning to the player page re-enables panel dragging and reapplies the secondary nav color
     * and status inversion.
     */
    protected void onPlayerFragmentSelected() {
        hidePlayQueueSearch();
        mSlidingUpLayout.setTouchEnabled(true);
        switchToSecondaryNavBarColor(false);
        updateStatusInversion();
    }

    protected void onPlayQueueFragmentSelected(Bundle savedInstanceState) {
        // Panel touch is disabled on the queue page so gestures there do not drag the panel.
        mSlidingUpLayout.setTouchEnabled(false);
        switchToPrimaryNavBarColor();
        setInvertedSystemBars(ColorUtils.isLightColor(getStatusBarColor()), isInvertedNavigation());

        // Because the creation bundle is captured, an activity restored from saved state never
        // shows the guide.
        if (savedInstanceState == null) {
            // Show the play queue guide once, only on a fresh start
            if (!AppSetting.playQueueGuideShown()) {
                GuideDialogPlayQueue.newInstance().show(getSupportFragmentManager());
            }
        }
    }

    protected boolean adjustStatusBarColorWithPanel() {
        return true;
    }

    /**
     * When no activity can handle the pick intent the exception is caught and a toast is shown
     * instead.
     */
    protected void openGallery(int requestCode) {
        try {
            final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Toast.makeText(SlidingUpActivity.this, R.string.no_gallery_msg, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void hideBottomPanel() {
        if (mSlidingUpLayout != null) {
            // Posted to the view's queue; the null check inside is needed because unbind can clear
            // the field before the runnable runs.
            mSlidingUpLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mSlidingUpLayout == null) return;
                    mSlidingUpLayout.setPanelHeight(0);
                }
            });
        }
    }

    public void showBottomPanel() {
        if (mSlidingUpLayout != null) {
            // Posts only when the height differs, so repeated calls with the panel already shown
            // do nothing.
            if (mSlidingUpLayout.getPanelHeight() != PANEL_HEIGHT) {
                mSlidingUpLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSlidingUpLayout == null) return;
                        mSlidingUpLayout.setPanelHeight(SlidingUpActivity.PANEL_HEIGHT);
                    }
                });
            }
        }
    }

    /**
     * Only the transparent theme uses the window background; other themes return at once.
     */
    public void setBackground(final Drawable bitmapDrawable) {
        if (mThemeConfig.getSelectedThemeId() != Theme.TRANSPARENT)
            return;

        // An identical drawable instance is skipped; mLastDrawable is updated only after the
        // window background is set on the main thread.
        if (mLastDrawable == bitmapDrawable)
            return;

        Eon.instance.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // The activity may be destroyed by the time the main-thread task runs.
                if (isDestroyed() || getWindow() == null)
                    return;
                getWindow().setBackgroundDrawable(bitmapDrawable);
                mLastDrawable = bitmapDrawable;
            }
        });


    }

    @Override
    public void onABGenerated(ABWrapper abWrapper) {
        if (isDestroyed()) return;
        applyAB(abWrapper);
    }

    private void applyAB(ABWrapper abWrapper) {
        // Types 2 and 3 supply a blurred drawable for the window background; type 1 supplies a
        // dominant color for the nav bar, applied animated only when the panel is open and dynamic
        // nav is in use.
        if (abWrapper.getABType() == 2 ||
                abWrapper.getABType() == 3) {
            setBackground(abWrapper.getBlurredDrawable());
        } else if (abWrapper.getABType() == 1) {
            mSecondaryNavColor = abWrapper.getDominantColor();
            if (isPanelOpen() && usesDynamicNavBar()) {
                switchToSecondaryNavBarColor(true);
            }
        }
    }

    /**
     * Four outcomes: with dynamic artwork, a transparent theme gets a darkened accent background
     * and other themes take the accent as nav color; without it, both use dark gray in the same
     * roles.
     */
    private void setDefaultBGColor(int accentColor) {
        if (AppSetting.useDynamicArtwork) {
            if (mThemeConfig.getSelectedThemeId() == Theme.TRANSPARENT) {
                setBackground(new ColorDrawable(ColorUtils.darken(accentColor)));
            } else {
                mSecondaryNavColor = accentColor;
                if (usesDynamicNavBar() && isPanelOpen()) {
                    switchToSecondaryNavBarColor(true);
                }
            }
        } else {
            // Set the default color
            if (mThemeConfig.getSelectedThemeId() == Theme.TRANSPARENT) {
                setBackground(new ColorDrawable(Color.DKGRAY));
            } else {
                mSecondaryNavColor = Color.DKGRAY;
                if (isPanelOpen() && usesDynamicNavBar()) {
                    switchToSecondaryNavBarColor(true);
                }
            }
        }
    }

    @Override
    public void onABFailedToLoad(Drawable defaultDrawable, int accentColor, ViewGroup metaContainer, TextView title, TextView artist) {
        if (isDestroyed()) return;
        setDefaultBGColor(accentColor);
    }


    public boolean isPanelOpen() {
        // Only EXPANDED counts as open; DRAGGING does not.
        return mSlidingUpLayout != null && mSlidingUpLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    public SlidingUpPanelLayout.PanelState getPanelState() {
        return mSlidingUpLayout == null ? null : mSlidingUpLayout.getPanelState();
    }

    @Override
    public void onPlayQueueButtonClicked() {
        mMediaPlayerViewPager.setCurrentItem(1);
    }

    /**
     * Reacts to the service's no-media broadcast, registered in onCreate and unregistered in
     * onDestroy.
     */
    private class MediaStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (isDestroyed()) return;
            if (action.equals(AudioPlayerService.NO_MEDIA)) {
                try {
                    // The panel hides only when the queue is empty; for the transparent theme the
                    // background is reset through the failed-artwork path, which with dynamic
                    // artwork darkens dark gray further.
                    if (EonRepo.instance().getPlayQueueSize() == 0) {
                        hideBottomPanel();

                        if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
                            onABFailedToLoad(null, Color.DKGRAY, null, null, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Detaching the adapter and then dropping it makes later helper calls that check
        // mMediaPlayerPagerAdapter return early.
        if (mMediaPlayerViewPager != null) {
            mMediaPlayerViewPager.setAdapter(null);
        }
        if (mMediaPlayerPagerAdapter != null) {
            mMediaPlayerPagerAdapter = null;
        }
    }

}
