/*
 * Adapts a lambda into a LiveData observer that passes each emitted value straight to it.
 */
package com.norvefen.uhealth.view.activity.body

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class PulseRateFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality and hash code come from the wrapped function. Two wrappers around the same
        // lambda are therefore equal, and an object that is not both an Observer and a
        // FunctionAdapter never matches.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(o: Any?) {
        function(o)
    }
}
