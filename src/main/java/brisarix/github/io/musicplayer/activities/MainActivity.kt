/*
 * The app's home screen. It first checks that the app can read audio, then waits for a view model
 * to supply the list of enabled pages and builds a view pager over them. The pager uses either a
 * bottom navigation bar or a tab indicator, depending on the bottom-nav setting. Clicks, back
 * presses, menu choices and sort changes are passed to whichever page fragment is current. Most
 * page lookups go through mMainPagerAdapter, which stays null until the view model's observer
 * fires, so those lookups return null or do nothing before then. onResume rebuilds the activity
 * when settings are marked dirty.
 */
package brisarix.github.io.musicplayer.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.hold1.pagertabsindicator.PagerTabsIndicator

import java.util.Date

import brisarix.github.io.musicplayer.R
import brisarix.github.io.musicplayer.adapters.MainPagerAdapter
import brisarix.github.io.musicplayer.adapters.MainPagerTabAdapter
import brisarix.github.io.musicplayer.application.Eon
import brisarix.github.io.musicplayer.architecture_components.EonRepo
import brisarix.github.io.musicplayer.architecture_components.load_results.MainLoadResult
import brisarix.github.io.musicplayer.architecture_components.view_models.MainViewModel
import brisarix.github.io.musicplayer.bottom_sheets.MainMenuBottomSheet
import brisarix.github.io.musicplayer.dialogs.ChangeLogDialog
import brisarix.github.io.musicplayer.dialogs.RateAndReviewDialog
import brisarix.github.io.musicplayer.fragments.AbsScrollableRVFragment
import brisarix.github.io.musicplayer.fragments.AbsSelectableRVFragment
import brisarix.github.io.musicplayer.interfaces.MenuHandler
import brisarix.github.io.musicplayer.interfaces.SortInteractionHandler
import brisarix.github.io.musicplayer.interfaces.SortSelectionListener
import brisarix.github.io.musicplayer.powermenu.CustomPowerMenu
import brisarix.github.io.musicplayer.fragments.np.bottom_controls.NPAction
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem
import brisarix.github.io.musicplayer.preferences.AboutPreferencesActivity
import brisarix.github.io.musicplayer.preferences.core.AppSetting
import brisarix.github.io.musicplayer.preferences.core.FragmentItem
import brisarix.github.io.musicplayer.preferences.core.Theme
import brisarix.github.io.musicplayer.shortcuts.EonShortcutManager
import brisarix.github.io.musicplayer.startup.SplashActivity
import brisarix.github.io.musicplayer.util.ColorUtils
import brisarix.github.io.musicplayer.util.MediaStoreUtils
import brisarix.github.io.musicplayer.util.ThemeConfig
import brisarix.github.io.musicplayer.util.ViewUtils
import brisarix.github.io.musicplayer.views.AnimatingTextView
import brisarix.github.io.musicplayer.views.BottomNavigationBar
import brisarix.github.io.musicplayer.views.BottomNavigationItem
import brisarix.github.io.musicplayer.views.CustomViewPager
import brisarix.github.io.musicplayer.views.ViewPagerTransformation

/**
 * The activity is its own listener for pager page changes, toolbar clicks, bottom navigation, the
 * main menu sheet and sort selection. It also serves as the delegate that other screens call to
 * jump to a home page.
 */
