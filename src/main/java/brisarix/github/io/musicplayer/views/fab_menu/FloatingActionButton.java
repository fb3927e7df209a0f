/*
 * Adds nothing to AutoColorFab: each constructor passes straight to it, giving
 * FloatingActionsMenu's main button its own type in this package.
 */
package brisarix.github.io.musicplayer.views.fab_menu;

import android.content.Context;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.views.AutoColorFab;

/**
 * Accent-coloured action button of a FloatingActionsMenu.
 */
public class FloatingActionButton extends AutoColorFab {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
