/*
 * Base screen for album- and artist-style pages with a collapsing artwork header, an overflow menu
 * and custom artwork editing. After layout, initUI sizes the header (square in portrait, narrowed
 * art container otherwise) and only then calls the subclass's bindData. onOffsetChanged tracks how
 * far the header has collapsed and toggles the toolbar title, toolbar background, status bar and
 * icon tint. The isHideToolbarView flag it keeps is also read by switchToPrimaryStatusBarColor.
 * Menu picks lead either to a gallery pick, which is saved through EonRepo and then reloads the
 * header via onArtworkUpdated and loadHeaderImage, or to the artwork download dialog.
 */
package brisarix.github.io.musicplayer.reusable;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.SelectionEnabledSlidingActivity;
import brisarix.github.io.musicplayer.activities.AlbumActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.artists.ArtistActivity;
import brisarix.github.io.musicplayer.dialogs.ArtworkDownloadDialog;
import brisarix.github.io.musicplayer.glide.RemoteGlideRequest;
import brisarix.github.io.musicplayer.glide.covers.AbsCoverArt;
import brisarix.github.io.musicplayer.interfaces.ArtworkUpdateListener;
import brisarix.github.io.musicplayer.powermenu.CustomPowerMenu;
import brisarix.github.io.musicplayer.powermenu.IconMenuAdapter;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.powermenu.MenuAnimation;
import brisarix.github.io.musicplayer.powermenu.OnMenuItemClickListener;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ViewUtils;
import brisarix.github.io.musicplayer.views.FontCache;
import brisarix.github.io.musicplayer.views.HeaderView;

