/*
 * Stand-in for the operators library (com.obsavo.operators.fillers), written from its callers.
 */
package com.obsavo.operators.fillers

/** Gives a view that may exist only later; [view] is read when needed. */
fun interface ViewProvider<T> {
    fun provide(): T

    val view: T
        get() = provide()
}
