/*
 * Stand-in for the obsavo network library (pl.obsavo.network.dagger), written from its callers.
 */
package pl.obsavo.network.dagger

import pl.obsavo.network.retrofit.RetrofitBuilder

/** What a component that includes [NetworkModule] exposes. */
interface NetworkComponent {
    val retrofitBuilder: RetrofitBuilder
}
