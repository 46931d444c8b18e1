/*
 * Writes a message to the Android log under one fixed tag at a chosen level, splitting text longer
 * than 6000 characters into consecutive 6000-character chunks.
 */
package unnamed

import android.util.Log

object MyLog {

    private const val LOG_TAG = "gtz_log"

    /**
     * 长日志分段打印
     */
    fun printLongLog(longMsg: String, level: Int = Log.INFO) {
        // 日志长度，起始位置，每段打印长度
        val logLength = longMsg.length
        var start = 0
        // For example, a 13000-character message prints as the ranges 0-6000, 6000-12000 and
        // 12000-13000.
        val offset = 6000
        var end = offset
        // 判断消息是否小于offset
        if (logLength <= offset) {
            // A level other than these five values logs nothing.
            when (level) {
                Log.VERBOSE -> Log.v(LOG_TAG, longMsg)
                Log.DEBUG -> Log.d(LOG_TAG, longMsg)
                Log.INFO -> Log.i(LOG_TAG, longMsg)
                Log.WARN -> Log.w(LOG_TAG, longMsg)
                Log.ERROR -> Log.e(LOG_TAG, longMsg)
            }
        } else {
            while (start < longMsg.length) {
                // Clamps the last chunk so substring never runs past the end.
                if (end > longMsg.length) {
                    end = longMsg.length
                }
                //分段打印日志
                val logMsg = longMsg.substring(start, end)
                when (level) {
                    Log.VERBOSE -> Log.v(LOG_TAG, logMsg)
                    Log.DEBUG -> Log.d(LOG_TAG, logMsg)
                    Log.INFO -> Log.i(LOG_TAG, logMsg)
                    Log.WARN -> Log.w(LOG_TAG, logMsg)
                    Log.ERROR -> Log.e(LOG_TAG, logMsg)
                }
                // Each chunk starts where the previous one ended, so no character is skipped or
                // repeated.
                start = end
                end += offset
            }
        }
    }
}
