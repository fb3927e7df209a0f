// Stand-in for com.daimajia.swipe:library (not served): only the members this app calls.
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** A row whose top (surface) view slides sideways by a drag to reveal a menu view behind it at one edge. */
public class SwipeLayout extends FrameLayout {
    private static final long ANIMATION_DURATION = 200L;

    public enum DragEdge { Left, Right }

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Open, Close, Middle }

    private final int mTouchSlop;
    private DragEdge mDragEdge = DragEdge.Right;
    private ShowMode mShowMode = ShowMode.PullOut;
    private View mMenuView;
    private boolean mSwipeEnabled = true;
    private float mOffset;
    private float mDownX;
    private float mDownY;
    private float mDownOffset;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode showMode) {
        mShowMode = showMode;
        applyOffset();
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
        if (!enabled) {
            close(false);
        }
    }

    public void addDrag(DragEdge edge, View menuView) {
        mDragEdge = edge;
        mMenuView = menuView;
        requestLayout();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public Status getOpenStatus() {
        if (mOffset == 0f) {
            return Status.Close;
        }
        return Math.abs(mOffset) >= menuWidth() ? Status.Open : Status.Middle;
    }

    private void open() {
        animateTo(mDragEdge == DragEdge.Right ? -menuWidth() : menuWidth());
    }

    public void close() {
        close(true);
    }

    private void close(boolean smooth) {
        if (smooth) {
            animateTo(0f);
        } else {
            cancelAnimation();
            setOffset(0f);
        }
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private int menuWidth() {
        return mMenuView == null ? 0 : mMenuView.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mMenuView != null && mMenuView.getParent() == this) {
            int w = mMenuView.getMeasuredWidth();
            int l = mDragEdge == DragEdge.Right ? getWidth() - getPaddingRight() - w : getPaddingLeft();
            mMenuView.layout(l, mMenuView.getTop(), l + w, mMenuView.getBottom());
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled || mMenuView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = mOffset;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled || mMenuView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = mOffset;
                return true;
            case MotionEvent.ACTION_MOVE:
                cancelAnimation();
                mDragging = true;
                float target = mDownOffset + ev.getX() - mDownX;
                float max = menuWidth();
                setOffset(mDragEdge == DragEdge.Right ? Math.max(-max, Math.min(0f, target))
                        : Math.min(max, Math.max(0f, target)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (Math.abs(mOffset) > menuWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void animateTo(float target) {
        cancelAnimation();
        View surface = getSurfaceView();
        if (surface == null || !isLaidOut()) {
            setOffset(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        View surface = getSurfaceView();
        if (surface != null && surface != mMenuView) {
            surface.setTranslationX(mOffset);
        }
        if (mMenuView != null) {
            float hidden = mDragEdge == DragEdge.Right ? mMenuView.getWidth() : -mMenuView.getWidth();
            mMenuView.setTranslationX(mShowMode == ShowMode.PullOut ? hidden + mOffset : 0f);
        }
    }
}
