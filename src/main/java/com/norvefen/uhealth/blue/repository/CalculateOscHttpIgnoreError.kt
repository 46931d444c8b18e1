/*
 * Error handler that swallows every Throwable it receives and takes no action.
 */
package com.norvefen.uhealth.blue.repository

private object CalculateOscHttpIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // 静默失败
    }
}
