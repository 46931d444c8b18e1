/*
 * Text view that counts elapsed seconds and shows them as minutes and seconds. A Handler runs an
 * update once a second at fixed times measured from the start, so delays do not add up. Pausing
 * keeps the ticks going but freezes the text and counts paused seconds, which are subtracted from
 * the shown time. stop cancels the ticks and resets to 00:00, and is also called when the view
 * leaves the window.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimerTextView extends AppCompatTextView {
    private static final String TAG = "TimerTextView";
    private long base;
    private boolean mStarted;

    private boolean mPaused;

    private Handler mHandler = new Handler();
    /**
     * Number of the next second to run; starting at 1 makes the first update fire one second after
     * start.
     */
    private int tick = 1;
    private int pauseSec = 0;

    private StringBuilder mRecycle = new StringBuilder(8);

    /**
     * Example: five running ticks show 00:01 to 00:05; three paused ticks raise pauseSec to 3;
     * after resume the tick numbered 9 shows 9 - 3 = 6, i.e. 00:06.
     */
    private final Runnable mUpdate = new Runnable() {
        @Override
        public void run() {
            updateText();
            tick++;
            if (mPaused) {
                pauseSec++;
            }
            mHandler.postAtTime(this, base + tick * 1000);
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        // A repeat start only clears the pause and keeps the original base.
        if (!mStarted) {
            base = SystemClock.uptimeMillis();
            mStarted = true;
            mHandler.postAtTime(mUpdate, base + tick * 1000);
        }
        mPaused = false;
    }

    public void pause() {
        mPaused = true;
    }

    public void stop() {
        mStarted = false;
        mPaused = false;
        // Cancels the pending tick so nothing runs after the reset.
        mHandler.removeCallbacks(mUpdate);
        tick = 1;
        pauseSec = 0;
        setText("00:00");
    }

    /**
     * Uses the already advanced tick, so right after 00:01 is shown this returns 2.
     */
    public int getRunningSeconds() {
        return tick - pauseSec;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void updateText() {
        if (!mPaused) {
            int sec = tick - pauseSec;
            // Reuses mRecycle for formatting; below an hour the result is MM:SS.
            String textString = DateUtils.formatElapsedTime(mRecycle, sec);
            setText(textString);
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The passed typeface is ignored and the bundled font asset is loaded on every call.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
    }
}
