/*
 * Describes one now-playing screen style: an integer id selects a preview drawable, a main layout,
 * an artwork layout and a display name, and the other methods derive display flags from that id
 * alone. Ids come in groups of ten, and within a group the units digit picks the plain (0),
 * adaptive (1) or blur (2) form of one arrangement. The static helpers convert between those
 * forms. Only the id constructor fills the layout fields; the other constructor leaves them at 0.
 * Because setId changes only the id, the flag methods follow the new id while the resources stay
 * those chosen at construction.
 */
package brisarix.github.io.musicplayer.model;

import android.graphics.Color;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.util.AppType;

public class NPSkin {

    /**
     * Skin ids: each group of ten shares one arrangement, and the units digit 0, 1 or 2 selects
     * plain, adaptive or blur. FULL_SCREEN has only the single form.
     */
    public static final int CENTER_FIT = 0;
    public static final int CENTER_FIT_ADAPTIVE = 1;
    public static final int CENTER_FIT_BLUR = 2;

    public static final int CENTER_SQUARE = 10;
    public static final int CENTER_SQUARE_ADAPTIVE = 11;
    public static final int CENTER_SQUARE_BLUR = 12;

    public static final int TOP_SQUARE = 20;
    public static final int TOP_SQUARE_ADAPTIVE = 21;
    public static final int TOP_SQUARE_BLUR = 22;

    public static final int MINIMAL = 30;
    public static final int MINIMAL_ADAPTIVE = 31;
    public static final int MINIMAL_BLUR = 32;

    public static final int CIRCLE = 40;
    public static final int CIRCLE_ADAPTIVE = 41;
    public static final int CIRCLE_BLUR = 42;

    public static final int FULL_SCREEN = 50;

    private int mId;

    /**
     * Layout inflated for the artwork area; set only by the id constructor.
     */
    private int mArtworkLayoutResource;

    /**
     * Main player layout; it stays 0 when the three-argument constructor is used.
     */
    private int mLayoutResource;

    private final int mPreviewRes;

    private String mName;

    /**
     * Builds a skin with a caller-chosen preview and name but no layouts, so getLayoutResource and
     * getArtworkLayoutResource return 0 for it.
     */
    public NPSkin(int id, int previewRes, String name) {
        mPreviewRes = previewRes;
        mId = id;
        mName = name;
    }

