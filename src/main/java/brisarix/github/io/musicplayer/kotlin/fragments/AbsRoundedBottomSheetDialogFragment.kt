/*
 * A base bottom sheet dialog that applies the app's theme colors and opens fully expanded. Android
 * calls onCreateDialog first, which builds the dialog with getTheme and colors its navigation bar.
 * The final onCreateView then inflates the subclass layout, binds views with ButterKnife, tints
 * the root background and hands the view to initUI. onViewCreated forces the expanded state after
 * layout, and onDestroyView unbinds the views before calling the subclass releaseResources.
 */
package brisarix.github.io.musicplayer.kotlin.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import brisarix.github.io.musicplayer.R
import brisarix.github.io.musicplayer.application.Eon
import brisarix.github.io.musicplayer.model.NPSkin
import brisarix.github.io.musicplayer.preferences.core.AppSetting
import brisarix.github.io.musicplayer.preferences.core.Theme
import brisarix.github.io.musicplayer.util.ColorUtils
import brisarix.github.io.musicplayer.util.Logger
import brisarix.github.io.musicplayer.util.ThemeConfig

abstract class AbsRoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    abstract fun getLogTag(): String

    abstract fun initUI(view: View)

    protected abstract fun releaseResources()

    abstract fun getLayoutResourceId(): Int

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    private var mUnBinder: Unbinder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(), getTheme()
        )
        val config = AppSetting.getThemeConfigs()
        setNavigationBarColor(dialog, config, "RoundedBottomSheet")
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutResourceId(), container, false)
        mUnBinder = ButterKnife.bind(this, view)
        // The transparent theme uses AppSetting.sTransparentBackground instead of the highlight
        // color. MULTIPLY multiplies both alpha and color channels, so pixels outside the
        // background drawable's shape stay transparent.
        val bgColor = when {
            //TransparentTheme Special Case
            AppSetting.getThemeConfigs().selectedThemeId == Theme.TRANSPARENT ->
                AppSetting.sTransparentBackground
            else -> AppSetting.getThemeConfigs().highlightColor
        }
        //Tint the background of the root view
        view?.background?.setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY)
        initUI(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Expand the bottom sheet once it has been laid out
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The sheet container can be missing on an early layout pass. The listener then
                // stays registered and retries on the next layout, and it removes itself only
                // after the expanded state has been set.
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED

                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Runs once per dialog, from onCreateDialog. Example: a light highlight color under a normal
     * theme and skin sets the light-navigation flag on API 26+ and keeps the color, giving dark
     * icons on a light bar. On API 21-25 that flag is unavailable, so the color is passed through
     * ColorUtils.darken with 0.7 instead. The transparent theme or the full-screen skin gets a
     * black bar on API 21+. Below API 21 only the system UI flag step runs, and that changes
     * nothing below API 23.
     */
    private fun setNavigationBarColor(dialog: Dialog, themeConfig: ThemeConfig, tag: String) {
        val w = dialog.window
        if (w != null) {
            var sysUiColor = themeConfig.highlightColor
            // The light-navigation flag is chosen from the highlight color before any darkening
            // below; a black bar always keeps light icons.
            setInvertedSystemBars(
                window = w, invertStatus = false,
                invertNavigation = ColorUtils.isLightColor(sysUiColor) &&
                        !(themeConfig.selectedThemeId == Theme.TRANSPARENT || themeConfig.selectedSkinId == NPSkin.FULL_SCREEN),
                tag = "setNavigationBarColor"
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (themeConfig.selectedThemeId == Theme.TRANSPARENT ||
                    themeConfig.selectedSkinId == NPSkin.FULL_SCREEN
                ) {
                    Logger.d(getLogTag(), "Setting nav bar to black color, caller=$tag")
                    w.navigationBarColor = Color.BLACK
                } else {
                    //Darken if colour is too bright
                    if (ColorUtils.isLightColor(sysUiColor)) {
                        Logger.d(
                            getLogTag(),
                            "isLightColor"
                        )
                        sysUiColor = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            ColorUtils.darken(
                                sysUiColor, 0.7
                            )
                        } else {
                            sysUiColor
                        }
                    }
                    Logger.d(getLogTag(), "Setting nav bar $sysUiColor, caller=$tag")
                    w.navigationBarColor = sysUiColor
                }
            }
        }
    }

    //API Based Dark status/navigation bar
    private fun setInvertedSystemBars(
        window: Window, invertStatus: Boolean, invertNavigation: Boolean, tag: String
    ) {
        Logger.d(getLogTag(), "invertStatus=$invertStatus caller=$tag")
        // Both layout flags are set on every call from API 23 up, letting content draw behind the
        // system bars. The value is assigned rather than OR-ed, so it replaces any flags already
        // on the decor view.
        val base = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val flag = if (invertStatus) base or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else base
            //Now for Navbar
            val flagNav = if (invertNavigation) {
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                0
            }
            window.decorView.systemUiVisibility = flag or flagNav
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flag = if (invertStatus) base or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else base
            window.decorView.systemUiVisibility = flag
        }
    }

    /**
     * Lets subclasses post work to the executor returned by Eon.instance.mainThread().
     */
    protected fun onMain(runnable: Runnable) {
        Eon.instance.mainThread().execute(runnable)
    }

    /**
     * Uses the subclass log tag as the fragment transaction tag, so a shown sheet can be found by
     * that tag.
     */
    fun show(manager: FragmentManager) {
        super.show(manager, getLogTag())
    }

    fun showToast(text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Views are unbound before releaseResources runs, so ButterKnife-bound fields are already
     * cleared when subclass cleanup executes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mUnBinder?.unbind()
        releaseResources()
    }

}
