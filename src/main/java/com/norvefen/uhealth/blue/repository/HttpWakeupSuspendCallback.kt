/*
 * Connects an HttpUtil callback to a suspended coroutine. A successful request resumes the waiting
 * continuation with the response text. A failed one is logged and resumes it with null rather than
 * throwing.
 */
package com.norvefen.uhealth.blue.repository

import com.norvefen.bluetooth.utils.HttpUtil
import com.norvefen.uhealth.log.model.DeviceLog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private class HttpWakeupSuspendCallback(
    private val continuation: CancellableContinuation<String?>
) : HttpUtil.HttpCallback {
    override fun onSuccess(result: String) {
        DeviceLog.i("单次 Wakeup response: $result")
        // The isActive check stops a cancelled or already resumed continuation from being resumed
        // again.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    override fun onError(e: Exception?) {
        DeviceLog.i("单次 Wakeup 请求错误: $e")
        if (continuation.isActive) {
            // 网络错误记录日志，对外返回 null
            continuation.resume(null)
        }
    }
}
