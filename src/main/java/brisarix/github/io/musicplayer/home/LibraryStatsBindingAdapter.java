/*
 * Data-binding setters that recolor a view's shape background. Both read the background's current
 * drawable, so a state-list background gives its active state.
 */
package brisarix.github.io.musicplayer.home;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

public class LibraryStatsBindingAdapter {

    @BindingAdapter("bgColor")
    public static void setBGColor(ViewGroup view, int color) {
        Drawable drawable = view.getBackground().getCurrent();
        // Any background that is not a GradientDrawable throws ClassCastException here.
        GradientDrawable shapeDrawable = (GradientDrawable) drawable;
        // mutate() stops the color change from reaching other views that share this drawable's
        // state.
        shapeDrawable.mutate();
        shapeDrawable.setColor(color);
    }

    @BindingAdapter("setOverlayColor")
    public static void setOverlayColor(ViewGroup view, int color) {
        Drawable drawable = view.getBackground().getCurrent();
        GradientDrawable shapeDrawable = (GradientDrawable) drawable;
        shapeDrawable.mutate();
        shapeDrawable.setColor(color);
    }
}
