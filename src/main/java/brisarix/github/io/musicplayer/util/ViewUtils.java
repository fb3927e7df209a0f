package brisarix.github.io.musicplayer.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

/**
 * Unit conversions, theme attributes and bulk view state helpers.
 */
public class ViewUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(int px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Resolves a theme attribute to its value, such as a colour; 0 when the theme lacks it.
     */
    public static int getThemeAttribute(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue.data;
        }
        return 0;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static void enableViews(View... views) {
        for (View view : views) {
            if (view != null) view.setEnabled(true);
        }
    }

    public static void disableViews(View... views) {
        for (View view : views) {
            if (view != null) view.setEnabled(false);
        }
    }

    public static void setViewsVisible(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }

    public static void setViewsGone(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    public static void setButtonsColorFilter(int color, ImageButton... buttons) {
        for (ImageButton button : buttons) {
            if (button != null) button.setColorFilter(color);
        }
    }
}
