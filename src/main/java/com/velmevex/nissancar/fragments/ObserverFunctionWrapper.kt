/*
 * Adapts a plain lambda into a LiveData Observer. Equality and hash code follow the wrapped
 * function, so separate wrappers around the same function count as one observer.
 */
package com.velmevex.nissancar.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        this.function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter, not only this class.
        return if (other is Observer<*> && other is FunctionAdapter) {
            return this.functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
