/*
 * Stand-in for the operators library (com.obsavo.operators.callbacks), written from its callers.
 */
package com.obsavo.operators.callbacks

/** Receives the result of an operation, or its failure. */
interface ActionCallback<R, E> {
    fun onResult(result: R)
    fun onFailure(failure: E)
}

/** Receives a response that may be missing. */
interface ResponseCallback<T> {
    fun onResponse(response: T?)
}
