/*
 * Receives each countdown tick with the milliseconds still remaining.
 */
package com.norvefen.uhealth.utils;

public interface CountDownTimeTick  {

    /**
     *
     * @param millisUntilFinished
     * 页面倒计时
     */
    void downTimeTick(long millisUntilFinished);
}
