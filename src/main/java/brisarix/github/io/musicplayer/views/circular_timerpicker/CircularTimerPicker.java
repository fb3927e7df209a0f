/*
 * Holds a time as whole minutes plus seconds, draws it as an arc swept clockwise from twelve
 * o'clock with a dot at its end, and reports every change to one listener. Dragging picks whole
 * minutes from the touch angle through pickFromTouch, which calls setProgress. Once startTimer has
 * been called, touches are refused; the time then changes only through setProgress, which also
 * reports onTimerDone at zero.
 */
package brisarix.github.io.musicplayer.views.circular_timerpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

/**
 * Round dial for picking a time in minutes (one turn is MAX_MINUTES); while the timer runs it
 * shows the remaining time and takes no touches.
 */
public class CircularTimerPicker extends View {

    public interface onProgressChangedListener {
        /**
         * Minutes and the seconds beyond them.
         */
        void onProgressChanged(int minutes, int seconds);

        void onTimerDone();
    }

    /**
     * Times above this still draw a full circle, though pickFromTouch never picks them.
     */
    private static final int MAX_MINUTES = 120;
    private static final long MINUTE_MILLIS = 60000L;

    private final Paint mMainCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSecondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPrimaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mDensity;

    private int mMinutes;
    private int mSeconds;
    private boolean mTimerRunning;
    private onProgressChangedListener mListener;

    public CircularTimerPicker(Context context) {
        this(context, null);
    }

    public CircularTimerPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularTimerPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mMainCirclePaint.setStyle(Paint.Style.FILL);
        mSecondaryPaint.setStyle(Paint.Style.STROKE);
        mSecondaryPaint.setStrokeWidth(8 * mDensity);
        // Paint.set copies the stroke style and width, so both rings match; only the primary arc
        // then gets round ends.
        mPrimaryPaint.set(mSecondaryPaint);
        mPrimaryPaint.setStrokeCap(Paint.Cap.ROUND);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        final int accent = AppSetting.getThemeConfigs().getAccentColor();
        mMainCirclePaint.setColor(AppSetting.getThemeConfigs().getPrimaryBackgroundDarkColor());
        mSecondaryPaint.setColor(AppSetting.getThemeConfigs().getPrimaryBackgroundDarkColor());
        mPrimaryPaint.setColor(accent);
        mIndicatorPaint.setColor(accent);
    }

    public void setOnProgressChangedListener(onProgressChangedListener listener) {
        mListener = listener;
    }

    public void setMainCircleColor(int color) {
        mMainCirclePaint.setColor(color);
        invalidate();
    }

    public void setProgressPrimaryColor(int color) {
        mPrimaryPaint.setColor(color);
        invalidate();
    }

    public void setProgressSecondaryColor(int color) {
        mSecondaryPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Shows the given time; a running timer that reaches zero reports onTimerDone.
     */
    public void setProgress(long millis) {
        // Negative times are clamped to zero; e.g. 754,000 ms gives 12 minutes and 34 seconds, and
        // leftover milliseconds are dropped.
        final long clamped = Math.max(0, millis);
        mMinutes = (int) (clamped / MINUTE_MILLIS);
        mSeconds = (int) (clamped % MINUTE_MILLIS / 1000);
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(mMinutes, mSeconds);
            // Fires for each zero value set while the running flag is on; with no listener,
            // nothing at all is reported.
            if (mTimerRunning && clamped == 0) {
                mListener.onTimerDone();
            }
        }
    }

    public long getTimeMillis() {
        return mMinutes * MINUTE_MILLIS + mSeconds * 1000L;
    }

    public void startTimer() {
        mTimerRunning = true;
    }

    public void stopTimer() {
        mTimerRunning = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int defaultSize = Math.round(240 * mDensity);
        final int size = Math.min(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        final float indicatorRadius = 10 * mDensity;
        // The ring is inset by the indicator radius so the dot at the arc's end stays inside the
        // view.
        final float radius = Math.min(cx, cy) - indicatorRadius;
        canvas.drawCircle(cx, cy, radius, mMainCirclePaint);
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, mSecondaryPaint);

        // E.g. 30 minutes gives 360 * 1,800,000 / 7,200,000 = 90 degrees, ending at three o'clock.
        final float sweep = Math.min(360f, 360f * getTimeMillis() / (MAX_MINUTES * MINUTE_MILLIS));
        if (sweep > 0) {
            canvas.drawArc(mArcRect, -90f, sweep, false, mPrimaryPaint);
        }
        // The sweep is counted from twelve o'clock, so 90 is subtracted to get the canvas angle,
        // where zero points right.
        final double angle = Math.toRadians(sweep - 90f);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)),
                indicatorRadius, mIndicatorPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTimerRunning || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as a pager or scroll view from taking over the drag; released
                // again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                pickFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                pickFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void pickFromTouch(float x, float y) {
        // Angle clockwise from twelve o'clock.
        final double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f)) + 90;
        // atan2 returns -180..180, so after adding 90 a touch up and to the left gives -135 + 90 =
        // -45, which becomes 315; the modulo maps every angle into 0..360.
        final double fromTop = (degrees + 360) % 360;
        // E.g. 90 degrees gives 30 minutes; a touch just short of twelve o'clock rounds to 120,
        // which the modulo turns into 0.
        final int minutes = (int) Math.round(fromTop / 360 * MAX_MINUTES) % MAX_MINUTES;
        // Skips repeat values, so the listener fires only when the picked time changes; leftover
        // seconds are cleared to zero.
        if (minutes != mMinutes || mSeconds != 0) {
            setProgress(minutes * MINUTE_MILLIS);
        }
    }
}
