package brisarix.github.io.musicplayer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;

/**
 * Round knob turned by touch over a 270 degree arc; reports its progress (0 to 100) to a listener.
 */
public class Croller extends View {

    public interface onProgressChangedListener {
        void onProgressChanged(int progress);
    }

    private static final int MAX = 100;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mDensity;

    private int mProgress;
    private String mLabel = "";
    private onProgressChangedListener mListener;

    public Croller(Context context) {
        this(context, null);
    }

    public Croller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Croller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        final int accent = AppSetting.getThemeConfigs().getAccentColor();
        final int textColor = AppSetting.getThemeConfigs().getMainTextColor();
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setStrokeWidth(4 * mDensity);
        mTrackPaint.setColor(ColorUtils.alpha(textColor, 50));
        mProgressPaint.set(mTrackPaint);
        mProgressPaint.setColor(accent);
        mKnobPaint.setStyle(Paint.Style.FILL);
        mKnobPaint.setColor(AppSetting.getThemeConfigs().getSecondaryBackgroundColor());
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        mIndicatorPaint.setColor(accent);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setColor(textColor);
        mLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        if (!AppSetting.useSystemFont()) {
            mLabelPaint.setTypeface(FontCache.getTypeface());
        }
    }

    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        invalidate();
    }

    /**
     * Moves the knob without notifying the listener.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setOnProgressChangedListener(onProgressChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int defaultSize = Math.round(120 * mDensity);
        final int width = resolveSize(defaultSize, widthMeasureSpec);
        final int height = resolveSize(defaultSize, heightMeasureSpec);
        final int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        final float radius = Math.min(cx, cy) - mTrackPaint.getStrokeWidth();
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        final float sweep = SWEEP_ANGLE * mProgress / MAX;
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        if (sweep > 0) {
            canvas.drawArc(mArcRect, START_ANGLE, sweep, false, mProgressPaint);
        }

        final float knobRadius = radius * 0.7f;
        canvas.drawCircle(cx, cy, knobRadius, mKnobPaint);
        final double angle = Math.toRadians(START_ANGLE + sweep);
        final float dotDistance = knobRadius * 0.75f;
        canvas.drawCircle(cx + (float) (dotDistance * Math.cos(angle)),
                cy + (float) (dotDistance * Math.sin(angle)), 4 * mDensity, mIndicatorPaint);

        canvas.drawText(String.valueOf(mProgress), cx, cy - (mLabelPaint.ascent() + mLabelPaint.descent()) / 2f, mLabelPaint);
        canvas.drawText(mLabel, cx, cy + radius - mLabelPaint.descent(), mLabelPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateFromTouch(float x, float y) {
        float angle = (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // Angle measured clockwise from the arc's start; the gap at the bottom snaps to the nearer end.
        float fromStart = (angle - START_ANGLE + 720f) % 360f;
        if (fromStart > SWEEP_ANGLE) {
            fromStart = fromStart - SWEEP_ANGLE < (360f - SWEEP_ANGLE) / 2f ? SWEEP_ANGLE : 0f;
        }
        final int progress = Math.round(fromStart / SWEEP_ANGLE * MAX);
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChanged(progress);
            }
        }
    }
}
