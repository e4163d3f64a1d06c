/*
 * Stand-in for the obsavo network library (pl.obsavo.network.retrofit), written from its callers.
 */
package pl.obsavo.network.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit instances on the shared client, with the Gson converter. */
class RetrofitBuilder(private val clientProvider: HttpClientProvider, val serverAddress: String) {

    /** Retrofit based at the module's server address. */
    val defaultServer: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(if (serverAddress.endsWith("/")) serverAddress else "$serverAddress/")
            .client(clientProvider.client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
