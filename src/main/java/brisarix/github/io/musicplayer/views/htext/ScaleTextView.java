/*
 * Keeps the previous text and, while mProgress runs from 0 to 1, draws both texts itself character
 * by character in place of normal text drawing. animateText stores the old text, sets the new one
 * and starts a ValueAnimator that updates mProgress and redraws. onDraw returns to normal drawing
 * once progress reaches 1. Characters match only position by position and only when both texts
 * have equal length, so any change in length animates every character.
 */
package brisarix.github.io.musicplayer.views.htext;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text view that animates a text change: changed characters shrink out while the new
 * ones grow in, characters that stay the same keep still.
 */
public class ScaleTextView extends AppCompatTextView {

    private static final long DURATION = 400;

    private CharSequence mOldText = "";
    private float mProgress = 1f;
    private ValueAnimator mAnimator;

    public ScaleTextView(Context context) {
        this(context, null);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(1);
    }

    public void animateText(CharSequence text) {
        if (text == null) {
            text = "";
        }
        // The same text as the one shown, or null while empty text is shown, returns without
        // animating.
        if (text.toString().contentEquals(getText())) {
            return;
        }
        mOldText = getText();
        setText(text);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        // Reset before start so that the next frame already draws the transition rather than the
        // plain new text.
        mProgress = 0f;
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Detaching jumps to the finished state, so a view that is attached again draws its
            // text normally.
            mProgress = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Also falls back while no layout exists, since the baseline comes from the layout's first
        // line.
        if (mProgress >= 1f || getLayout() == null) {
            super.onDraw(canvas);
            return;
        }
        final Paint paint = getPaint();
        // Setting the colour also sets the paint's alpha from that colour; each character's fade
        // then scales this alpha.
        paint.setColor(getCurrentTextColor());
        final int baseAlpha = paint.getAlpha();
        final String oldText = mOldText.toString();
        final String newText = getText().toString();
        final float baseline = getExtendedPaddingTop() + getLayout().getLineBaseline(0);
        final float oldStart = startX(paint.measureText(oldText));
        final float newStart = startX(paint.measureText(newText));

        float x = oldStart;
        for (int i = 0; i < oldText.length(); i++) {
            final String c = oldText.substring(i, i + 1);
            final float w = paint.measureText(c);
            if (!sameCharAt(oldText, newText, i)) {
                // Old characters that differ shrink and fade from full size to nothing at their
                // old positions.
                drawScaled(canvas, paint, c, x, w, baseline, 1f - mProgress, baseAlpha);
            }
            x += w;
        }
        x = newStart;
        for (int i = 0; i < newText.length(); i++) {
            final String c = newText.substring(i, i + 1);
            final float w = paint.measureText(c);
            final float scale = sameCharAt(oldText, newText, i) ? 1f : mProgress;
            drawScaled(canvas, paint, c, x, w, baseline, scale, baseAlpha);
            x += w;
        }
        paint.setAlpha(baseAlpha);
    }

    private boolean sameCharAt(String oldText, String newText, int index) {
        return oldText.length() == newText.length() && index < oldText.length()
                && oldText.charAt(index) == newText.charAt(index);
    }

    private void drawScaled(Canvas canvas, Paint paint, String c, float x, float width,
                            float baseline, float scale, int baseAlpha) {
        if (scale <= 0f) {
            return;
        }
        // Alpha follows the same scale as size; e.g. at 0.25 an opaque colour draws with alpha 63.
        paint.setAlpha((int) (baseAlpha * scale));
        canvas.save();
        // Scales about a point a third of the text size above the baseline, so each character
        // grows and shrinks around its middle.
        canvas.scale(scale, scale, x + width / 2f, baseline - getTextSize() / 3f);
        canvas.drawText(c, x, baseline, paint);
        canvas.restore();
    }

    private float startX(float textWidth) {
        final int left = getCompoundPaddingLeft();
        final int available = getWidth() - left - getCompoundPaddingRight();
        // Only the horizontal gravity counts; START and END are first resolved to LEFT or RIGHT by
        // layout direction, and any other value starts the text at the left padding.
        switch (Gravity.getAbsoluteGravity(getGravity(), getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                return left + (available - textWidth) / 2f;
            case Gravity.RIGHT:
                return left + available - textWidth;
            default:
                return left;
        }
    }
}
