// Stand-in for com.github.aakira:expandable-layout (not served): only the members this app calls.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout whose height animates between its content's height (expanded) and 0 (collapsed). */
public class ExpandableLinearLayout extends LinearLayout {
    private static final long DEFAULT_DURATION = 300L;

    private boolean mExpanded = true;
    private boolean mInRecyclerView;
    private int mCurrentHeight = -1;
    private ValueAnimator mAnimator;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInRecyclerView(boolean inRecyclerView) {
        mInRecyclerView = inRecyclerView;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand() {
        expand(defaultDuration(), null);
    }

    public void collapse() {
        collapse(defaultDuration(), null);
    }

    public void toggle() {
        toggle(defaultDuration(), null);
    }

    public void toggle(long duration, TimeInterpolator interpolator) {
        if (mExpanded) {
            collapse(duration, interpolator);
        } else {
            expand(duration, interpolator);
        }
    }

    public void expand(long duration, TimeInterpolator interpolator) {
        mExpanded = true;
        animateHeight(measureContentHeight(), duration, interpolator);
    }

    public void collapse(long duration, TimeInterpolator interpolator) {
        mExpanded = false;
        animateHeight(0, duration, interpolator);
    }

    private long defaultDuration() {
        return mInRecyclerView || !isLaidOut() ? 0L : DEFAULT_DURATION;
    }

    private int measureContentHeight() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int saved = mCurrentHeight;
        mCurrentHeight = -1;
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mCurrentHeight = saved;
        return getMeasuredHeight();
    }

    private void animateHeight(int target, long duration, TimeInterpolator interpolator) {
        int start = mCurrentHeight >= 0 ? mCurrentHeight : getHeight();
        if (mAnimator != null) {
            ValueAnimator running = mAnimator;
            mAnimator = null;
            running.cancel();
        }
        if (duration <= 0 || start == target) {
            finish();
            return;
        }
        mAnimator = ValueAnimator.ofInt(start, target);
        mAnimator.setDuration(duration);
        if (interpolator != null) {
            mAnimator.setInterpolator(interpolator);
        }
        mAnimator.addUpdateListener(animation -> {
            mCurrentHeight = (Integer) animation.getAnimatedValue();
            requestLayout();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                    finish();
                }
            }
        });
        mAnimator.start();
    }

    private void finish() {
        mCurrentHeight = mExpanded ? -1 : 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mCurrentHeight >= 0) {
            setMeasuredDimension(getMeasuredWidth(), mCurrentHeight);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mInRecyclerView && mAnimator != null) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
