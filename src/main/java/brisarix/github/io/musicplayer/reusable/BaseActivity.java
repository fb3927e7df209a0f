/*
 * Abstract base for the app's full-screen activities. It lays the content out under the system
 * bars and colours those bars from the theme settings. onCreate applies the full-screen window
 * features before setContentView, then binds the optional views and sizes the fake status bar from
 * the cached inset height. After that it runs the initUI hook and applyTheme. Bar colours decide
 * whether light-bar flags are set, and two stored booleans let each bar's change reapply the
 * other's state. It also shares helpers for the keyboard, fragment swapping, alerts, the settings
 * round trip, per-fragment menu options and teardown through releaseResources before unbinding.
 */
package brisarix.github.io.musicplayer.reusable;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.simmorsal.recolor_project.ReColor;
import com.tapadoo.alerter.Alerter;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AlbumsFragment;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.fragments.ArtistsFragment;
import brisarix.github.io.musicplayer.fragments.BaseTracksFragment;
import brisarix.github.io.musicplayer.fragments.FoldersFragment;
import brisarix.github.io.musicplayer.fragments.HomeFragment;
import brisarix.github.io.musicplayer.model.MenuOptions;
import brisarix.github.io.musicplayer.preferences.SettingsMainActivity;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.AnimatingTextView;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.AutoColorSwitch;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.FontCache;
import brisarix.github.io.musicplayer.views.HeaderImageView;
import brisarix.github.io.musicplayer.views.HeaderTextView;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Request code for the settings screen; onActivityResult matches it to call onSettingsClosed
     * whatever the result code is.
     */
    private static final int REQUEST_SETTINGS = 6541;

    /**
     * Optional view that stands in for the status bar. The layout draws under the real bar, so
     * this view's height reserves the space; it is null in layouts without it.
     */
    @Nullable
    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;

    @Nullable
    @BindView(R.id.back_button)
    View mBackButton;

    @Nullable
    @BindView(R.id.screen_title)
    TextView mTitle;

    private Unbinder mUnBinder;
    /**
     * True when the status bar colour is light, so dark status icons are requested; kept so a
     * later navigation-bar change can reapply it.
     */
    private boolean mInvertedStatus;
    /**
     * True when the navigation bar colour is light; read by setStatusBarColor so the status change
     * keeps the navigation flag.
     */
    private boolean mIsInvertedNavigation;
    protected int mSecondaryNavColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the platform rejects requestWindowFeature
        // inside checkFullScreen once content is set.
        final boolean isFullScreen = checkFullScreen();
        // Lets content draw behind the status bar. invertSystemBarInternal later replaces all
        // flags but rebuilds both of these in each branch.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(getLayoutResId());
        mUnBinder = ButterKnife.bind(this, this);

        mFakeStatusBar = findViewById(R.id.fake_status_bar);
        if (mFakeStatusBar != null) {
            // In full screen there is no status bar to reserve space for.
            if (isFullScreen)
                mFakeStatusBar.setVisibility(View.GONE);
            else
                adjustStatusBarHeight();
        }

        if (mBackButton != null)
            mBackButton.setOnClickListener(v -> onBackPressed());

        // Runs before applyTheme so the theming sees whatever views initUI prepared.
        initUI(savedInstanceState);
        applyTheme();
    }

    protected abstract int getLayoutResId();

    protected void initUI(Bundle savedInstanceState) { }

    /**
     * The top inset is measured once and cached in EonRepo. While the repo still asks for a check,
     * an insets listener stores the inset when insets arrive and then sizes the view from the
     * cached value; otherwise the cached height is applied at once.
     */
    private void adjustStatusBarHeight() {
        if (mFakeStatusBar == null) return;
        if (EonRepo.instance().needsStatusBarHeightCheck()) {
            ViewCompat.setOnApplyWindowInsetsListener(mFakeStatusBar, (v, insets) -> {
                int height = insets.getSystemWindowInsetTop();
                EonRepo.instance().setStatusBarHeight(height);
                applyStatusBarHeight(EonRepo.instance().getStatusBarHeight());
                // Insets are returned unconsumed so other views still receive them.
                return insets;
            });
        } else {
            applyStatusBarHeight(EonRepo.instance().getStatusBarHeight());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The task description constructor rejects partly transparent colours. So it is built only
        // when the accent is 0 (no colour) or fully opaque; for example, 0x802196F3 is skipped.
        if (AppSetting.getThemeConfigs().getAccentColor() == 0 ||
                Color.alpha(AppSetting.getThemeConfigs().getAccentColor()) == 255) {
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name), icon, AppSetting.getThemeConfigs().getAccentColor());
            setTaskDescription(taskDesc);
        }
    }

    /**
     * Returns whether the full-screen setting is on. When it is, it also drops the title and sets
     * the full-screen window flag, which is why onCreate calls it before setContentView.
     */
    protected boolean checkFullScreen() {
        if (AppSetting.sIsFullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return true;
        } else {
            return false;
        }
    }

    //---- Helpers ----//

    public void hideSoftKeyboard() {
        // The window token comes from the focused view; with nothing focused the call is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Removes whatever fragment is in container viewId and adds the new one in a single
     * transaction. With a null fragment nothing is committed, so the old fragment stays.
     * commitAllowingStateLoss lets this run after state is saved, but the change is lost if the
     * activity is later restored. caller only goes to the log.
     */
    protected void addFragmentToView(int viewId, Fragment fragment, String caller) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fOld = getSupportFragmentManager().findFragmentById(viewId);
        if (fOld != null) {
            ft.remove(fOld);
            Logger.d(TAG, "Removing old fragment.");
        }
        if (fragment != null) {
            ft.add(viewId, fragment);
            ft.commitAllowingStateLoss();
            Log.d(TAG, fragment.getClass().getSimpleName() + " added, caller=" + caller);
        }
    }

    public void showSoftKeyboard(View view) {
        final InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus comes first so the input method has a target view.
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    //---- UI Helpers ----//

    protected void applyTheme() {
        // Paints each themed container found in the layout, then the system bars, then calls the
        // subclass hook. Navigation colour is set before status colour: setStatusBarColor
        // reapplies the light-bar flags with the navigation state just stored, so both bars end up
        // right.
        ThemeConfig themeConfigs = AppSetting.getThemeConfigs();

        int backgroundColor = themeConfigs.getPrimaryBackgroundColor();
        View contentView = findViewById(R.id.content);
        if (contentView != null) {
            contentView.setBackgroundColor(backgroundColor);
        }

        int appbarColor = themeConfigs.getActionBarColor();
        // The transparent theme leaves the app bar background as the layout set it.
        if (themeConfigs.getSelectedThemeId() != Theme.TRANSPARENT) {
            View appbar = findViewById(R.id.appbar);
            if (appbar != null) {
                appbar.setBackgroundColor(appbarColor);
            }
        }

        int topBarColor = themeConfigs.getTopPanelColor();
        View topBar = findViewById(R.id.top_bar);
        if (topBar != null) {
            topBar.setBackgroundColor(topBarColor);
        }

        int navBarColor = themeConfigs.getPrimaryNavBarColor();
        setNavigationBarColor(navBarColor, false);

        // getStatusBarColor is overridable, so a subclass can colour the status bar apart from the
        // theme.
        int statusColor = getStatusBarColor();
        setStatusBarColor(statusColor);

        applyThemeColors(themeConfigs);
    }

    protected void applyThemeColors(ThemeConfig themeConfigs) { }

    protected int getStatusBarColor() {
        return AppSetting.getThemeConfigs().getStatusBarColor();
    }

    protected int getSecondaryStatusColor() {
        return Color.TRANSPARENT;
    }

    protected int getNavigationBarColor() {
        return AppSetting.getThemeConfigs().getPrimaryNavBarColor();
    }

    /**
     * A light colour requests dark navigation icons. Below Android O that flag is unavailable, so
     * ColorUtils.darken with 0.7 is applied to the colour instead. The animated path hands ReColor
     * a #RRGGBB string; masking with 0xFFFFFF drops the alpha, so 0xFF2196F3 becomes "#2196F3".
     */
    protected void setNavigationBarColor(final int color, boolean animate) {
        mIsInvertedNavigation = ColorUtils.isLightColor(color);
        setInvertedSystemBars(mInvertedStatus, mIsInvertedNavigation);

        int newColor = color;
        if (ColorUtils.isLightColor(color) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            newColor = ColorUtils.darken(color, 0.7f);
        }

        if (animate) {
            new ReColor(BaseActivity.this)
                    .setNavigationBarColor(null, String.format("#%06X", 0xFFFFFF & newColor), 100);
        } else {
            getWindow().setNavigationBarColor(newColor);
        }
    }

    /**
     * Walks the view tree depth first and asks each known self-colouring view to re-read its theme
     * colour. A ViewGroup is only descended into, never refreshed itself. Each call catches its
     * own exceptions, so one failing view does not stop its siblings.
     */
    public static void updateTextViews(View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    updateTextViews(child);
                }
            } else if (v instanceof HeaderImageView) {
                HeaderImageView textView = (HeaderImageView) v;
                textView.refreshColor();
            } else if (v instanceof CustomColorTextView) {
                CustomColorTextView textView = (CustomColorTextView) v;
                textView.refreshTextColor();
            } else if (v instanceof HeaderTextView) {
                HeaderTextView textView = (HeaderTextView) v;
                textView.refreshTextColor();
            } else if (v instanceof AutoColorSwitch) {
                AutoColorSwitch autoColorSwitch = (AutoColorSwitch) v;
                autoColorSwitch.reApplyColors();
            } else if (v instanceof AnimatingTextView) {
                AnimatingTextView animatingTextView = (AnimatingTextView) v;
                animatingTextView.refreshTextColor();
            } else if (v instanceof AutoColorImageView) {
                AutoColorImageView autoColorImageView = (AutoColorImageView) v;
                autoColorImageView.refreshColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInvertedNavigation() {
        return mIsInvertedNavigation;
    }

    /**
     * Stores only the status state; the navigation state is stored by setNavigationBarColor before
     * it calls here.
     */
    protected void setInvertedSystemBars(boolean isInvertedStatus, boolean isInvertedNavigation) {
        mInvertedStatus = isInvertedStatus;
        invertSystemBarInternal(isInvertedStatus, isInvertedNavigation);
    }

    private void invertSystemBarInternal(boolean isInvertedStatus, boolean isInvertedNavigation) {
        // setSystemUiVisibility replaces every flag, so each branch rebuilds the layout flags from
        // onCreate. The light navigation flag needs Android O and the light status flag needs M;
        // below M, or when invertsStatusBar is false, nothing changes. Example on O with a dark
        // status and light navigation colour: LAYOUT_FULLSCREEN | LAYOUT_STABLE |
        // LIGHT_NAVIGATION_BAR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && invertsStatusBar()) {
            int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (!isInvertedStatus) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }

            if (isInvertedNavigation) {
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }

            getWindow().getDecorView().setSystemUiVisibility(flag);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && invertsStatusBar()) {
            int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (!isInvertedStatus) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }

            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }

    /**
     * Subclasses return false to leave the system UI flags untouched.
     */
    protected boolean invertsStatusBar() {
        return true;
    }

    public boolean isInvertedStatus() {
        return mInvertedStatus;
    }

    /**
     * A light colour switches the status bar to dark icons. When a fake status bar view exists,
     * that view is coloured instead of the window bar, since content is drawn under the real bar.
     */
    protected void setStatusBarColor(int color) {
        boolean isStatusColorInverted = ColorUtils.isLightColor(color);
        setInvertedSystemBars(isStatusColorInverted, mIsInvertedNavigation);

        if (mFakeStatusBar != null) {
            mFakeStatusBar.setBackgroundColor(color);
        } else {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Shows a two-second top banner on the theme's dark gray. The semi-bold face, when present,
     * replaces the regular face for the title only.
     */
    public void showSnackBar(String message, int icon) {
        Alerter alert = Alerter.create(this);
        alert.setText(message).setIcon(icon).setDuration(2000);

        Typeface typeface = FontCache.getTypeface();
        if (typeface != null) {
            alert.setTitleTypeface(typeface);
            alert.setTextTypeface(typeface);
        }

        Typeface semiBoldTypeface = FontCache.getSemiBoldTypeface();
        if (semiBoldTypeface != null) {
            alert.setTitleTypeface(semiBoldTypeface);
        }

        alert.setBackgroundColorInt(AppSetting.getThemeConfigs().getMaterialDarkGray());
        alert.show();
    }

    //---- Common Operations ----//

    protected void openSettings() {
        Intent intent = new Intent(this, SettingsMainActivity.class);
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every launched intent carries its request code as the "requestCode" extra, so the
        // started screen can read it, as BaseDialogActivity.getRequestCode does.
        intent.putExtra("requestCode", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            onSettingsClosed();
        }
    }

    protected abstract boolean usesDynamicNavBar();
    protected void onSettingsClosed() { }

    /**
     * Picks toolbar menu entries for the shown fragment, and each display toggle offers the mode
     * not in use. Albums or artists shown as a list get a grid option; otherwise they get a list
     * option plus grid size. Folder view type 0 offers the hierarchical view, 1 the default view,
     * and any other value offers neither. Unknown fragments get an empty MenuOptions with no
     * title.
     */
    protected MenuOptions buildMenuOptions(Fragment fragment) {
        MenuOptions options = new MenuOptions();
        if (fragment instanceof FoldersFragment) {
            int viewType = AppSetting.getFolderViewType();
            if (viewType == 0) {
                options.setShowHierarchicalFolderView(true);
            } else if (viewType == 1) {
                options.setShowDefaultFolderView(true);
            }
            options.setTitle(getString(R.string.fragment_folders));
        } else if (fragment instanceof BaseTracksFragment) {
            options.setShowSort(true);
            options.setTitle(getString(R.string.fragment_songs));
        } else if (fragment instanceof AlbumsFragment) {
            if (AppSetting.shouldDisplayAlbumsInList()) {
                options.setShowGridView(true);
            } else {
                options.setShowListView(true);
                options.setShowGridSize(true);
            }
            options.setShowSort(true);
            options.setShowAlbumFilter(true);
            options.setTitle(getString(R.string.fragment_albums));
        } else if (fragment instanceof ArtistsFragment) {
            if (AppSetting.shouldDisplayArtistsInList()) {
                options.setShowGridView(true);
            } else {
                options.setShowListView(true);
                options.setShowGridSize(true);
            }
            options.setShowSort(true);
            options.setTitle(getString(R.string.fragment_artists));
        } else if (fragment instanceof HomeFragment) {
            // Home offers just one of show or hide stats, the opposite of the current setting.
            boolean isShowingStats = AppSetting.showStats();
            options.setShowStats(!isShowingStats);
            options.setHideStats(isShowingStats);
            options.setTitle(getString(R.string.home));
        }
        return options;
    }

    /**
     * Changes the existing layout params in place; requestLayout makes the new height take effect.
     */
    private void applyStatusBarHeight(int height) {
        if (mFakeStatusBar != null) {
            ViewGroup.LayoutParams params = mFakeStatusBar.getLayoutParams();
            params.height = height;
            mFakeStatusBar.requestLayout();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitle == null) return;
        mTitle.setText(title);
    }

    protected void onMain(Runnable runnable) {
        Eon.instance.mainThread().execute(runnable);
    }

    protected abstract void releaseResources();

    @Override
    protected void onDestroy() {
        // Subclass cleanup runs first, while bound views are still set; unbind comes last and
        // nulls them.
        releaseResources();
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees Glide's in-memory image cache; onTrimMemory lets Glide trim according to the
        // system's level.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }

}
