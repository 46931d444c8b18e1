/*
 * Asks for a second press within interval milliseconds before confirming an exit, showing a toast
 * on the first press.
 */
package com.norvefen.uhealth.utils

import android.content.Context
import android.os.SystemClock
import android.widget.Toast

/**
 * 双击返回退出：第一次 click 提示"再按一次退出"，间隔内第二次 click 返回 true
 */
class DoubleClickExitDetector(
    private val context: Context,
    private val hint: String = "再按一次退出",
    private val interval: Long = 2000L
) {
    /**
     * -1 means no first press is pending.
     */
    private var lastClick = -1L

    fun click(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A second press in time returns true and resets, so a third starts over. Example: presses
        // 1500 ms apart return true; 2500 ms apart, the second shows the hint again.
        if (lastClick >= 0 && now - lastClick <= interval) {
            lastClick = -1L
            return true
        }
        lastClick = now
        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show()
        return false
    }
}
