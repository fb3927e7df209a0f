// Stand-in for com.simmorsal.recolor:recolor (not served): only the members this app calls.
package com.simmorsal.recolor_project;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

/** Animates a view's background colour or the activity's navigation bar colour from one "#RRGGBB" colour to another. */
public class ReColor {
    private final Context mContext;

    public ReColor(Context context) {
        mContext = context;
    }

    public void setViewBackgroundColor(View view, String startColor, String endColor, int duration) {
        if (view == null) {
            return;
        }
        int from = startColor != null ? Color.parseColor(startColor) : currentColor(view.getBackground());
        animate(from, Color.parseColor(endColor), duration, view::setBackgroundColor);
    }

    public void setNavigationBarColor(String startColor, String endColor, int duration) {
        if (!(mContext instanceof Activity) || ((Activity) mContext).getWindow() == null) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        int from = startColor != null ? Color.parseColor(startColor) : window.getNavigationBarColor();
        animate(from, Color.parseColor(endColor), duration, window::setNavigationBarColor);
    }

    private static int currentColor(Drawable background) {
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
    }

    private static void animate(int from, int to, int duration, ColorSetter setter) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(animation -> setter.set((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private interface ColorSetter {
        void set(int color);
    }
}
