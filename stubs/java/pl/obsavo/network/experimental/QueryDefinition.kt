/*
 * Stand-in for the obsavo network library (pl.obsavo.network.experimental), written from its callers.
 */
package pl.obsavo.network.experimental

import com.obsavo.operators.callbacks.ActionCallback
import pl.obsavo.network.NetworkFailure
import pl.obsavo.network.ServerQuery

/** Makes a query that reports to the given callback. */
fun interface QueryDefinition<P, S, R> {
    fun create(callback: ActionCallback<R, NetworkFailure>): ServerQuery<P, R, S>
}
