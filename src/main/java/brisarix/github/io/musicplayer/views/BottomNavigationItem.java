/*
 * Builds one tab of a bottom navigation bar in code: a tinted icon followed by a bold title that
 * stays hidden while the tab is inactive. init creates both children and records the title's
 * natural width before hiding it. activate and deactivate switch the icon and title between the
 * active theme color and the inactive color. Through showTitle and hideTitle they also grow or
 * shrink the title's width over the animation duration. updateMeasurements lets the owner cap that
 * target width to the space left beside the icon, and a TransitionDrawable background, if one is
 * set, is faded forward or back in step.
 */
package brisarix.github.io.musicplayer.views;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class BottomNavigationItem extends LinearLayout {

    private static final String TAG = BottomNavigationItem.class.getSimpleName();

    /**
     * Milliseconds for both the title width animation and the background transition; init copies
     * it into mAnimationDuration.
     */
    private static final int DEFAULT_ANIM_DURATION = 300;

    private int mIconRes;
    private String mTitle;

    private ImageView mIcon;
    private CustomFontTextView mTitleTextView;
    private int mActiveColor;
    private int mInActiveColor;
    private int mIndex;
    private int mAnimationDuration;

    /**
     * Target title width in pixels that showTitle grows to and hideTitle shrinks from; init sets
     * it from an unconstrained measure and updateMeasurements may lower it.
     */
    private float mMeasuredTitleWidth;

    public BottomNavigationItem(Context context, int index, int resId, String title) {
        super(context);
        // Index, icon and title must be stored before init because init reads mIconRes and mTitle;
        // the other constructors leave them at 0 and null.
        mIndex = index;
        mIconRes = resId;
        mTitle = title;
        init(context);
    }

    public BottomNavigationItem(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomNavigationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mAnimationDuration = DEFAULT_ANIM_DURATION;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Animates layout changes such as the title switching between VISIBLE and GONE, alongside
        // the width animation.
        setLayoutTransition(new LayoutTransition());

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 asks for an equal share of a horizontal LinearLayout parent's space among
        // sibling items.
        params.weight = 1;
        setLayoutParams(params);
        mInActiveColor = ContextCompat.getColor(context, R.color.light_gray);
        mActiveColor = AppSetting.getThemeConfigs().getHeaderTextColor();
        mIcon = new ImageView(context);
        mIcon.setId(ViewCompat.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mIcon.setLayoutParams(layoutParams);
        mIcon.setImageResource(mIconRes);
        mIcon.setColorFilter(mInActiveColor);
        mIcon.setPadding(12, 12, 12, 12);
        mIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mIcon.setBackgroundResource(R.drawable.ripple_effect_circle);
        // CustomColorTextView's constructor chain runs the font and size setup with null
        // attributes and applies the theme text color, which the following lines replace with the
        // inactive color.
        mTitleTextView = new CustomColorTextView(context);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        textViewParams.addRule(RelativeLayout.END_OF, mIcon.getId());
        mTitleTextView.setLayoutParams(textViewParams);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setTextColor(mInActiveColor);
        mTitleTextView.setText(mTitle);
        mTitleTextView.setTypeface(mTitleTextView.getTypeface(), Typeface.BOLD);
        mTitleTextView.setVisibility(VISIBLE);
        mTitleTextView.setPadding(8,0,8,0);
        // The title is measured while VISIBLE and with no width limit so that its full natural
        // width is captured before it is hidden; showTitle later animates from 0 up to this stored
        // width.
        mTitleTextView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        mMeasuredTitleWidth = mTitleTextView.getMeasuredWidth();
        mTitleTextView.setVisibility(GONE);
        addView(mIcon);
        addView(mTitleTextView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach and overrides any padding set earlier; values are in pixels.
        setPadding(8, 8 ,8 ,8);
    }

    public void activate(boolean animate) {
        mIcon.setColorFilter(mActiveColor);
        mTitleTextView.setTextColor(mActiveColor);
        // Without animate only the colors change, and the title stays hidden until showTitle is
        // called.
        if (animate) {
            showTitle();
        }
        if(getBackground() instanceof TransitionDrawable) {
            ((TransitionDrawable) getBackground()).startTransition(mAnimationDuration);
        }
    }

    public void showTitle() {
        // Skipping when the title is already visible avoids restarting the grow animation. Each
        // frame sets width = stored width × fraction, so 120 px at fraction 0.5 gives 60 px.
        if (mTitleTextView.getVisibility() != VISIBLE) {
            mTitleTextView.setTextColor(mActiveColor);
            mTitleTextView.setVisibility(VISIBLE);
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(mAnimationDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (float) animation.getAnimatedValue();
                    mTitleTextView.setWidth((int) (mMeasuredTitleWidth * val));
                }
            });
            animator.start();
        }
    }

    public void deactivate() {
        mIcon.setColorFilter(mInActiveColor);
        hideTitle();
        if(getBackground() instanceof TransitionDrawable) {
            ((TransitionDrawable) getBackground()).reverseTransition(mAnimationDuration);
        }
    }

    public void hideTitle() {
        // The title is set GONE only once the fraction reaches 0, so it stays visible while its
        // width shrinks to nothing.
        if (mTitleTextView.getVisibility() != GONE) {
            mTitleTextView.setTextColor(mInActiveColor);
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator.setDuration(mAnimationDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (float) animation.getAnimatedValue();
                    mTitleTextView.setWidth((int) (mMeasuredTitleWidth * val));
                    if (val <= 0.0f) {
                        mTitleTextView.setVisibility(GONE);
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Recomputes the target title width for a given parent width. Example: parentWidth 200, no
     * margins, item padding 8+8, icon 48 px and title padding 8+8 give 200 − 16 − 48 + 16 = 152. A
     * 180 px title is capped to 152, while a 100 px title keeps 100.
     */
    public void updateMeasurements(int parentWidth) {
        int spaceReserved = 0;
        ViewGroup.LayoutParams layoutParams = mTitleTextView.getLayoutParams();
        // Margins are counted only while the title still holds RelativeLayout params; otherwise
        // only the item's own padding is reserved.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            spaceReserved = ((RelativeLayout.LayoutParams) layoutParams).rightMargin + ((RelativeLayout.LayoutParams) layoutParams).leftMargin;
        }
        spaceReserved += (getPaddingRight() + getPaddingLeft());
        int availableWidth = (parentWidth - spaceReserved - mIcon.getWidth()) + mTitleTextView.getPaddingRight() + mTitleTextView.getPaddingLeft();
        // Starts again from the title's most recent measured width, so a cap from an earlier call
        // is not kept once more space is available.
        mMeasuredTitleWidth = mTitleTextView.getMeasuredWidth();
        // A zero or negative available width leaves the width uncapped, so the target never
        // becomes negative.
        if ( availableWidth > 0 && availableWidth < mMeasuredTitleWidth) {
            mMeasuredTitleWidth = availableWidth;
        }
    }

    public int getIndex() {
        return mIndex;
    }

}
