/*
 * Paints a play/pause icon as two filled four-cornered paths whose corners are blended by
 * mProgress. setPlay and setPause both go through setState, which either jumps to the target or
 * runs a ValueAnimator that updates mProgress and calls invalidateSelf on each frame. draw
 * rebuilds both paths from the current bounds every time. Alpha and the colour filter go to the
 * shared paint.
 */
package brisarix.github.io.musicplayer.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Icon that morphs between the pause bars and the play triangle.
 */
public class PlayPauseDrawable extends Drawable {

    private static final long DURATION = 250;
    private static final float ICON_FRACTION = 2f / 3f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLeftPath = new Path();
    private final Path mRightPath = new Path();
    private final int mIntrinsicSize;

    /**
     * 0 draws the pause bars, 1 the play triangle.
     */
    private float mProgress = 1f;
    private ValueAnimator mAnimator;

    public PlayPauseDrawable(Context context) {
        mIntrinsicSize = Math.round(24 * context.getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Shows the play triangle.
     */
    public void setPlay(boolean animate) {
        setState(true, animate);
    }

    /**
     * Shows the pause bars.
     */
    public void setPause(boolean animate) {
        setState(false, animate);
    }

    private void setState(boolean play, boolean animate) {
        final float target = play ? 1f : 0f;
        // Any running animation is cancelled first so that two animators never write mProgress at
        // once; the new one starts from wherever the cancelled one stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Without animation, or when already at the target, progress jumps straight there and one
        // redraw is requested.
        if (!animate || mProgress == target) {
            mProgress = target;
            invalidateSelf();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        mAnimator.start();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        // The icon fills two thirds of the shorter side, centred; e.g. 72 by 72 bounds give a 48
        // px square whose top-left corner is at 12, 12.
        final float size = Math.min(bounds.width(), bounds.height()) * ICON_FRACTION;
        final float left = bounds.exactCenterX() - size / 2f;
        final float top = bounds.exactCenterY() - size / 2f;
        final float p = mProgress;
        final float barWidth = size / 3f;
        final float half = size / 2f;

        // Each half of the icon is a quadrilateral: a pause bar that becomes half of the triangle.
        buildQuad(mLeftPath, left, top,
                lerp(size / 12f, 0, p), 0, lerp(size / 12f + barWidth, half, p), lerp(0, size / 4f, p),
                lerp(size / 12f + barWidth, half, p), lerp(size, size * 3f / 4f, p), lerp(size / 12f, 0, p), size);
        // At p = 0 the two halves are bars size/3 wide, each inset size/12 from its edge, leaving
        // a size/6 gap. At p = 1 the right corners are (half, size/4), (size, half), (size, half),
        // (half, 3size/4). Two corners meet at the tip, and with the left half (0,0), (half,
        // size/4), (half, 3size/4), (0, size) they form one triangle.
        buildQuad(mRightPath, left, top,
                lerp(size * 11f / 12f - barWidth, half, p), lerp(0, size / 4f, p),
                lerp(size * 11f / 12f, size, p), lerp(0, half, p),
                lerp(size * 11f / 12f, size, p), lerp(size, half, p),
                lerp(size * 11f / 12f - barWidth, half, p), lerp(size, size * 3f / 4f, p));
        canvas.drawPath(mLeftPath, mPaint);
        canvas.drawPath(mRightPath, mPaint);
    }

    private static void buildQuad(Path path, float left, float top,
                                  float x1, float y1, float x2, float y2,
                                  float x3, float y3, float x4, float y4) {
        // rewind clears the previous frame's path while keeping its allocated storage, so each
        // draw reuses the same two Path objects.
        path.rewind();
        path.moveTo(left + x1, top + y1);
        path.lineTo(left + x2, top + y2);
        path.lineTo(left + x3, top + y3);
        path.lineTo(left + x4, top + y4);
        path.close();
    }

    private static float lerp(float from, float to, float fraction) {
        // Fraction 0 gives from, 1 gives to; e.g. lerp(4, 0, 0.25) is 3.
        return from + (to - from) * fraction;
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
