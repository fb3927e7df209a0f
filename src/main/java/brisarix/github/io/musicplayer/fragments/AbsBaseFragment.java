/*
 * Base fragment that fixes the order in which subclasses build their screen. The layout from
 * getLayoutResource is inflated and views are bound with ButterKnife. Next the optional fake
 * status bar and back button are set up, then initUI runs and, unless useUserSelectedTheme returns
 * false, theme colors are applied. Data loading is kept separate in initDataSource, which is
 * called from onActivityCreated once an activity is attached. On view destruction,
 * releaseResources runs before bindings are cleared, so subclasses can still reach bound views
 * there.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tapadoo.alerter.Alerter;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.interfaces.AlerterListener;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.reusable.BaseActivity;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.FontCache;

public abstract class AbsBaseFragment extends Fragment implements AlerterListener {

    /**
     * Optional in layouts; the binding leaves it null when the id is absent, so every use checks
     * for null.
     */
    @BindView(R.id.fake_status_bar)
    protected View mFakeStatusBar;

    @BindView(R.id.back_button)
    View mBackButton;

    private Unbinder mUnBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before the null checks below and before initUI, which rely on the
        // bound fields.
        mUnBinder = ButterKnife.bind(this, view);

        if (null != mFakeStatusBar) {
            // In full-screen mode no status bar space is reserved; otherwise the placeholder is
            // sized to the real status bar height.
            if (AppSetting.sIsFullScreen) {
                mFakeStatusBar.setVisibility(View.GONE);
            } else {
                adjustStatusBarHeight();
            }
        }

        if (null != mBackButton) {
            mBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackButtonPressed(v);
                }
            });
        }

        initUI(view, savedInstanceState);
        // Runs after initUI, so these colors replace any that initUI set on the content and top
        // bar views.
        if (useUserSelectedTheme()) {
            applyTheme(view);
        }
    }

    /**
     * Colors the views with ids content and top_bar when the layout has them, then lets the
     * subclass color its own views through setThemeColors.
     */
    private void applyTheme(View rootView) {
        ThemeConfig themeConfig = AppSetting.getThemeConfigs();
        int bgColor = themeConfig.getPrimaryBackgroundColor();
        View content = rootView.findViewById(R.id.content);
        if (null != content) {
            content.setBackgroundColor(bgColor);
        }

        int topColor = themeConfig.getTopPanelColor();
        View topBar = rootView.findViewById(R.id.top_bar);
        if (null != topBar) {
            topBar.setBackgroundColor(topColor);
        }

        setThemeColors(rootView, themeConfig);
    }

    protected void onBackButtonPressed(View v) {
        if (null != getActivity()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Final so subclasses load data only through initDataSource, which is skipped if no activity
     * is attached.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != getActivity()) {
            initDataSource(getActivity(), savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        // Called before unbinding so subclasses can still use bound views while releasing
        // resources.
        releaseResources();
        super.onDestroyView();
        if (null != mUnBinder) {
            mUnBinder.unbind();
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void initUI(View rootView, Bundle savedInstanceState);

    protected abstract void initDataSource(FragmentActivity activity, Bundle savedInstanceState);

    protected abstract void releaseResources();

    public abstract String getLogTag();

    /**
     * Override this method if the theme should be applied to theme views
     */
    protected void setThemeColors(View rootView, ThemeConfig themeConfig) {
    }

    protected boolean useUserSelectedTheme() {
        return true;
    }

    private void applyStatusBarHeight(int mStatusBarHeight) {
        if (null != mFakeStatusBar) {
            ViewGroup.LayoutParams layoutParams = mFakeStatusBar.getLayoutParams();
            layoutParams.height = mStatusBarHeight;
            mFakeStatusBar.requestLayout();
        }
    }

    /**
     * When EonRepo reports that the height still needs checking, the top inset is taken from the
     * window insets once they are delivered, stored in EonRepo and applied. Otherwise the height
     * already stored in EonRepo is applied directly.
     */
    private void adjustStatusBarHeight() {
        if (null == mFakeStatusBar) {
            return;
        }

        if (EonRepo.instance().needsStatusBarHeightCheck()) {
            ViewCompat.setOnApplyWindowInsetsListener(mFakeStatusBar, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    int statusHeight = insets.getSystemWindowInsetTop();
                    EonRepo.instance().setStatusBarHeight(statusHeight);
                    applyStatusBarHeight(EonRepo.instance().getStatusBarHeight());
                    return insets;
                }
            });
        } else {
            applyStatusBarHeight(EonRepo.instance().getStatusBarHeight());
        }
    }

    private boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public void hideSoftKeyboard() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideSoftKeyboard();
        }
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Copies the request code into the intent so the started activity can read which request
        // launched it.
        intent.putExtra("requestCode", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showAlerter(String message, int icon) {
        if (null == getActivity()) {
            return;
        }

        // Inside a BaseActivity the activity's snackbar is used. Any other activity gets a
        // two-second Alerter with the theme's dark gray background, using the cached typeface when
        // one is loaded.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackBar(message, icon);
        } else {
            Alerter alerter = Alerter.create(getActivity())
                    .setText(message)
                    .setIcon(icon)
                    .setDuration(2000L);

            Typeface typeface = FontCache.getTypeface();
            if (null != typeface) {
                alerter.setTitleTypeface(typeface);
                alerter.setTextTypeface(typeface);
            }

            alerter.setBackgroundColorInt(AppSetting.getThemeConfigs().getMaterialDarkGray())
                    .show();
        }
    }
}
