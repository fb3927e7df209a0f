/*
 * Hosts the home screen once write-storage permission is confirmed. It builds a ViewPager of
 * library pages chosen from saved settings, with a row of up to six icon buttons mirroring the
 * pages, a title and subtitle, a search box and a mini player. Page changes flow through
 * onPageSelected, which fades the titles, moves the accent tint from the old button to the new one
 * and restores that page's search text. Search text is forwarded to the current page's
 * BaseFragment, and the collapsible nav row hides while searching. mCurrentNavItem is the shared
 * record of which button is tinted.
 */
package brisarix.github.io.musicplayer.homescreen;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.albums.ui.AlbumsFragment;
import brisarix.github.io.musicplayer.artist.ui.ArtistsFragment;
import brisarix.github.io.musicplayer.artwork.AlbumArtFetcherService;
import brisarix.github.io.musicplayer.dialogs.RateAndReviewDialog;
import brisarix.github.io.musicplayer.folders.FoldersFragment;
import brisarix.github.io.musicplayer.genre.ui.GenresFragment;
import brisarix.github.io.musicplayer.intro.ui.IntroActivity;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.playback.ui.MiniPlayerFragment;
import brisarix.github.io.musicplayer.playlists.ui.PlayListsFragment;
import brisarix.github.io.musicplayer.reusable.BaseFragment;
import brisarix.github.io.musicplayer.settings.core.AppSetting;
import brisarix.github.io.musicplayer.settings.core.FragmentItem;
import brisarix.github.io.musicplayer.settings.core.FragmentItemSerializer;
import brisarix.github.io.musicplayer.settings.ui.BaseSettingsActivity;
import brisarix.github.io.musicplayer.songs.ui.BaseSongFragment;
import brisarix.github.io.musicplayer.songs.ui.SongsFragment;
import brisarix.github.io.musicplayer.util.ViewUtils;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

/**
 * Implements the pager, click, text and query listener interfaces itself, so one instance handles
 * the nav buttons, page changes and search callbacks.
 */
