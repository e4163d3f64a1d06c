/*
 * Stand-in for the obsavo network library (pl.obsavo.network.retrofit), written from its callers.
 */
package pl.obsavo.network.retrofit

import okhttp3.OkHttpClient

/** Holds the app's OkHttp client. */
class HttpClientProvider(val client: OkHttpClient)