public abstract class HeaderScrollActivity extends SelectionEnabledSlidingActivity
        implements AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, ArtworkUpdateListener {

    /**
     * Gallery request codes. onActivityResult saves the picked image only when the returned
     * request code equals one of these two values.
     */
    public static final int SELECT_ALBUM_IMAGE = 963;
    public static final int SELECT_ARTIST_IMAGE = 987;

    @BindView(R.id.toolbar_header_view)
    HeaderView toolbarHeaderView;

    @BindView(R.id.float_header_view)
    HeaderView floatHeaderView;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.albumArt)
    ImageView mHeaderImageView;

    @BindView(R.id.overflow_button)
    ImageView mMenuButton;

    @BindView(R.id.back_button)
    ImageView mBackButton;

    @BindView(R.id.action_bar_container)
    View mTopBar;

    @BindView(R.id.art_container)
    View mArtContainer;

    /**
     * True while the header is not fully collapsed and the toolbar title is hidden. It starts
     * false, so the first offset callback below 100% hides the title. Each collapse branch flips
     * it, so that branch runs once per transition rather than on every scroll pixel.
     */
    private boolean isHideToolbarView = false;
    /**
     * Kept so the item click listener can dismiss the popup. It is replaced on every open and
     * nulled in releaseResources.
     */
    private CustomPowerMenu<?, ?> mCustomPowerMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header starts expanded, so the status bar begins translucent. onOffsetChanged
        // switches it once the header fully collapses.
        setStatusBarColor(AppSetting.getThemeConfigs().getMediumTransparentColor());
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        // These views are bound as optional and may be null in some layouts, hence the checks.
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }

        if (mMenuButton != null) {
            mMenuButton.setOnClickListener(this);
        }

        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setContentScrimColor(AppSetting.getThemeConfigs().getActionBarColor());
            // Waits for the first layout pass with a real height. It then removes itself so it
            // runs once, makes the header square (for example width 1080 px gives height 1080 px)
            // and calls bindData afterwards, so loading happens at the final size.
            mCollapsingToolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Bindings may have been cleared by unbind before this callback fires.
                    if (mCollapsingToolbarLayout == null) {
                        return;
                    }
                    if (mCollapsingToolbarLayout.getHeight() > 0) {
                        mCollapsingToolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mCollapsingToolbarLayout.getLayoutParams().height = mCollapsingToolbarLayout.getWidth();
                        mCollapsingToolbarLayout.requestLayout();
                        bindData();
                    }
                }
            });
        } else {
            // Without a collapsing toolbar, the layout with the separate art container is sized
            // instead.
            adjustLandscapeArtwork();
        }

        mBackButton.setOnClickListener(this);
        mMenuButton.setOnClickListener(this);
    }

    private void adjustLandscapeArtwork() {
        if (mArtContainer != null) {
            mArtContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mArtContainer == null) {
                        return;
                    }
                    if (mArtContainer.getHeight() > 0) {
                        mArtContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The width becomes the height minus 56 dp. For example, with a height of
                        // 600 px at density 3 (56 dp is 168 px), the width is 432 px.
                        mArtContainer.getLayoutParams().width = mArtContainer.getHeight() - ViewUtils.dpToPx(56);
                        mArtContainer.requestLayout();
                        bindData();
                    }
                }
            });
        } else {
            // When neither container exists, no sizing is needed and data is bound at once.
            bindData();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // 0 means fully expanded and 1 fully collapsed. For example, offset -300 over a range of
        // 600 gives 0.5. With a range of 0 the division yields NaN, every comparison below is
        // false, icons stay white and the computed alpha becomes 0.
        float percentage = (float) Math.abs(offset) / (float) maxScroll;

        ///   Collapsed
        if (percentage == 1f && isHideToolbarView) {
            if (toolbarHeaderView != null) {
                toolbarHeaderView.setVisibility(View.VISIBLE);
            }
            isHideToolbarView = !isHideToolbarView;
            if (toolbar != null) {
                // The transparent theme uses a resource color for the collapsed toolbar instead of
                // the top panel color.
                if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_6));
                } else {
                    toolbar.setBackgroundColor(AppSetting.getThemeConfigs().getTopPanelColor());
                }
            }
            setStatusBarColor(AppSetting.getThemeConfigs().getStatusBarColor());

        } else if (percentage < 1f && !isHideToolbarView) {
            if (toolbarHeaderView != null) {
                toolbarHeaderView.setVisibility(View.GONE);
            }
            if (toolbar != null) {
                toolbar.setBackgroundColor(Color.TRANSPARENT);
            }
            isHideToolbarView = !isHideToolbarView;
            setStatusBarColor(AppSetting.getThemeConfigs().getMediumTransparentColor());
        }

        ///  Animate
        if (percentage >= .7) {
            if (mMenuButton != null) {
                mMenuButton.setColorFilter(AppSetting.getThemeConfigs().getMainTextColor());
            }
            if (mBackButton != null) {
                mBackButton.setColorFilter(AppSetting.getThemeConfigs().getMainTextColor());
            }
            if (getFloatHeaderView() != null) {
                getFloatHeaderView().setTextColor(AppSetting.getThemeConfigs().getMainTextColor());
            }
        } else {
            if (mMenuButton != null) {
                mMenuButton.setColorFilter(Color.WHITE);
            }
            if (mBackButton != null) {
                mBackButton.setColorFilter(Color.WHITE);
            }
            if (getFloatHeaderView() != null) {
                getFloatHeaderView().setTextColor(Color.WHITE);
            }
        }

        if (mTopBar != null) {
            try {
                Drawable drawable = mTopBar.getBackground();
                if (drawable != null) {
                    // At 70% or more the top bar background is fully hidden. Below that, alpha
                    // fades linearly, for example 0.5 gives (int)(255 * 0.5) = 127.
                    if (percentage >= .7) {
                        drawable.setAlpha(0);
                    } else {
                        int alpha = (int) (255 * (1 - percentage));
                        drawable.setAlpha(alpha);
                    }
                }
            } catch (Exception e) {
                // Any failure while changing the drawable alpha is printed and otherwise ignored,
                // so scrolling continues.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void switchToPrimaryStatusBarColor() {
        // While the header is expanded, the status bar stays translucent instead of taking the
        // superclass's primary color, matching what onOffsetChanged set.
        if (isHideToolbarView) {
            super.setStatusBarColor(AppSetting.getThemeConfigs().getMediumTransparentColor());
        } else {
            super.switchToPrimaryStatusBarColor();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.back_button:
                finish();
                break;

            case R.id.overflow_button:
                openOptionsMenu(view);
                break;

            default:
                // Clicks on any other view go to the superclass handler.
                super.onClick(view);
                break;
        }
    }

    private void openOptionsMenu(View view) {
        // A new popup is built on every open from the current getMenuItemList result, so the item
        // list is never stale. Its clicks route through mMenuItemClickListener.
        mCustomPowerMenu = new CustomPowerMenu.Builder<>(this, new IconMenuAdapter(mMenuItemClickListener))
                .addItemList(getMenuItemList())
                .setBackgroundColor(AppSetting.getThemeConfigs().getMenuPopUpColor())
                .setBackgroundAlpha(0f)
                .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
                .setMenuRadius(ViewUtils.convertDpToPixel(2f, this))
                .setMenuShadow(8f)
                .build();
        mCustomPowerMenu.showAsDropDown(view);
    }

    private final OnMenuItemClickListener<IconPowerMenuItem> mMenuItemClickListener = new OnMenuItemClickListener<IconPowerMenuItem>() {
        @Override
        public void onItemClick(int position, IconPowerMenuItem item) {
            // The popup is dismissed before dispatching, so it is no longer shown when a gallery
            // pick or dialog opens.
            if (mCustomPowerMenu != null && mCustomPowerMenu.isShowing()) {
                mCustomPowerMenu.dismiss();
            }
            onMenuSelected(position, item);
        }
    };

    /**
     * Item ids match those added in getMenuItemList: EDIT_ART_WORK edits artwork from the gallery
     * and FORCE_ARTWORK_DOWNLOAD downloads it. A request code of -1 disables gallery editing. Other ids are left to
     * overriding subclasses.
     */
    protected void onMenuSelected(int position, IconPowerMenuItem item) {
        if (item.getId() == IconPowerMenuItem.EDIT_ART_WORK && getArtworkRequestCode() != -1) {
            openGallery(getArtworkRequestCode());
        } else if (item.getId() == IconPowerMenuItem.FORCE_ARTWORK_DOWNLOAD) {
            showArtworkDownloadDialog();
        }
    }

    private void showArtworkDownloadDialog() {
        // Both ids come from the subclass; the dialog receives them as they are.
        ArtworkDownloadDialog dialog = ArtworkDownloadDialog.newInstance(getAlbumId(), getArtistId());
        dialog.show(getSupportFragmentManager());
    }

    protected abstract long getAlbumId();

    protected abstract long getArtistId();

    protected abstract int getArtworkRequestCode();

    /**
     * Album screens get a Sort entry and artist screens a Shuffle entry first. The two artwork
     * entries are always appended last, so their positions vary (1 and 2, or 0 and 1), which is
     * why onMenuSelected matches ids, not positions.
     */
    protected List<IconPowerMenuItem> getMenuItemList() {
        List<IconPowerMenuItem> menuItems = new ArrayList<>();
        if (this instanceof AlbumActivity) {
            menuItems.add(new IconPowerMenuItem(IconPowerMenuItem.SORT, getString(R.string.dialog_sort_header)));
        } else if (this instanceof ArtistActivity) {
            menuItems.add(new IconPowerMenuItem(IconPowerMenuItem.SHUFFLE, getString(R.string.shuffle_label)));
        }
        menuItems.add(new IconPowerMenuItem(IconPowerMenuItem.EDIT_ART_WORK, getString(R.string.edit_artwork)));
        menuItems.add(new IconPowerMenuItem(IconPowerMenuItem.FORCE_ARTWORK_DOWNLOAD, getString(R.string.download_artwork)));
        return menuItems;
    }

    @Override
    protected void switchToSecondaryStatusBarColor() {
        super.switchToSecondaryStatusBarColor();
    }

    @Override
    protected void switchToPrimarySystemBarColors() {
        super.switchToPrimarySystemBarColors();
        // This class returns true here, so opening or closing the panel also updates the status
        // bar unless a subclass overrides it.
        if (adjustStatusBarColorWithPanel()) {
            // This dispatches to this class's override, so an expanded header keeps its
            // translucent status bar.
            switchToPrimaryStatusBarColor();
        }
    }

    @Override
    protected void switchToSecondarySystemBarColors() {
        super.switchToSecondarySystemBarColors();
        if (adjustStatusBarColorWithPanel()) {
            switchToSecondaryStatusBarColor();
            // The status bar inversion follows the theme's open-panel setting while the navigation
            // bar keeps its current inversion.
            setInvertedSystemBars(AppSetting.getThemeConfigs().invertStatusBarOnOpenPanel(),
                    isInvertedNavigation());
        }
    }

    @Override
    protected boolean adjustStatusBarColorWithPanel() {
        return true;
    }

    @Override
    public void onArtworkUpdated() {
        // This can be reached from the artwork save job's callback after the screen is gone, so
        // loading into destroyed views is skipped.
        if (isDestroyed()) {
            return;
        }
        // The header is reloaded only when the subclass reports that its custom cover was
        // refreshed.
        if (updateCustomCover()) {
            loadHeaderImage(getArtworkKey(), getFirstChar());
        }
    }

    protected abstract boolean updateCustomCover();

    protected void loadHeaderImage(String tag, String artworkText) {
        AbsCoverArt cover = getArtCover();

        // With no cover object nothing is requested and the current header image stays.
        if (cover == null) {
            return;
        }

        if (AppSetting.useDynamicArtwork) {
            // The text color is chosen from the library's material palette based on the tag, so
            // the same artwork key always gets the same color.
            int tagColor = ColorGenerator.MATERIAL.getColor(tag);
            // With dynamic artwork on, the error fallback is a rectangle showing artworkText on
            // the theme's artwork background. Without it, a failed load gets no fallback drawable.
            TextDrawable drawable = TextDrawable
                    .builder()
                    .beginConfig()
                    .useFont(FontCache.getBoldTypeface())
                    .textColor(tagColor)
                    .endConfig()
                    .buildRect(artworkText, AppSetting.getThemeConfigs().mArtworkBGColor);
            RemoteGlideRequest.Builder.from(Glide.with(this), cover)
                    .errorDrawable(drawable)
                    .build()
                    .fitCenter()
                    .into(mHeaderImageView);
        } else {
            RemoteGlideRequest.Builder.from(Glide.with(this), cover)
                    .build()
                    .fitCenter()
                    .into(mHeaderImageView);
        }
    }

    protected abstract AbsCoverArt getArtCover();

    protected abstract String getArtworkKey();

    protected abstract String getFirstChar();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECT_ALBUM_IMAGE || requestCode == SELECT_ARTIST_IMAGE) {
            saveSelectedImage(data);
        }
    }

    private void saveSelectedImage(Intent data) {
        if (data != null && data.getData() != null) {
            // Without an artwork key there is nothing to store the image under, so the pick is
            // dropped.
            if (getArtworkKey() == null) {
                return;
            }
            // Only the no-argument completion callback triggers a header reload. The result and
            // failure callbacks do nothing.
            EonRepo.instance().saveArtwork(getArtworkKey(), data.getData(),
                    new EonRepo.ExecutorJobListener<Object>() {
                        @Override
                        public void onJobComplete(Object result) {
                        }

                        @Override
                        public void onJobComplete() {
                            onArtworkUpdated();
                        }

                        @Override
                        public void onJobFailed() {

                        }
                    });

        }
    }

    public HeaderView getToolbarHeaderView() {
        return toolbarHeaderView;
    }

    public HeaderView getFloatHeaderView() {
        return floatHeaderView;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Dropping the popup reference lets it, and the activity it was built with, be collected.
        mCustomPowerMenu = null;
    }

    /**
     * Called from the layout listeners in initUI (or directly from adjustLandscapeArtwork) only
     * after header sizing is settled.
     */
    protected abstract void bindData();

    protected abstract String getLogTag();
}
