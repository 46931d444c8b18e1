/*
 * Sends delayed and timed work to one main-thread Handler shared by every implementer. post and
 * postDelayed both end in postAtTime, which tags each Runnable with the implementing object as its
 * token, so removeCallbacks() can later clear just that object's pending tasks.
 */
package com.norvefen.uhealth.action

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * desc：Handler 扩展类
 */
interface HandlerAction {

    /**
     * 获取异步处理对象 Handler
     */

    val handler: Handler
        get() = HANDLER

    /**
     * 同异步处理
     */
    fun post(runnable: Runnable): Boolean {
        return postDelayed(runnable, 0)
    }

    /**
     * 延迟执行
     */
    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
        // A negative delay becomes 0, so postDelayed(r, -50) runs as soon as possible. The time is
        // counted in uptimeMillis.
        return postAtTime(runnable, SystemClock.uptimeMillis() + if (delayMillis < 0) 0 else delayMillis)
    }

    /**
     * 在指定时间的时候执行
     */
    fun postAtTime(runnable: Runnable, uptimeMillis: Long): Boolean {
        return HANDLER.postAtTime(runnable, this, uptimeMillis)
    }

    /**
     * 移除某个任务
     */
    fun removeCallbacks(runnable: Runnable) {
        // Removes pending posts of this Runnable whatever their token, including ones posted by
        // other implementers.
        HANDLER.removeCallbacks(runnable)
    }

    /**
     * 移除所有任务
     */
    fun removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this)
    }

    /**
     * A single main-looper Handler; the handler property also returns it.
     */
    companion object {
        /**
         * Handler 对象（主线程的）
         */
        @SuppressLint("StaticFieldLeak")
        val HANDLER = Handler(Looper.getMainLooper())
    }
}
