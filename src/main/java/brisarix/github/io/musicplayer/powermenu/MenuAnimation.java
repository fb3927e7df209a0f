/*
 * Pivot values are fractions of the card's width and height; PowerMenu multiplies them by the card
 * size to place the scale pivot, so (1, 0) is the top-right corner.
 */
package brisarix.github.io.musicplayer.powermenu;

/**
 * How a menu appears: it grows out of the corner given by the pivot fractions.
 */
public enum MenuAnimation {
    SHOWUP_TOP_RIGHT(1f, 0f);

    final float mPivotX;
    final float mPivotY;

    MenuAnimation(float pivotX, float pivotY) {
        mPivotX = pivotX;
        mPivotY = pivotY;
    }
}
