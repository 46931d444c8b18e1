/*
 * Forwards each tick of an Android countdown to the given CountDownTimeTick with the milliseconds
 * remaining, skipping it when no listener was given; finishing does nothing.
 */
package com.norvefen.uhealth.utils;

import android.content.Context;
import android.os.CountDownTimer;

public class CountDownTimerUtils extends CountDownTimer {


    private CountDownTimeTick countDownTimeTick;
    private Context mContext;

    /**
     * Only builds the timer; it runs once the caller invokes start().
     */
    public CountDownTimerUtils(Context mContext, long millisInFuture, long countDownInterval, CountDownTimeTick countDownTimeTick) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        this.countDownTimeTick=countDownTimeTick;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (countDownTimeTick!=null){
            countDownTimeTick.downTimeTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
    }


}