open class MainActivity : SelectionEnabledSlidingActivity(),
    ViewPager.OnPageChangeListener, View.OnClickListener,
    BottomNavigationBar.BottomNavigationListener, MainMenuBottomSheet.MainMenuListener, SortSelectionListener,
    HomeScreenPageSelectionDelegate {

    /**
     * The pager holding one fragment per enabled page. It is null when the inflated layout has no
     * R.id.container, which is why every use is null-safe.
     */
    private var mContainer: CustomViewPager? = null
    /**
     * Null until setupAdapter runs and again after releaseResources. In tab mode it holds a
     * MainPagerTabAdapter, so several methods check for that subtype before calling setActive or
     * setActiveColor.
     */
    private var mMainPagerAdapter: MainPagerAdapter? = null
    /**
     * Only configured in tab mode; the bottom-nav branches never touch it.
     */
    private var mTabsIndicator: PagerTabsIndicator? = null
    /**
     * updateSortHeader returns early when this is null, so layouts without a sort header skip all
     * header updates.
     */
    private var mSortHeaderContainer: ViewGroup? = null
    private var mBottomNavigationBar: BottomNavigationBar? = null
    private var mBottomNavContainer: ViewGroup? = null
    /**
     * Index of the page to show. It comes from the load result and is then overridden by the saved
     * bundle when one exists.
     */
    private var mCurrentNavItem = 0
    private var mCustomPowerMenu: CustomPowerMenu<*, *>? = null
    /**
     * Copy of AppSetting.bottomNavBar taken in initUI. applyThemeColors, setupAdapter and
     * onPageSelected branch on this copy, while getLayoutResId, getStatusBarColor and
     * onPlayQueueFragmentSelected read the setting directly.
     */
    private var mBottomNavBar = false

    /**
     * The bottom-nav layout wins over theme. The transparent layout is chosen only in tab mode
     * with the transparent theme, and every other case gets the default layout.
     */
    override fun getLayoutResId(): Int {
        return if (AppSetting.bottomNavBar) R.layout.activity_main_bottom_nav_new else if (AppSetting.getThemeConfigs().selectedThemeId == Theme.TRANSPARENT) R.layout.activity_main_transparent else R.layout.activity_main
    }

    /**
     * checkPermissions may start SplashActivity and call finish(), but finish() does not return
     * from this method, so the view lookups below still run.
     */
    override fun initUI(savedInstanceState: Bundle?) {
        super.initUI(savedInstanceState)
        checkPermissions()
        mBottomNavBar = AppSetting.bottomNavBar
        // The several layouts contain different subsets of these buttons. The null-safe lookups
        // attach the click listener only to the views that exist.
        findViewById<View?>(R.id.overflow_button)?.setOnClickListener(this)
        findViewById<View?>(R.id.bottom_overflow_button)?.setOnClickListener(this)
        findViewById<View?>(R.id.bottom_nav_search)?.setOnClickListener(this)
        findViewById<View?>(R.id.search_button)?.setOnClickListener(this)
        findViewById<View?>(R.id.sort_header_container)?.setOnClickListener(this)
        mContainer = findViewById(R.id.container)
        mBottomNavContainer = findViewById(R.id.bottom_nav_container)
        mTabsIndicator = findViewById(R.id.tabs_indicator)
        mBottomNavigationBar = findViewById(R.id.custom_bottom_nav_bar)
        mSortHeaderContainer = findViewById(R.id.sort_header_container)
    }

    /**
     * Page setup waits for the view model's enabled-fragment list. Each emission re-runs
     * setupUiInternal with the savedInstanceState captured here, then the parent's setup.
     */
    override fun setupUi(savedInstanceState: Bundle?) {
        ViewModelProvider(
            this
        )[MainViewModel::class.java].enabledFragments.observe(
            this
        ) { mainLoadResult: MainLoadResult ->
            setupUiInternal(
                savedInstanceState,
                mainLoadResult
            )
            // The parent's setupUi runs inside the observer, after the adapter is built, rather
            // than as soon as setupUi is called.
            super@MainActivity.setupUi(savedInstanceState)
        }
    }

    /**
     * Picks the starting page, wires the pager and builds the adapter. The rating and changelog
     * checks are left for a fresh start only.
     */
    private fun setupUiInternal(savedInstanceState: Bundle?, mainLoadResult: MainLoadResult) {
        // Default page from the load result; for example, the result selects page 0.
        mCurrentNavItem = mainLoadResult.selectedFragment
        val pageTitle = findViewById<View>(R.id.page_title)
        pageTitle?.isSelected = true
        mContainer?.addOnPageChangeListener(this)
        val transitionAnim = AppSetting.getPageSwitchAnimation()
        if (transitionAnim != null) {
            mContainer?.setPageTransformer(false, ViewPagerTransformation(transitionAnim))
        }
        // A restored bundle overrides the default. For example, a bundle holding 2 makes page 2
        // the start page instead of 0, and a missing key keeps 0.
        if (savedInstanceState != null) {
            mCurrentNavItem =
                savedInstanceState.getInt(KEY_SELECTED_FRAGMENT, mCurrentNavItem)
        }
        setupAdapter(mainLoadResult.enabledFragments, mCurrentNavItem)
        // Skipped when the activity is restored, so prompts are not shown again on recreation.
        if (savedInstanceState == null) {
            askForRateReview()
        }
    }

    /**
     * In bottom-nav mode this colors the nav container, the search bar and the sort header. In tab
     * mode it colors the tab indicator and the active tab text instead.
     */
    override fun applyThemeColors(themeConfig: ThemeConfig) {
        super.applyThemeColors(themeConfig)
        if (mBottomNavBar) {
            // With the transparent theme the app bar gets the semi-transparent color and the nav
            // container the primary background. Other themes use the top panel color.
            if (themeConfig.selectedThemeId == Theme.TRANSPARENT) {
                mBottomNavContainer?.setBackgroundColor(themeConfig.primaryBackgroundColor)
                val mainContainer = findViewById<AppBarLayout>(R.id.app_bar_layout)
                if (mainContainer != null) {
                    mainContainer.setBackgroundColor(themeConfig.transparent3)
                }
            } else {
                mBottomNavContainer?.setBackgroundColor(themeConfig.topPanelColor)
            }
            setSearchBarColor(themeConfig)
            setSortHeaderColor(themeConfig)
        } else {
            // The transparent theme keeps the indicator's own background so the content behind it
            // shows through.
            if (themeConfig.selectedThemeId != Theme.TRANSPARENT) {
                mTabsIndicator?.setBackgroundColor(themeConfig.topPanelColor)
            }
            mTabsIndicator?.setIndicatorColor(themeConfig.headerTextColor)
            if (mMainPagerAdapter != null && mMainPagerAdapter is MainPagerTabAdapter) {
                (mMainPagerAdapter as MainPagerTabAdapter).setActiveColor(themeConfig.headerTextColor)
            }
            // The indicator background is cleared so only the indicator line uses headerTextColor,
            // then refresh redraws the tabs with the new colors.
            mTabsIndicator?.setIndicatorBgColor(Color.TRANSPARENT)
            mTabsIndicator?.refresh()
        }
    }

    /**
     * Recolors the rounded background of the bottom search field. Any failure is printed and
     * ignored, such as a layout without bottom_nav_search or a background that is not a
     * GradientDrawable.
     */
    private fun setSearchBarColor(themeConfig: ThemeConfig) {
        try {
            val bgDrawable =
                ((findViewById<View>(R.id.bottom_nav_search) as TextView).background.current as GradientDrawable)
            // mutate() gives this view its own drawable state, so changing its color does not
            // recolor other views sharing the same background resource.
            bgDrawable.mutate()
            var searchBarBackground = themeConfig.primaryBackgroundColor
            var border = themeConfig.dividerColor
            // For theme id 0 the border is derived from the already darkened background, not from
            // dividerColor. Both values pass through darken with 0.94, so the border is darkened
            // twice from the primary background.
            if (themeConfig.selectedThemeId == 0) {
                searchBarBackground = ColorUtils.darken(searchBarBackground, 0.94)
                border = ColorUtils.darken(searchBarBackground, 0.94)
            } else if (themeConfig.selectedThemeId == Theme.TRANSPARENT) {
                searchBarBackground = themeConfig.lightTransparentColor
            }
            bgDrawable.setColor(searchBarBackground)
            // The stroke width is 2 dp converted to pixels for the current screen density.
            bgDrawable.setStroke(ViewUtils.dpToPx(2), border)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recolors the sort header's rounded background. A null container makes the !! throw, and that
     * exception is caught and printed like any cast failure.
     */
    private fun setSortHeaderColor(themeConfig: ThemeConfig) {
        try {
            val bgDrawable =
                (mSortHeaderContainer!!.background.current as GradientDrawable)
            bgDrawable.mutate()
            val containerBackground = themeConfig.primaryBackgroundColor
            // Theme id 0 gets a darkened primary background and id -3 the light transparent color.
            // Every other id uses the top panel color.
            when (themeConfig.selectedThemeId) {
                0 -> bgDrawable.setColor(
                    ColorUtils.darken(
                        containerBackground,
                        0.94
                    )
                )

                -3 -> bgDrawable.setColor(themeConfig.lightTransparentColor)
                else -> bgDrawable.setColor(themeConfig.topPanelColor)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the adapter for the chosen navigation style and selects selectedItem. The page title
     * and sort header are set for the pager's current item before the final switch.
     */
    protected fun setupAdapter(fragments: List<FragmentItem>, selectedItem: Int) {
        if (mBottomNavBar) {
            mMainPagerAdapter = MainPagerAdapter(supportFragmentManager, fragments)
            // Setting the offscreen limit to the page count keeps every page's fragment alive
            // instead of destroying pages far from the current one.
            mContainer?.offscreenPageLimit = fragments.size
            mContainer?.adapter = mMainPagerAdapter
            addFragmentTabs(fragments)
            mBottomNavigationBar?.setActive(selectedItem, true)
            mBottomNavigationBar?.setNavigationListener(this)
            // At this point the pager still shows its current item, which is usually 0 for a new
            // adapter. If selectedItem differs, the switch at the end of this method fires
            // onPageSelected through the listener added in setupUiInternal, and that refreshes the
            // title and sort header again.
            val activePage = mContainer?.currentItem
            if (activePage != null) {
                val pageTitle =
                    findViewById<AnimatingTextView?>(R.id.page_title)
                pageTitle?.animateText(
                    mMainPagerAdapter?.getPageTitle(activePage).toString()
                )
                updateSortHeader(activePage)
            }
        } else {
            // Tab mode: the tab adapter is kept under its own type so setActive can be called
            // without a cast, and it is also stored in the shared adapter field.
            val pagerTabAdapter = MainPagerTabAdapter(this, supportFragmentManager, fragments)
            mMainPagerAdapter = pagerTabAdapter
            mTabsIndicator?.setShowDivider(false)
            mTabsIndicator?.setViewPager(mContainer)
            mContainer?.adapter = mMainPagerAdapter
            pagerTabAdapter.setActive(selectedItem)
            mContainer?.offscreenPageLimit = pagerTabAdapter.count
            if (mContainer?.currentItem != null) {
                if (mMainPagerAdapter != null) {
                    val pageTitle =
                        findViewById<AnimatingTextView?>(R.id.page_title)
                    pageTitle?.animateText(
                        mMainPagerAdapter!!.getPageTitle(mContainer!!.currentItem)
                            .toString()
                    )
                }
            }
        }
        // Applied last so the pager listener and adapter are both in place when the page changes.
        mContainer?.currentItem = selectedItem
    }

    /**
     * Adds one bottom-nav item per recognized page. Each item uses the page's position in the
     * list, so item indices line up with pager positions.
     */
    private fun addFragmentTabs(fragments: List<FragmentItem>) {
        // Ids not matched below get no nav item, so indices can have gaps. For example, [HOME,
        // unknown, ALBUMS] produces items 0 and 2. An entry equal to an earlier one gets the
        // earlier index from indexOf.
        for (f in fragments) {
            when (f.id) {
                FragmentItem.FRAGMENT_TRACKS -> mBottomNavigationBar?.addNavigationItem(
                    BottomNavigationItem(
                        this,
                        fragments.indexOf(f),
                        R.drawable.round_audiotrack_black_24,
                        getString(R.string.fragment_songs)
                    )
                )

                FragmentItem.FRAGMENT_ALBUMS -> mBottomNavigationBar?.addNavigationItem(
                    BottomNavigationItem(
                        this,
                        fragments.indexOf(f),
                        R.drawable.round_album_black_24,
                        getString(R.string.fragment_albums)
                    )
                )

                FragmentItem.FRAGMENT_ARTISTS -> mBottomNavigationBar?.addNavigationItem(
                    BottomNavigationItem(
                        this,
                        fragments.indexOf(f),
                        R.drawable.round_person_black_24,
                        getString(R.string.fragment_artists)
                    )
                )

                FragmentItem.FRAGMENT_PLAYLISTS -> mBottomNavigationBar?.addNavigationItem(
                    BottomNavigationItem(
                        this,
                        fragments.indexOf(f),
                        R.drawable.round_queue_music_black_24,
                        getString(R.string.fragment_playlists)
                    )
                )

                FragmentItem.FRAGMENT_GENRES -> mBottomNavigationBar?.addNavigationItem(
                    BottomNavigationItem(
                        this,
                        fragments.indexOf(f),
                        R.drawable.round_graphic_eq_black_24,
                        getString(R.string.fragment_genres)
                    )
                )

                FragmentItem.FRAGMENT_FOLDERS -> mBottomNavigationBar?.addNavigationItem(
                    BottomNavigationItem(
                        this,
                        fragments.indexOf(f),
                        R.drawable.round_folder_black_24,
                        getString(R.string.fragment_folders)
                    )
                )

                FragmentItem.FRAGMENT_HOME -> mBottomNavigationBar?.addNavigationItem(
                    BottomNavigationItem(
                        this,
                        fragments.indexOf(f),
                        R.drawable.round_home_black_24,
                        getString(R.string.home)
                    )
                )
            }
        }
    }

    /**
     * Skips the assignment when the tapped item is already showing, so the page-change callbacks
     * do not run again.
     */
    override fun onBottomNavigationItemSelected(index: Int, view: View) {
        if (mContainer != null && mContainer!!.currentItem != index) {
            mContainer!!.currentItem = index
        }
    }

    /**
     * Only selectable list fragments offer selection options. Other fragments, a null fragment and
     * any exception all result in nothing happening beyond a printed trace.
     */
    override fun openMultiSelectionOptions() {
        try {
            val fragment: Fragment? = activeFragment
            if (fragment is AbsSelectableRVFragment<*, *, *>) {
                (fragment as AbsSelectableRVFragment<*, *, *>).openSelectionOptions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards to the current page. The returned flag is ignored here, unlike in the back-press
     * handlers.
     */
    override fun disableSelection() {
        try {
            val fragment: Fragment? = activeFragment
            if (fragment is AbsSelectableRVFragment<*, *, *>) {
                (fragment as AbsSelectableRVFragment<*, *, *>).disableSelection()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Position is a pager index. The result is null before setupAdapter or after releaseResources,
     * and subclasses may override the lookup.
     */
    protected open fun getFragmentAt(position: Int): Fragment? {
        return if (mMainPagerAdapter != null) mMainPagerAdapter!!.getFragmentAt(position) else null
    }

    /**
     * The fragment on the pager's current page. It is null when either the pager or the adapter is
     * missing.
     */
    private val activeFragment: Fragment?
        get() {
            var fragment: Fragment? = null
            val currentPage = mContainer?.currentItem

            if (currentPage != null) {
                if (mMainPagerAdapter != null) {
                    fragment =
                        mMainPagerAdapter!!.getFragmentAt(currentPage)
                }
            }
            return fragment
        }

    /**
     * Empties the adapter's fragments before onResume recreates the activity.
     */
    protected open fun resetAdapter() {
        if (mMainPagerAdapter != null) {
            mMainPagerAdapter!!.clear()
        }
    }

    /**
     * Settings screens mark AppSetting dirty, and a dirty flag means the pages and layout must be
     * rebuilt.
     */
    override fun onResume() {
        super.onResume()
        if (AppSetting.isDirty()) {
            // The flag is cleared before rebuilding, so the new instance's onResume does not
            // rebuild again.
            AppSetting.setIsDirty(false)
            resetAdapter()
            // API 24 and above use recreate(). Older versions finish this instance and start a new
            // MainActivity instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                recreate()
            } else {
                val intent = Intent(this, MainActivity::class.java)
                finish()
                startActivity(intent)
            }
        }
    }

    /**
     * Saves the visible page under KEY_SELECTED_FRAGMENT, which setupUiInternal reads back on
     * restore.
     */
    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mContainer?.currentItem != null) {
            outState.putInt(KEY_SELECTED_FRAGMENT, mContainer!!.currentItem)
        }
    }

    /**
     * On the first run it only records state and seeds defaults: first-run off, the current time
     * as the last review prompt, and the changelog marked as shown. Later starts may show the
     * review dialog and, once per pending changelog, the changelog dialog.
     */
    private fun askForRateReview() {
        if (AppSetting.isFirstRun()) {
            AppSetting.setFirstRun(false)
            AppSetting.saveLastAskedForReview(Date().time)
            AppSetting.setChangeLogDisplayed(true)
            enableDefaultNPActions()
        } else {
            try {
                if (!AppSetting.dontAskForReview()) {
                    val lastTimeAskedForReview =
                        AppSetting.getLastAskedForReview()
                    // Date().time is in milliseconds, so the dialog appears once more than
                    // 500000000 ms have passed since the stored time. This method does not update
                    // the stored time.
                    if (Date().time - lastTimeAskedForReview > 500000000L) {
                        RateAndReviewDialog().show(
                            supportFragmentManager, null
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Showing the changelog also bumps the app's artwork version and ensures the
            // now-playing action defaults exist.
            if (!AppSetting.isChangeLogDisplayed()) {
                ChangeLogDialog.newInstance().show(
                    supportFragmentManager, "ChangeLogDialog"
                )
                Eon.instance.incrementArtworkVersion()
                enableDefaultNPActions()
            }
        }
    }

    /**
     * Fills the now-playing actions with three defaults only when none are saved. For example, an
     * empty list becomes [PLAY_QUEUE, FAVORITE, VOLUME], while a non-empty list is saved back
     * unchanged.
     */
    private fun enableDefaultNPActions() {
        val npActions = AppSetting.getNPActions()
        if (npActions.size == 0) {
            npActions.add(NPAction.PLAY_QUEUE)
            npActions.add(NPAction.FAVORITE)
            npActions.add(NPAction.VOLUME)
        }
        AppSetting.saveNPActions(npActions)
    }

    /**
     * API 33 (TIRAMISU) and above check READ_MEDIA_AUDIO, and older versions check
     * READ_EXTERNAL_STORAGE. Without the permission the app goes to SplashActivity and this
     * activity finishes.
     */
    private fun checkPermissions() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Permission not granted, start the splash activity first
            val intent = Intent(this, SplashActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            // Permission already granted, refresh shortcuts
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val shortcutManager = EonShortcutManager(this)
                shortcutManager.refreshShortcuts()
            }
        }
    }

    /**
     * Animates the header title; layouts without R.id.page_title are skipped.
     */
    private fun updatePageTitle(newTitle: String) {
        val pageTitle = findViewById<AnimatingTextView?>(R.id.page_title)
        pageTitle?.animateText(newTitle)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Keeps the tab highlight, bottom nav, search bar, title, floating controls and sort header in
     * step with the newly selected page.
     */
    override fun onPageSelected(position: Int) {
        if (mMainPagerAdapter is MainPagerTabAdapter) {
            (mMainPagerAdapter as MainPagerTabAdapter).setActive(position)
        }
        if (mBottomNavBar) {
            mBottomNavigationBar?.setActive(position, true)
            // Swiping restores the bottom search container if something had set it to GONE.
            showBottomSearchBar()
        }
        updatePageTitle(mMainPagerAdapter?.getPageTitle(position).toString())
        // Floating controls appear only on scrollable list pages that request them, and they are
        // hidden on every other page.
        if (shouldDisplayFloatingMenu(position)) {
            showFloatingControls()
        } else {
            hideFloatingControls(true)
        }

        // The sort header update is handed to the app's main-thread executor rather than run
        // inline in this callback.
        Eon.instance.mainThread().execute(object : Runnable {
            override fun run() {
                updateSortHeader(position)
            }
        })
    }

    /**
     * For a sortable page with a non-empty sort name, the header shows that name and the sort
     * icon. An empty or null name leaves the header as it was. Any other page, including a null
     * fragment, shows the shuffle-favorites label and icon, and openSortDialog matches that by
     * playing the favorites playlist.
     */
    private fun updateSortHeader(position: Int) {
        if (mSortHeaderContainer == null) {
            return
        }
        val fragment = getFragmentAt(position)
        if (fragment is SortInteractionHandler) {
            val sortInteractionHandler: SortInteractionHandler? =
                fragment as? SortInteractionHandler
            val selectedSort =
                sortInteractionHandler!!.selectedSort
            if (selectedSort != null && !selectedSort.isEmpty()) {
                val headerName =
                    findViewById<TextView>(R.id.sort_header)
                headerName.setText(selectedSort)
                val sortIcon = findViewById<ImageView>(R.id.sort_icon)
                sortIcon.setImageResource(R.drawable.round_sort_black_24)
                mSortHeaderContainer?.visibility = View.VISIBLE
            }
        } else {
            val headerName = findViewById<TextView>(R.id.sort_header)
            headerName.setText(getString(R.string.shuffle_favorites))
            val sortIcon = findViewById<ImageView>(R.id.sort_icon)
            sortIcon.setImageResource(R.drawable.round_shuffle_black_24)
            mSortHeaderContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Scroll states are not used; only onPageSelected reacts to page changes.
     */
    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Only GONE switches to VISIBLE. An INVISIBLE container is left untouched.
     */
    private fun showBottomSearchBar() {
        val bottomSearchContainer =
            findViewById<View?>(R.id.bottom_nav_search_container)
        if (bottomSearchContainer != null) {
            if (bottomSearchContainer.visibility == View.GONE) {
                findViewById<View?>(R.id.bottom_nav_search_container)?.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Both overflow buttons open the same menu sheet, whose options come from the current page's
     * fragment. Both search buttons open SearchActivity. Unmatched ids fall through to the
     * parent's handler.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bottom_overflow_button, R.id.overflow_button -> {
                val menuOptions = buildMenuOptions(
                    activeFragment
                )
                val mainMenuBottomSheet = MainMenuBottomSheet.newInstance(
                    menuOptions
                )
                mainMenuBottomSheet.show(
                    getSupportFragmentManager(),
                    "MainMenuBottomSheet"
                )
            }

            R.id.bottom_nav_search, R.id.search_button -> {
                showSearchView()
            }

            R.id.sort_header_container -> {
                openSortDialog()
            }

            else -> super.onClick(v)
        }
    }

    /**
     * Mirrors the sort header: a sortable page opens its own sort dialog, and any other page
     * starts a new queue from the app's favorites playlist. Exceptions are printed and ignored.
     */
    private fun openSortDialog() {
        try {
            val fragment: Fragment? = activeFragment
            if (fragment is SortInteractionHandler) {
                val sortInteractionHandler: SortInteractionHandler? =
                    if (fragment is SortInteractionHandler) fragment else null
                sortInteractionHandler?.openSortDialog()
            } else {
                val eonFavId = MediaStoreUtils.getEonFavoritePlayListId()
                EonRepo.instance()
                    .openNewQueueFromPlayList(eonFavId, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showSearchView() {
        val searchIntent = Intent(this, SearchActivity::class.java)
        startActivity(searchIntent)
    }

    /**
     * An active multi-selection consumes the back press first; otherwise the parent handles it.
     */
    override fun onPlayQueueBackPressed() {
        val f: Fragment? = activeFragment

        if (f is AbsSelectableRVFragment<*, *, *>) {
            val consumed = (f as AbsSelectableRVFragment<*, *, *>).disableSelection()
            if (consumed) return
        }
        super.onPlayQueueBackPressed()
    }

    /**
     * Back is handled in order by the open sliding panel, an active selection, then a step to the
     * previous page, and only on page 0 does the activity itself go back. For example, from page 2
     * the first press goes to 1, the next to 0, and a third leaves.
     */
    override fun onBackPressed() {
        if (isPanelOpen) {
            super.onBackPressed()
            // This will make sure, slide panel is
            // closed when back is pressed
            return
        }
        try {
            val f: Fragment? = activeFragment
            if (f is AbsSelectableRVFragment<*, *, *>) {
                val consumed = (f as AbsSelectableRVFragment<*, *, *>).disableSelection()
                if (consumed) return
            }
            val currentPage = mContainer?.currentItem
            // Go back to the previous page before leaving the activity
            if (currentPage != null && currentPage > 0) {
                mContainer?.currentItem = currentPage - 1
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Below API 23 (M) the parent's color is always used. In bottom-nav mode the status bar
     * matches the top area: a fixed transparent color with the transparent theme, the primary
     * background otherwise.
     */
    override fun getStatusBarColor(): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return super.getStatusBarColor()
        }
        return if (AppSetting.bottomNavBar) {
            if (AppSetting.getThemeConfigs().selectedThemeId == Theme.TRANSPARENT) {
                ContextCompat.getColor(this, R.color.transparent_3)
            } else {
                AppSetting.getThemeConfigs().primaryBackgroundColor
            }
        } else {
            super.getStatusBarColor()
        }
    }

    /**
     * Calling super.getStatusBarColor() bypasses this class's override, so the light or dark bar
     * icons follow the parent's color while the play queue is shown.
     */
    override fun onPlayQueueFragmentSelected(savedInstanceState: Bundle?) {
        super.onPlayQueueFragmentSelected(savedInstanceState)
        if (AppSetting.bottomNavBar) {
            setInvertedSystemBars(
                ColorUtils.isLightColor(super.getStatusBarColor()),
                isInvertedNavigation
            )
        }
    }

    /**
     * Returns false for a null fragment or any fragment that is not a scrollable list page.
     */
    private fun shouldDisplayFloatingMenu(position: Int): Boolean {
        var shouldDisplay = false
        val fragment = getFragmentAt(position)
        if (fragment is AbsScrollableRVFragment<*, *>) {
            val floatingControls = fragment as AbsScrollableRVFragment<*, *>
            shouldDisplay = floatingControls.shouldDisplayFloatingControls()
        }
        return shouldDisplay
    }

    /**
     * Re-checks the current page, so callers elsewhere cannot show the floating controls on a page
     * that opts out.
     */
    override fun showFloatingControls() {
        if (mContainer?.currentItem != null) {
            val shoudlShow = shouldDisplayFloatingMenu(mContainer!!.currentItem)
            if (shoudlShow) {
                super.showFloatingControls()
            }
        }
    }

    /**
     * Paging is locked while items are selected so a swipe cannot change the page in the middle of
     * a selection.
     */
    override fun onMultiSelectionEnabled() {
        super.onMultiSelectionEnabled()
        mContainer?.setPagingEnabled(false)
    }

    override fun onMultiSelectionDisabled() {
        super.onMultiSelectionDisabled()
        mContainer?.setPagingEnabled(true)
    }

    /**
     * Nothing happens without a pager. Unhandled ids other than settings, upgrade and about are
     * ignored.
     */
    override fun onMenuItemClicked(item: IconPowerMenuItem) {
        val itemId = mContainer?.currentItem
        if (itemId != null) {
            val currentFragment =
                getFragmentAt(itemId)
            // The current fragment gets the click first, with -1 as the position. The activity
            // handles settings, upgrade and about only when the fragment does not consume it.
            val isConsumed = currentFragment is MenuHandler
                    && currentFragment.handleMenuClick(-1, item)
            if (!isConsumed) {
                when (item.id) {
                    IconPowerMenuItem.SETTINGS -> openSettings()
                    IconPowerMenuItem.UPGRADE -> {
                        val premiumIntent = Intent(this, PurchaseActivity::class.java)
                        startActivity(premiumIntent)
                    }

                    IconPowerMenuItem.ABOUT -> {
                        val aboutIntent = Intent(this, AboutPreferencesActivity::class.java)
                        startActivity(aboutIntent)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The arguments are not used; the header text is read back from the current fragment's
     * selectedSort.
     */
    override fun onSortSelected(sortColumn: String?, sortOrder: String?, viewType: Int) {
        val f = mContainer?.currentItem
        if (f != null) {
            updateSortHeader(f)
        }
    }

    /**
     * Detaches the adapter from the pager before dropping the references.
     */
    override fun releaseResources() {
        super.releaseResources()
        if (mContainer != null) {
            mContainer!!.adapter = null
        }
        mMainPagerAdapter = null
        mCustomPowerMenu = null
    }

    /**
     * Finds the page whose FragmentItem id matches the requested item's id and switches to it.
     * With no adapter or no match the index stays -1 and a snackbar warns that the page is
     * disabled. For example, requesting ALBUMS in [HOME, ALBUMS] selects index 1.
     */
    override fun selectPage(item: FragmentItem) {
        val list = if (mMainPagerAdapter != null) mMainPagerAdapter!!.fragments else null
        val match = list?.firstOrNull { i -> i.id == item.id }
        val pageIndex = if (list != null && match != null) {
            list.indexOf(match)
        } else {
            -1
        }

        if (pageIndex != -1) {
            mContainer?.currentItem = pageIndex
        } else {
            showSnackBar(
                getString(R.string.page_disabled_warning),
                R.drawable.ic_error_black_24dp
            )
        }
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and setupUiInternal.
         */
        private const val KEY_SELECTED_FRAGMENT = "KEY_SELECTED_FRAGMENT"
        const val KEY_SHOULD_EXPAND: String = "KEY_SHOULD_EXPAND"
    }
}
