/*
 * Stand-in for the operators library (com.obsavo.operators.values), written from its callers.
 */
package com.obsavo.operators.values

import com.obsavo.operators.actions.ParametrizedAction

/** Keeps one value; reading it before anything was set gives the initial value (null by default). */
open class ValueHolder<T>(initial: T? = null) {
    private var current: Any? = initial

    @Suppress("UNCHECKED_CAST")
    open var value: T
        get() = current as T
        set(value) {
            current = value
        }
}

/** An action that stores its parameter in this holder. */
fun <T : Any> ValueHolder<T?>.set() = ParametrizedAction<T> { value = it }
