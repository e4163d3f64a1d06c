/*
 * Creates Retrofit builders that decode bodies with a default Gson converter and send requests on
 * a plain OkHttpClient; getBaseAddressBuilder is getRetrofitBuilder fixed to BASE_SERVER.
 */
package com.ixvovan.core.communication

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpClient {
    const val BASE_SERVER: String = "https://sample-host.example"

    fun getRetrofitBuilder(serverAddress: String): Retrofit.Builder {
        // Each call builds a new OkHttpClient with OkHttp's default settings.
        val client: OkHttpClient = createClient()

        // The builder is returned unbuilt so callers can add settings before build(); baseUrl
        // throws IllegalArgumentException if serverAddress is not a valid HTTP or HTTPS URL.
        return Retrofit.Builder()
            .baseUrl(serverAddress)
            .addConverterFactory(createGsonConverter())
            .client(client)
    }

    fun getBaseAddressBuilder(): Retrofit.Builder {
        return getRetrofitBuilder(BASE_SERVER)
            .addConverterFactory(createGsonConverter())
    }

    fun createClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }

    private fun createGsonConverter(): Converter.Factory {
        return GsonConverterFactory.create(GsonBuilder().create())
    }
}
