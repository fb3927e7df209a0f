/*
 * Draws a dashed level bar that fades from the theme accent color to transparent, and lets the
 * user drag it vertically to set a progress value. mHeight is the shared state: the y position
 * where the dashed fill ends. It is set by onMeasure, by touch and by setProgress, and read by
 * onDraw. Dragging turns the touch y into a progress between 0 and max and reports it to the
 * ProgressListener; setProgress maps the other way and does not notify the listener. In horizontal
 * orientation a single line is drawn across the middle instead.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ViewUtils;

public class VerticalDottedSeekbar extends View {
    private static final String TAG = "VerticalDottedSeekbar";

    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;

    /**
     * Holds ORIENTATION_HORIZONTAL or ORIENTATION_VERTICAL, read from the styled attributes at
     * construction.
     */
    private int orientation;

    private int mColor;

    private Paint mPaint;
    private Paint mBGPaint;

    /**
     * Y coordinate in pixels where the dashed fill stops. The fill runs from the bottom edge up to
     * it, so smaller values mean a fuller bar.
     */
    private float mHeight;
    private float mPaddingStart;

    private int mProgress;

    private int mMin = 0;
    private int mMax = 100;

    private ProgressListener mProgressListener;

    public VerticalDottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.VerticalDottedSeekbar, 0, 0);
        try {
            // Attributes are read by index, with pixel defaults of 5 for gap and dash length and 3
            // for stroke width.
            int dashGap = a.getDimensionPixelSize(1, 5);
            int dashLength = a.getDimensionPixelSize(2, 5);
            int strokeWidth = a.getDimensionPixelSize(3, 3);
            mColor = AppSetting.getThemeConfigs().getAccentColor();
            orientation = a.getInt(4, ORIENTATION_HORIZONTAL);

            // getHeight returns 0 before layout, so this value only holds until onMeasure sets it.
            mHeight = getHeight();
            mPaddingStart = 10; //padding in pixels

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(mColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            // Alternating intervals, dashLength drawn and dashGap skipped, give the dotted look.
            mPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));

            mBGPaint = new Paint();
            mBGPaint.setAntiAlias(true);
            mBGPaint.setColor(0xff000000);
            mBGPaint.setStyle(Paint.Style.FILL);
            mBGPaint.setStrokeWidth(strokeWidth);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }
    }

    public VerticalDottedSeekbar(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int defaultWidth = (int) ViewUtils.convertDpToPixel(20.0f, getContext());
        final int defaultHeight = (int) ViewUtils.convertDpToPixel(280.0f, getContext());
        int width;
        int height;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Determine our desired width and height
        if (widthMode == MeasureSpec.EXACTLY) {
            // Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            width = Math.min(defaultWidth, widthSize);
        } else {
            width = heightSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            // Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            height = Math.min(defaultHeight, heightSize);
        } else {
            height = widthSize;
        }

        // No constraints at all - use defaults
        if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
            width = defaultWidth;
            height = defaultHeight;
        }

        // Every measure pass resets the fill edge to the view height minus the 10 px padding. This
        // replaces any value set earlier by setProgress or by touch.
        mHeight = height - mPaddingStart;

        // The gradient runs from the accent color at y=0 to transparent at mHeight and mirrors
        // beyond that point, so its length follows the fill edge as it was at measure time.
        final Shader shader = new LinearGradient(0, 0, 0, mHeight, mColor, Color.TRANSPARENT, Shader.TileMode.MIRROR);
        mPaint.setShader(shader);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = mHeight;

        canvas.save();

        if (orientation == ORIENTATION_HORIZONTAL) {
            float halfVertical = (getHeight() * 0.50f);
            canvas.drawLine(0, halfVertical, getWidth(), halfVertical, mPaint);
        } else {
            float halfHorizontal = (getWidth() * 0.50f);
            // The black line covers the full height as a track. The dashed line is then drawn over
            // it, from the bottom edge up to the fill edge.
            canvas.drawLine(halfHorizontal, 0, halfHorizontal, getHeight(), mBGPaint);
            canvas.drawLine(halfHorizontal, getHeight(), halfHorizontal, height, mPaint);

        }
        canvas.restore();
        Log.d(TAG, "onDraw mHeight=" + mHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        int yRounded = Math.round(y);

        // Returning true on ACTION_DOWN keeps the following move and up events coming to this
        // view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mHeight = event.getY();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mHeight = event.getY();

            int newProgress = 0;

            final int mViewHeight = getHeight();
            final float percentageOfHeight = mHeight / mViewHeight;

            // The share of the height above the finger becomes a percentage, which is inverted so
            // the top means full. With a 280 px view and y = 70, 25 becomes 75. At y = 300 it
            // gives 107, which inverts to -7 and is clamped to 0.
            newProgress = (int) (percentageOfHeight * 100f);
            newProgress = getMax() - newProgress; //invert progress

            if (newProgress > getMax()) {
                newProgress = getMax();
            } else if (newProgress < 0) {
                newProgress = 0;
            }
            mProgress = newProgress;
            if (mProgressListener != null) {
                mProgressListener.onProgressChanged(this, newProgress, true);
            }
            invalidate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mHeight = event.getY();
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Maps progress to a fill edge measured from the bottom: with a 280 px view, 75 gives 280 -
     * 210 = 70. A value of 100 puts the edge at the top.
     */
    public void setProgress(int progress) {
        mProgress = progress;

        if (progress == 100) {
            mHeight = 0f;
        } else {
            mHeight = getHeight() - ((getHeight() / 100f * mProgress));
        }
        Logger.d(TAG, "setProgress for=" + getId() + " Prog=" + mProgress + " mHeight=" + mHeight);
        invalidate();
    }

    private int getMax() {
        return mMax;
    }

    private int getMin() {
        return mMin;
    }

    public void setMax(int max) {
        this.mMax = max;
    }

    public void setMin(int min) {
        this.mMin = min;
    }


    public void setProgressListener(ProgressListener progressListener) {
        this.mProgressListener = progressListener;
    }

    /**
     * Called only from drag moves, with fromUser true and progress already clamped.
     */
    public interface ProgressListener {

        void onProgressChanged(VerticalDottedSeekbar seekbar, int progress, boolean fromUser);
    }
}
