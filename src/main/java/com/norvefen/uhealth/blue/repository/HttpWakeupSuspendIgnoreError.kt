/*
 * No-op error handler that silently drops any Throwable given to it.
 */
package com.norvefen.uhealth.blue.repository

private object HttpWakeupSuspendIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // 静默失败
    }
}
