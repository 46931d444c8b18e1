/*
 * Removes the given lifecycle observer from its owner's lifecycle when the Compose
 * DisposableEffect that returned this result leaves composition.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OxygenPlant4GPageOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
