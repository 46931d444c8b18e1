/*
 * ViewPager that advances one page every interval while attached to a window.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoLoopViewPager extends ViewPager {
    private static final int DEFAULT_INTERVAL = 3000;
    private int mInterval = DEFAULT_INTERVAL;
    private boolean mAutoStart = true;
    private boolean mIsLoop = true;

    private Handler mHandler;

    public AutoLoopViewPager(Context context) {
        super(context);
        init();
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // The Handler binds to the looper of the thread that builds the view, so page changes run
        // on that thread.
        mHandler = new Handler();
    }

    public void setInterval(int interval){
        mInterval = interval;
    }

    public void setAutoStart(boolean autoStart) {
        this.mAutoStart = autoStart;
    }

    public void setIsLoop(boolean isLoop) {
        this.mIsLoop = isLoop;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // mAutoStart is checked only here, so setAutoStart must be called before the view is
        // attached to take effect.
        if(mAutoStart) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removing the pending tick on detach keeps the loop from touching a pager that is off
        // screen.
        stopLoop();
    }


    /**
     * Requires an adapter to be set before the first tick. Example: 3 pages, current item 2 gives
     * nextPage 3 >= 3, so it wraps to 0 when looping or stops otherwise.
     */
    private Runnable mLoopRunnable = new Runnable() {

        @Override
        public void run() {
            int nextPage = AutoLoopViewPager.this.getCurrentItem() + 1;
            int count = AutoLoopViewPager.this.getAdapter().getCount();
            if(nextPage >= count) {
                if(mIsLoop) {
                    nextPage = 0;
                } else {
                    stopLoop();
                    return;
                }
            }

            setCurrentItem(nextPage, true);
            // Reposts itself, so an interval changed through setInterval takes effect from the
            // next tick.
            mHandler.postDelayed(this, mInterval);
        }
    };

    private void startLoop() {
        mHandler.postDelayed(mLoopRunnable, mInterval);
    }

    private void stopLoop() {
        mHandler.removeCallbacks(mLoopRunnable);
    }

     /**
      * Does the same as stopLoop but is public, so callers can halt auto-advance.
      */
     public void stopSlip(){
        mHandler.removeCallbacks(mLoopRunnable);
     }

}
