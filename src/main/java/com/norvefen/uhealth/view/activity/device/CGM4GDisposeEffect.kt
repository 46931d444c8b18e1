/*
 * Acts as the cleanup half of a Compose DisposableEffect, removing the given lifecycle observer
 * from its owner when the effect is disposed.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class CGM4GDisposeEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