public class MainActivity
        extends
        BaseMusicPlayerActivity
        implements
        ViewPager.OnPageChangeListener,
        View.OnClickListener,
        TextWatcher,
        SearchView.OnQueryTextListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.page_title)
    CustomFontTextView mPageTitleLabel;

    @BindView(R.id.page_sub_title)
    CustomFontTextView mPageSubTitleLabel;

    @BindView(R.id.container)
    ViewPager mViewPager;

    @BindView(R.id.nav_button_one)
    ImageButton mNavFirstButton;

    @BindView(R.id.nav_button_two)
    ImageButton mNavSecondButton;

    @BindView(R.id.nav_button_three)
    ImageButton mNavThirdButton;

    @BindView(R.id.nav_button_four)
    ImageButton mNavFourthButton;

    @BindView(R.id.nav_button_five)
    ImageButton mNavFifthButton;

    @BindView(R.id.nav_button_six)
    ImageButton mNavSixthButton;

    @BindView(R.id.search_view)
    SearchView mSearchView;

    @BindView(R.id.setting_button)
    ImageButton mSettingButton;

    /**
     * Accent colour from the theme and dark gray; the tint animations move buttons between these
     * two values, so both must be set before loadFragments runs.
     */
    private int mSelectedColor;
    private int mUnSelectedColor;
    /**
     * Index of the tinted nav button, matching the pager position of the same page; onPageSelected
     * treats -1 as no button tinted yet.
     */
    private int mCurrentNavItem;
    private MainPagerAdapter mPagerAdapter;

    private MiniPlayerFragment mMiniPlayerFragment;

    /**
     * Looked up with findViewById rather than bound, and null-checked by every listener that
     * expands or collapses it.
     */
    private ExpandableLinearLayout mNavContainer;

    /**
     * Shared by every 200 ms expand and collapse of the nav row.
     */
    protected FastOutSlowInInterpolator mFastOutSlowInInterpolator;

    /**
     * Request code matched in onRequestPermissionsResult; results carrying other codes are
     * ignored.
     */
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 442;

    /**
     * Reset to false whenever this activity is created; being public and static, it can be read
     * without a reference to the activity.
     */
    public static boolean sScanInProgress = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sScanInProgress = false;
        // All further setup runs from checkPermissions, which either finishes this activity or
        // calls init.
        checkPermissions();
    }

    /**
     * Builds the UI in a required order: colours first, then view binding, then loadFragments,
     * which needs both the bound nav buttons and the colours to tint the default page's button.
     */
    private void init() {
        //Fragments
        mMiniPlayerFragment = MiniPlayerFragment.newInstance();
        addFragmentToView(R.id.mini_player_container, mMiniPlayerFragment);
        //Service
        PlayListManager.getInstance(this).
                initServiceConnection(this);

        mSelectedColor = ViewUtils.getThemeAttribute(this, R.attr.colorAccent);
        mUnSelectedColor = ContextCompat.getColor(this, R.color.dark_gray);

        // Binding happens here, after the mini player and service setup, so no @BindView field may
        // be used before this call.
        ButterKnife.bind(this);

        // Placeholder only; loadFragments overwrites it with the default page's index before the
        // pager is positioned.
        mCurrentNavItem = 0;

        mPageTitleLabel.setSelected(true);

        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(),
                this.loadFragments());
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.addOnPageChangeListener(this);
        // The limit equals the page count, so every page is kept alive off-screen.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        // Opens on the page marked default in settings, e.g. position 1 when the chosen pages are
        // songs and artists and artists is the default.
        mViewPager.setCurrentItem(mCurrentNavItem);

        // Initial labels are set directly, without the fade that updatePageTitle uses on later
        // page changes.
        mPageTitleLabel.setText(mPagerAdapter.getPageTitle(mViewPager.getCurrentItem()).toString());
        mPageSubTitleLabel.setText(mPagerAdapter.getPageSubTitle(mViewPager.getCurrentItem()));

        mNavContainer = (ExpandableLinearLayout) findViewById(R.id.expandable_nav_container);

        mFastOutSlowInInterpolator = new FastOutSlowInInterpolator();

        mNavFirstButton.setOnClickListener(this);
        mNavFourthButton.setOnClickListener(this);
        mNavSecondButton.setOnClickListener(this);
        mNavSixthButton.setOnClickListener(this);
        mNavFifthButton.setOnClickListener(this);
        mNavThirdButton.setOnClickListener(this);
        mSettingButton.setOnClickListener(this);

        mSearchView.setOnQueryTextListener(this);
        // Opening the search box collapses the nav row so the search has room.
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNavContainer != null && mNavContainer.isExpanded()) {
                    mNavContainer.collapse(200, mFastOutSlowInInterpolator);
                }
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing search re-expands the nav row and clears the current page's filter by
                // searching for an empty string.
                if (mNavContainer != null && !mNavContainer.isExpanded()) {
                    mNavContainer.expand(200, mFastOutSlowInInterpolator);
                }

                final BaseFragment baseFragment = (BaseFragment) mPagerAdapter.
                        getItem(mViewPager.getCurrentItem());
                if (baseFragment != null) {
                    Log.d(TAG, "Closing search view");
                    baseFragment.performSearch("");
                }
                // Returning false leaves SearchView to carry out its default close behaviour.
                return false;
            }
        });

        // The review prompt is skipped on first run. Later runs show it only when not opted out
        // and when more than 500000000 ms have passed since the last ask, e.g. a delta of
        // 600000000 shows it and 400000000 does not.
        if (AppSetting.isFirstRun(this)) {
            AppSetting.setFirstRun(this, false);
        } else {
            try {
                if (!AppSetting.dontAskForReview(this)) {
                    long lastAskedForReview = AppSetting.getLastAskedForReview(this);
                    long deltaInMillis = new Date().getTime() - lastAskedForReview;
                    Log.d(TAG, "Difference between last asked and now: " + deltaInMillis);
                    if (deltaInMillis > 500000000L) {
                        RateAndReviewDialog rateAndReviewDialog = new RateAndReviewDialog();
                        rateAndReviewDialog.show(getSupportFragmentManager(), null);
                    }
                }
            } catch (Exception e) {
                // Any failure reading review settings or showing the dialog is printed and
                // swallowed, so it cannot break the home screen, which is already built by this
                // point.
                e.printStackTrace();
            }
        }
    }

    /**
     * Without write-storage permission the intro screen takes over and this activity finishes, so
     * init never runs and its fields stay unset. With permission, the album art service starts
     * first if its setting is on, then the UI is built.
     */
    private void checkPermissions() {
        int permissionResult = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, IntroActivity.class));
            finish();
        } else {
            if (AppSetting.autoDownloadAlbumArt(this)) {
                startAlbumArtDownloadService();
            }
            init();
        }
    }

    private void startAlbumArtDownloadService() {
        Intent albumArtFetcherService = new Intent(this, AlbumArtFetcherService.class);
        startService(albumArtFetcherService);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Only the first result is inspected: a grant builds the UI and a denial finishes the
        // activity. An empty result array, as when the request is interrupted, leaves the activity
        // as it is.
        if (requestCode == REQUEST_WRITE_STORAGE_PERMISSION) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Permission granted");
                    init();
                } else {
                    Log.d(TAG, "Permission denied");
                    finish();
                }
            } else {
                Log.d(TAG, "no result");
            }
        }
    }

    @Override
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search view's window token, so it targets the keyboard opened for search.
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The "colorFilter" property name makes ObjectAnimator call setColorFilter(int) on the button
     * each frame, with ArgbEvaluator blending the ARGB channels between the two colours over 150
     * ms.
     */
    private void animateColor(ImageButton imageButton,
                              int colorStart, int colorEnd) {

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();

        ObjectAnimator animator = ObjectAnimator.ofObject(imageButton,
                "colorFilter", argbEvaluator, colorStart, colorEnd);
        animator.setDuration(150);
        animator.start();
    }

    private void updatePageTitle(String newTitle,
                                 String pageSubTitle) {
        // Both labels change together through the custom label's fade-out-then-set transition.
        mPageTitleLabel.fadeOutAndSetText(newTitle);
        mPageSubTitleLabel.fadeOutAndSetText(pageSubTitle);
    }

    /**
     * Maps a pager position to its nav button, 0 to the first up to 5 to the sixth; any other
     * value, such as -1, yields null, which callers check before animating.
     */
    private ImageButton getSelectedButton(int newPosition) {

        ImageButton selectedButton;

        switch (newPosition) {
            case 0:
                selectedButton = mNavFirstButton;
                break;
            case 1:
                selectedButton = mNavSecondButton;
                break;
            case 2:
                selectedButton = mNavThirdButton;
                break;
            case 3:
                selectedButton = mNavFourthButton;
                break;
            case 4:
                selectedButton = mNavFifthButton;
                break;
            case 5:
                selectedButton = mNavSixthButton;
                break;
            default:
                selectedButton = null;
                break;
        }

        return selectedButton;
    }

    /**
     * The fill settings keep the view at the final alpha after the 500 ms animation ends instead
     * of letting it snap back.
     */
    private Animation getAlphaOutAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);

        return alphaAnimation;
    }

    private Animation getAlphaInAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);

        return alphaAnimation;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        updatePageTitle(mPagerAdapter.getPageTitle(position).toString(),
                mPagerAdapter.getPageSubTitle(position));

        // With no button tinted yet, only the new page's button fades in.
        if (mCurrentNavItem == -1) {
            mCurrentNavItem = position;
            // update icon for current page
            ImageButton imageButton = getSelectedButton(position);
            if (imageButton != null) {
                animateColor(imageButton, mUnSelectedColor, mSelectedColor);
            }
        } else {
            // fade out last selected button
            final ImageButton previousImageButton = getSelectedButton(mCurrentNavItem);
            if (previousImageButton != null) {
                animateColor(previousImageButton, mSelectedColor, mUnSelectedColor);
            }

            // update icon for current Page
            final ImageButton currentImageButton = getSelectedButton(position);
            if (currentImageButton != null) {
                animateColor(currentImageButton, mUnSelectedColor, mSelectedColor);
            }
            mCurrentNavItem = position;
        }

        BaseFragment baseFragment = (BaseFragment) mPagerAdapter.getItem(position);

        // Each page keeps its own query: moving to a page puts its saved query back in the box, or
        // clears the box and shows that page's hint. Passing false updates the text without
        // submitting it.
        if (baseFragment != null) {
            // restore the page's search query, or show its search hint
            if (baseFragment.getSearchQuery() != null &&
                    baseFragment.getSearchQuery().length() != 0) {
                Log.d(TAG, "Search Query: " + baseFragment.getSearchQuery());
                mSearchView.setQuery(baseFragment.getSearchQuery(), false);
            } else {
                Log.d(TAG, "Search Hint: " + baseFragment.getSearchHint());
                mSearchView.setQueryHint(baseFragment.getSearchHint());
                mSearchView.setQuery("", false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // Settings opens a separate activity; each handled nav button jumps the pager to its
        // position, and onPageSelected then updates the titles and tint.
        switch (v.getId()) {

            case R.id.setting_button:
                startActivity(new Intent(this, BaseSettingsActivity.class));
                break;

            case R.id.nav_button_one:
                this.mViewPager.setCurrentItem(0);
                break;

            case R.id.nav_button_two:
                this.mViewPager.setCurrentItem(1);
                break;

            case R.id.nav_button_three:
                this.mViewPager.setCurrentItem(2);
                break;

            case R.id.nav_button_four:
                this.mViewPager.setCurrentItem(3);
                break;

            case R.id.nav_button_five:
                this.mViewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text hides the nav row and clearing the text shows it again, each over 200 ms.
        if (mNavContainer != null) {
            if (s.length() > 0) {
                mNavContainer.collapse(200, mFastOutSlowInInterpolator);
            } else {
                mNavContainer.expand(200, mFastOutSlowInInterpolator);
            }
        }
    }

    @Override
    public void onBackPressed() {

        final BaseFragment baseFragment = (BaseFragment) mPagerAdapter.
                getItem(mViewPager.getCurrentItem());

        // Back first closes multi-selection on a song list page; only when there was nothing to
        // close does the activity handle back normally.
        if (baseFragment != null &&
                baseFragment instanceof BaseSongFragment) {

            final BaseSongFragment baseSongFragment = (BaseSongFragment) baseFragment;

            if (baseSongFragment.closeMultiSelection()) {
                return;
            }
        }

        super.onBackPressed();
    }

    /**
     * Reads the saved page items in order and keeps the selected ones whose id is 1 to 5; other
     * ids are dropped. The default page's index is its position in the kept list, not its id: with
     * songs (selected), albums (not selected) and artists (selected, default), the list is songs,
     * artists and currentPage is 1. If several items are default the last wins; if none is, page 0
     * opens.
     */
    private List<BaseFragment> loadFragments() {
        final List<BaseFragment> fragments = new ArrayList<>();
        int currentPage = 0;
        final FragmentItemSerializer fragmentItemSerializer = new FragmentItemSerializer(this);
        List<FragmentItem> allFragments = fragmentItemSerializer.getFragments();
        for (int i = 0; i < allFragments.size(); i++) {
            final FragmentItem fragmentItem = allFragments.get(i);
            switch (fragmentItem.getId()) {

                case 1:
                    if (fragmentItem.isSelected()) {
                        fragments.add(new SongsFragment());
                        if (fragmentItem.isDefault()) {
                            currentPage = fragments.size() - 1;
                        }
                    }
                    break;

                case 2:
                    if (fragmentItem.isSelected()) {
                        fragments.add(new AlbumsFragment());
                        if (fragmentItem.isDefault()) {
                            currentPage = fragments.size() - 1;
                        }
                    }
                    break;

                case 3:
                    if (fragmentItem.isSelected()) {
                        fragments.add(new ArtistsFragment());
                        if (fragmentItem.isDefault()) {
                            currentPage = fragments.size() - 1;
                        }
                    }
                    break;

                case 4:
                    if (fragmentItem.isSelected()) {
                        fragments.add(new PlayListsFragment());
                        if (fragmentItem.isDefault()) {
                            currentPage = fragments.size() - 1;
                        }
                    }
                    break;

                case 5:
                    if (fragmentItem.isSelected()) {
                        fragments.add(new GenresFragment());
                        if (fragmentItem.isDefault()) {
                            currentPage = fragments.size() - 1;
                        }
                    }
                    break;
            }
        }

        mCurrentNavItem = currentPage;

        Log.d(TAG, "mCurrentNavItem: " + currentPage);

        // Buttons are filled in list order, so button i shows page i's icon; buttons past the end
        // of the list keep whatever visibility the layout gives them.
        for (int i = 0; i < fragments.size(); i++) {
            int iconResId = getIconForFragment(fragments.get(i));
            switch (i) {
                case 0:
                    mNavFirstButton.setImageResource(iconResId);
                    mNavFirstButton.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    mNavSecondButton.setImageResource(iconResId);
                    mNavSecondButton.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    mNavThirdButton.setImageResource(iconResId);
                    mNavThirdButton.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    mNavFourthButton.setImageResource(iconResId);
                    mNavFourthButton.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    mNavFifthButton.setImageResource(iconResId);
                    mNavFifthButton.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    mNavSixthButton.setImageResource(iconResId);
                    mNavSixthButton.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The default page's button is tinted here, because init moves the pager to this page
        // directly rather than through a page change.
        final ImageButton selectedButton = getSelectedButton(mCurrentNavItem);
        if (selectedButton != null) {
            animateColor(selectedButton, mUnSelectedColor, mSelectedColor);
        }

        return fragments;
    }

    private int getIconForFragment(BaseFragment baseFragment) {
        // Stays 0 for a fragment of any type not listed below.
        int resId = 0;
        if (baseFragment instanceof SongsFragment) {
            resId = R.drawable.ic_audiotrack_white_24dp;
        } else if (baseFragment instanceof AlbumsFragment) {
            resId = R.drawable.ic_album_white_24dp;
        } else if (baseFragment instanceof ArtistsFragment) {
            resId = R.drawable.ic_person_white_24dp;
        } else if (baseFragment instanceof PlayListsFragment) {
            resId = R.drawable.ic_playlist_play_white_24dp;
        } else if (baseFragment instanceof GenresFragment) {
            resId = R.drawable.ic_straighten_white_24dp;
        } else if (baseFragment instanceof FoldersFragment) {
            resId = R.drawable.ic_folder_open_white_24dp;
        }
        return resId;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra because results already follow each text change; false
        // lets SearchView do its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each text change filters only the page currently shown, through its performSearch.
        final BaseFragment baseFragment = (BaseFragment) mPagerAdapter.
                getItem(mViewPager.getCurrentItem());
        if (baseFragment != null) {
            Log.d(TAG, "Searching for: " + newText);
            baseFragment.performSearch(newText);
        }
        return false;
    }
}
