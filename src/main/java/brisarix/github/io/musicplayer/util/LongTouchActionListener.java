package brisarix.github.io.musicplayer.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that reports a tap as onClick, and repeats onLongTouchAction while held.
 */
public abstract class LongTouchActionListener implements View.OnTouchListener {

    private static final int REPEAT_INTERVAL_MS = 400;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mLongPressTimeout;
    private final int mTouchSlop;
    private boolean mLongTouched;
    private float mDownX;
    private float mDownY;
    private Runnable mRepeater;

    public LongTouchActionListener(Context context) {
        mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public abstract void onClick(View view);

    public abstract void onLongTouchAction(View view);

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLongTouched = false;
                mDownX = event.getX();
                mDownY = event.getY();
                view.setPressed(true);
                mRepeater = new Runnable() {
                    @Override
                    public void run() {
                        mLongTouched = true;
                        onLongTouchAction(view);
                        mHandler.postDelayed(this, REPEAT_INTERVAL_MS);
                    }
                };
                mHandler.postDelayed(mRepeater, mLongPressTimeout);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mLongTouched && (Math.abs(event.getX() - mDownX) > mTouchSlop
                        || Math.abs(event.getY() - mDownY) > mTouchSlop)) {
                    cancel(view);
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean wasTap = mRepeater != null && !mLongTouched;
                cancel(view);
                if (wasTap) {
                    onClick(view);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancel(view);
                return true;
        }
        return false;
    }

    private void cancel(View view) {
        if (mRepeater != null) {
            mHandler.removeCallbacks(mRepeater);
            mRepeater = null;
        }
        view.setPressed(false);
    }
}
