/*
 * Stand-in for the obsavo network library (pl.obsavo.network), written from its callers.
 */
package pl.obsavo.network

/** Why a server query failed: the [throwable] of a failed call, or the HTTP [code] of a bad answer. */
data class NetworkFailure(val throwable: Throwable? = null, val code: Int? = null) {
    override fun toString() = "NetworkFailure(code=$code, throwable=$throwable)"
}