    /**
     * Resolves every resource from the id, so the case literals must match the public constants.
     * Several ids share one main layout: 10, 11 and 12 all use the center square layout and differ
     * only in preview and name.
     */
    public NPSkin(int id) {
        mId = id;
        switch (id) {
            case 0:
                mPreviewRes = R.drawable.card_fill;
                mLayoutResource = R.layout.fragment_media_player_center_fit;
                mArtworkLayoutResource = R.layout.art_work_card_meta;
                mName = "Card Fill";
                break;
            case 1:
                mPreviewRes = R.drawable.card_fill_adaptive;
                mLayoutResource = R.layout.fragment_media_player_center_fit_adaptive;
                mArtworkLayoutResource = R.layout.art_work_card;
                mName = "Card Fill (Adaptive)";
                break;
            case 2:
                mPreviewRes = R.drawable.card_fill_blur;
                mLayoutResource = R.layout.fragment_media_player_center_fit;
                mArtworkLayoutResource = R.layout.art_work_card_meta;
                mName = "Card Fill (Blur)";
                break;
            case 10:
                mPreviewRes = R.drawable.card_square;
                mLayoutResource = R.layout.fragment_media_player_center_square;
                mArtworkLayoutResource = R.layout.art_work_card;
                mName = "Card Square";
                break;
            case 11:
                mPreviewRes = R.drawable.card_square_adaptive;
                mLayoutResource = R.layout.fragment_media_player_center_square;
                mArtworkLayoutResource = R.layout.art_work_card;
                mName = "Card Square (Adaptive)";
                break;
            case 12:
                mPreviewRes = R.drawable.card_square_blur;
                mLayoutResource = R.layout.fragment_media_player_center_square;
                mArtworkLayoutResource = R.layout.art_work_card;
                mName = "Card Square (Blur)";
                break;
            case 20:
                mPreviewRes = R.drawable.top_square_new;
                mLayoutResource = R.layout.fragment_media_player_bottom_fill;
                mArtworkLayoutResource = R.layout.art_work_flat;
                mName = "Square";
                break;
            case 21:
                mPreviewRes = R.drawable.top_square_new_adaptive;
                mLayoutResource = R.layout.fragment_media_player_bottom_fill;
                mArtworkLayoutResource = R.layout.art_work_flat;
                mName = "Square (Adaptive)";
                break;
            case 22:
                mPreviewRes = R.drawable.top_square_new_blur;
                mLayoutResource = R.layout.fragment_media_player_bottom_fill;
                mArtworkLayoutResource = R.layout.art_work_flat;
                mName = "Square (Blur)";
                break;
            case 30:
                mPreviewRes = R.drawable.minimal_new;
                mLayoutResource = R.layout.fragment_media_player_minimal;
                mArtworkLayoutResource = R.layout.art_work_flat;
                mName = "Minimal";
                break;
            case 31:
                mPreviewRes = R.drawable.minimal_new_adaptive;
                mLayoutResource = R.layout.fragment_media_player_minimal;
                mArtworkLayoutResource = R.layout.art_work_flat;
                mName = "Minimal (Adaptive)";
                break;
            case 32:
                mPreviewRes = R.drawable.minimal_new_blur;
                mLayoutResource = R.layout.fragment_media_player_minimal;
                mArtworkLayoutResource = R.layout.art_work_flat;
                mName = "Minimal (Blur)";
                break;
            case 40:
                mPreviewRes = R.drawable.circle_new;
                mLayoutResource = R.layout.fragment_media_player_circle;
                mArtworkLayoutResource = R.layout.artwork_round;
                mName = "Circle";
                break;
            case 41:
                mPreviewRes = R.drawable.circle_new_adaptive;
                mLayoutResource = R.layout.fragment_media_player_circle;
                mArtworkLayoutResource = R.layout.artwork_round;
                mName = "Circle (Adaptive)";
                break;
            case 42:
                mPreviewRes = R.drawable.circle_new_blur;
                mLayoutResource = R.layout.fragment_media_player_circle;
                mArtworkLayoutResource = R.layout.artwork_round;
                mName = "Circle (Blur)";
                break;
            case 50:
                mPreviewRes = R.drawable.full_screen_new;
                mLayoutResource = R.layout.fragment_media_player_full_screen;
                mArtworkLayoutResource = R.layout.art_work_flat;
                mName = "FullScreen";
                break;
            // Because mId is reset to 0, getId and every flag method then treat an unknown id such
            // as 7 exactly as CENTER_FIT.
            default:
                // Unknown ids fall back to the center fit skin
                mId = 0;
                mPreviewRes = R.drawable.card_fill;
                mLayoutResource = R.layout.fragment_media_player_center_fit;
                mArtworkLayoutResource = R.layout.art_work_card;
                mName = "Center Fit";
                break;
        }
    }

    /**
     * Without premium, only ids 0, 10 and 20 (the plain center fit, center square and top square)
     * pass. Every adaptive, blur, minimal, circle and full-screen skin needs premium.
     */
    public boolean isAllowed() {
        return AppType.isPremium() || mId == CENTER_FIT || mId == CENTER_SQUARE || mId == TOP_SQUARE;
    }

    /**
     * Maps a blur id to the same arrangement's adaptive form for premium users and its plain form
     * otherwise; for example, 12 gives 11 with premium and 10 without. Any non-blur id, 50
     * included, returns 0, which is CENTER_FIT.
     */
    public static int getNonBlurredVariant(int selectedSkin) {
        boolean premium = AppType.isPremium();
        switch (selectedSkin) {
            case CENTER_FIT_BLUR:
                return premium ? CENTER_FIT_ADAPTIVE : CENTER_FIT;
            case CENTER_SQUARE_BLUR:
                return premium ? CENTER_SQUARE_ADAPTIVE : CENTER_SQUARE;
            case TOP_SQUARE_BLUR:
                return premium ? TOP_SQUARE_ADAPTIVE : TOP_SQUARE;
            case MINIMAL_BLUR:
                return premium ? MINIMAL_ADAPTIVE : MINIMAL;
            case CIRCLE_BLUR:
                return premium ? CIRCLE_ADAPTIVE : CIRCLE;
            default:
                return 0;
        }
    }

