// Stand-in for com.hold1:pagertabsindicator (not served): only the members this app calls.
package com.hold1.pagertabsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A row of tabs, one per page of a ViewPager, with a line under the current tab that follows the pager's scrolling. */
public class PagerTabsIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /** An adapter that implements this gives the indicator its own view for each tab; others show page titles. */
    public interface TabViewProvider {
        View getTabView(int position);
    }

    private final Paint mIndicatorPaint = new Paint();
    private final Paint mIndicatorBgPaint = new Paint();
    private final Paint mDividerPaint = new Paint();
    private final float mDensity;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };
    private final ViewPager.OnAdapterChangeListener mAdapterListener =
            (pager, oldAdapter, newAdapter) -> setAdapter(newAdapter);
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private boolean mShowDivider = true;
    private int mPosition;
    private float mOffset;

    public PagerTabsIndicator(Context context) {
        this(context, null);
    }

    public PagerTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        mIndicatorPaint.setColor(Color.WHITE);
        mIndicatorBgPaint.setColor(Color.TRANSPARENT);
        mDividerPaint.setColor(0x33FFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            setAdapter(null);
            return;
        }
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(mAdapterListener);
        setAdapter(viewPager.getAdapter());
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        mDividerPaint.setColor((color & 0x00FFFFFF) | 0x33000000);
        invalidate();
    }

    public void setIndicatorBgColor(int color) {
        mIndicatorBgPaint.setColor(color);
        invalidate();
    }

    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
        invalidate();
    }

    public void refresh() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = mAdapter instanceof TabViewProvider ? ((TabViewProvider) mAdapter).getTabView(i) : null;
            if (tab == null) {
                TextView title = new TextView(getContext());
                CharSequence text = mAdapter.getPageTitle(i);
                title.setText(text == null ? "" : text);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(mIndicatorPaint.getColor());
                tab = title;
            }
            if (tab.getParent() instanceof ViewGroup) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (mViewPager != null) {
            mPosition = mViewPager.getCurrentItem();
            mOffset = 0f;
        }
        updateSelection();
        invalidate();
    }

    private void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        refresh();
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mPosition);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0f;
        updateSelection();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mOffset = 0f;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        int height = getHeight();
        float lineHeight = 3 * mDensity;
        canvas.drawRect(0, height - lineHeight, getWidth(), height, mIndicatorBgPaint);
        if (mShowDivider) {
            for (int i = 1; i < count; i++) {
                float x = getChildAt(i).getLeft();
                canvas.drawRect(x, height * 0.25f, x + mDensity, height * 0.75f, mDividerPaint);
            }
        }
        if (mPosition < 0 || mPosition >= count) {
            return;
        }
        View current = getChildAt(mPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (mOffset > 0f && mPosition + 1 < count) {
            View next = getChildAt(mPosition + 1);
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        canvas.drawRect(left, height - lineHeight, right, height, mIndicatorPaint);
    }
}
