package brisarix.github.io.musicplayer.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import brisarix.github.io.musicplayer.R
import brisarix.github.io.musicplayer.model.NPSkin
import brisarix.github.io.musicplayer.preferences.core.AppSetting
import brisarix.github.io.musicplayer.preferences.core.Theme
import brisarix.github.io.musicplayer.reusable.BaseActivity
import brisarix.github.io.musicplayer.util.ColorUtils
import brisarix.github.io.musicplayer.util.Logger
import brisarix.github.io.musicplayer.util.ThemeConfig

/**
 * Base bottom-sheet dialog with rounded container styling and theme-aware background/navigation colors.
 */
abstract class AbsRoundedBottomSheet : BottomSheetDialogFragment() {

    /**
     * Fragment tag for diagnostics and logging, taken from the concrete class name.
     */
    fun getLogTag(): String = javaClass.simpleName

    /** Centralize the sheet style so all subclasses share the same style. */
    override fun getTheme() = R.style.BottomSheetDialogTheme

    /** Build the dialog before display so we can align the system nav bar with the sheet palette. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme keeps the dialog on the style returned by getTheme.
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        val themeConfig = AppSetting.getThemeConfigs()
        // Coloring happens before the dialog is returned, so the bar is already set when the sheet
        // first shows.
        setNavigationBarColor(bottomSheetDialog, themeConfig, getLogTag())
        return bottomSheetDialog
    }

    /** Tint the sheet background with the current theme and expand immediately on open. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Theme id -3 takes the transparent background value instead of the highlight color.
        val bgColor = if (AppSetting.getThemeConfigs().selectedThemeId == Theme.TRANSPARENT) AppSetting.sTransparentBackground else
            AppSetting.getThemeConfigs().highlightColor
        // MULTIPLY tints the existing background drawable, keeping its rounded shape; a null
        // background is left alone.
        view.background?.setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY)

        // Expand the bottom sheet when it appears
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Layout can run several times; the listener stays until the sheet container is found,
            // then removes itself so later layouts don't force expansion again.
            override fun onGlobalLayout() {
                // Get the dialog
                val dialog = dialog as BottomSheetDialog?
                // Get the bottom sheet view
                val bottomSheet = dialog!!
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    // Get the behavior of the bottom sheet
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Set the state to expand
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    // Remove the global layout listener
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /** Drive bottom inset color, with a black bar for the transparent theme and skin 50. */
    private fun setNavigationBarColor(
        dialog: Dialog,
        themeConfig: ThemeConfig,
        source: String
    ) {
        dialog.window?.let { window ->
            var navColor = themeConfig.highlightColor
            // Icon contrast is judged on the original highlight color, even when the bar is later
            // darkened; a black bar always keeps light icons.
            setInvertedSystemBars(
                window,
                invertStatus = false,
                invertNavigation = ColorUtils.isLightColor(navColor) &&
                        !(themeConfig.selectedThemeId == Theme.TRANSPARENT || themeConfig.selectedSkinId == NPSkin.FULL_SCREEN),
                source = "setNavigationBarColor"
            )

            // Use black color for the transparent theme and skin 50
            if (themeConfig.selectedThemeId == Theme.TRANSPARENT || themeConfig.selectedSkinId == NPSkin.FULL_SCREEN) {
                Logger.d(getLogTag(), "Setting nav bar to black color, caller=$source")
                // Black is a dark bar, so the icon flags above leave the navigation icons light.
                window.navigationBarColor = Color.BLACK
            } else {
                // Darken the color if it's light and the SDK version is less than Oreo
                if (ColorUtils.isLightColor(navColor)) {
                    Logger.d(getLogTag(), "isLightColor")
                    // Light navigation icons need API 26, so older versions darken a light bar by
                    // 0.7 instead of relying on dark icons.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        navColor = ColorUtils.darken(navColor, 0.7)
                    }
                }
                Logger.d(getLogTag(), "Setting nav bar $navColor, caller=$source")
                window.navigationBarColor = navColor
            }

        }
    }

    /** Apply UI visibility flags so system bar icons contrast with the applied background color. */
    private fun setInvertedSystemBars(
        window: Window, invertStatus: Boolean, invertNavigation: Boolean, source: String
    ) {
        Logger.d(getLogTag(), "invertStatus=$invertStatus caller=$source")
        // LIGHT_NAVIGATION_BAR needs API 26 and LIGHT_STATUS_BAR needs API 23; below M no flags
        // are set at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This assignment replaces every earlier visibility flag on the decor view; each
            // branch keeps LAYOUT_FULLSCREEN and LAYOUT_STABLE.
            window.decorView.systemUiVisibility = if (invertStatus) {
                if (invertNavigation) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                if (invertNavigation) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M to N only the status bar can be made light, so invertNavigation has no effect
            // here.
            window.decorView.systemUiVisibility = if (invertStatus) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    fun showToast(text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    fun show(manager: FragmentManager) {
        // The fragment tag is the concrete class name, so each subclass is shown under its own
        // tag.
        super.show(manager, getLogTag())
    }

    /** Delegate message display to activity snackbars when possible, else fall back to toast. */
    open fun showMessage(message: String, iconRes: Int) {
        // A snackbar is used only when the host is a BaseActivity; any other host, or none, falls
        // through to a toast.
        if (activity is BaseActivity) {
            (activity as BaseActivity?)?.showSnackBar(message, iconRes)
            // Returning here prevents showing both a snackbar and a toast.
            return
        }

        showToast(message)
    }
}