    /**
     * Plain and adaptive ids map to the blur form of their arrangement; for example, 41 gives 42.
     * The default label shares the first branch, so FULL_SCREEN, blur ids and unknown values all
     * yield CENTER_FIT_BLUR.
     */
    public static int getBlurredVariant(int selectedSkin) {
        switch (selectedSkin) {
            case CENTER_FIT:
            case CENTER_FIT_ADAPTIVE:
            default:
                return CENTER_FIT_BLUR;
            case CENTER_SQUARE:
            case CENTER_SQUARE_ADAPTIVE:
                return CENTER_SQUARE_BLUR;
            case TOP_SQUARE:
            case TOP_SQUARE_ADAPTIVE:
                return TOP_SQUARE_BLUR;
            case MINIMAL:
            case MINIMAL_ADAPTIVE:
                return MINIMAL_BLUR;
            case CIRCLE:
            case CIRCLE_ADAPTIVE:
                return CIRCLE_BLUR;
        }
    }

    /**
     * Returns 3 for each of the five blur ids and 1 for every plain, adaptive and full-screen id.
     * It returns 0 only for ids outside the constants, which the id constructor never leaves but
     * setId can set.
     */
    public int getAdaptiveBGType() {
        if (mId == CENTER_FIT_BLUR || mId == CENTER_SQUARE_BLUR || mId == TOP_SQUARE_BLUR || mId == MINIMAL_BLUR || mId == CIRCLE_BLUR) {
            return 3;
        }
        return mId == CENTER_FIT || mId == CENTER_FIT_ADAPTIVE || mId == CENTER_SQUARE || mId == CENTER_SQUARE_ADAPTIVE || mId == TOP_SQUARE || mId == TOP_SQUARE_ADAPTIVE || mId == MINIMAL || mId == MINIMAL_ADAPTIVE || mId == CIRCLE || mId == CIRCLE_ADAPTIVE || mId == FULL_SCREEN ? 1 : 0;
    }

    public int getArtworkLayoutResource() {
        return mArtworkLayoutResource;
    }

    /**
     * The same color for every skin; hasCustomNavBarColor decides which skins report having one,
     * namely the blur ids and FULL_SCREEN.
     */
    public int getCustomNavBarColor() {
        return Color.BLACK;
    }

    public int getId() {
        return mId;
    }

    public int getLayoutResource() {
        return mLayoutResource;
    }

    public String getName() {
        return mName;
    }

    public int getPreviewRes() {
        return mPreviewRes;
    }

    public boolean hasCustomNavBarColor() {
        return mId == FULL_SCREEN || mId == CENTER_FIT_BLUR || mId == CENTER_SQUARE_BLUR || mId == TOP_SQUARE_BLUR || mId == MINIMAL_BLUR || mId == CIRCLE_BLUR;
    }

    public boolean invertNavBarOnOpenPanel() {
        return mId == CENTER_FIT_ADAPTIVE || mId == CENTER_SQUARE_ADAPTIVE || mId == TOP_SQUARE_ADAPTIVE || mId == MINIMAL_ADAPTIVE || mId == CIRCLE_ADAPTIVE;
    }

    /**
     * True only for the plain forms of center fit, center square and circle; the plain top square
     * and minimal skins are excluded.
     */
    public boolean invertStatusBarColorOnOpen() {
        return mId == CENTER_FIT || mId == CENTER_SQUARE || mId == CIRCLE;
    }

    /**
     * Matches exactly the ids for which hasCustomNavBarColor is true: the five blur skins plus
     * full screen.
     */
    public boolean isTransparentCompatible() {
        return mId == CENTER_FIT_BLUR || mId == TOP_SQUARE_BLUR || mId == MINIMAL_BLUR || mId == CENTER_SQUARE_BLUR || mId == CIRCLE_BLUR || mId == FULL_SCREEN;
    }

    /**
     * Changes only the id; the preview, layouts and name stay those resolved for the original id.
     */
    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }
}
