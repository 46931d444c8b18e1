/*
 * Wraps a click handler so that calls within intervalMillis of the last accepted one are dropped.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf

/**
 * 点击防抖动
 */
@Composable
fun rememberThrottledClick(
    intervalMillis: Long = 1000L,
    onClick: () -> Unit,
): () -> Unit {
    // Starts at 0, so the first click passes; it survives recomposition and changes of the
    // handler.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    return remember(intervalMillis, onClick) {
        {
            val currentTime = System.currentTimeMillis()
            // The comparison is strict: with 1000 ms, a click exactly 1000 ms later is ignored.
            if (currentTime - lastClickTime.longValue > intervalMillis) {
                lastClickTime.longValue = currentTime
                onClick()
            }
        }
    }
}
