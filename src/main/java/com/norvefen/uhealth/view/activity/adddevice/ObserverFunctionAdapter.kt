/*
 * Adapts a plain function into a LiveData Observer that passes each value on unchanged.
 */
package com.norvefen.uhealth.view.activity.adddevice

import androidx.lifecycle.Observer

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is ObserverFunctionAdapter && function == other.function
    }

    /**
     * Uses the function's hash, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
