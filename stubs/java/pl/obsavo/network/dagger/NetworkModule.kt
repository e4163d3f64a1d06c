/*
 * Stand-in for the obsavo network library (pl.obsavo.network.dagger), written from its callers.
 */
package pl.obsavo.network.dagger

import android.util.Log
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import pl.obsavo.network.retrofit.HttpClientProvider
import pl.obsavo.network.retrofit.RetrofitBuilder
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

/**
 * The OkHttp client (timeouts of [timeoutMs], the interceptor sets, request logging when [debug])
 * and the RetrofitBuilder whose default server is [serverAddress].
 */
@Module
class NetworkModule(val serverAddress: String, val debug: Boolean, val timeoutMs: Long) {

    @Provides
    @ElementsIntoSet
    @Named(NETWORK_INTERCEPTORS)
    fun emptyNetworkInterceptors(): Set<Interceptor> = emptySet()

    @Provides
    @ElementsIntoSet
    @Named(INTERCEPTORS)
    fun emptyInterceptors(): Set<Interceptor> = emptySet()

    @Provides
    @Singleton
    fun getHttpClient(
        @Named(NETWORK_INTERCEPTORS) networkInterceptors: Set<Interceptor>,
        @Named(INTERCEPTORS) interceptors: Set<Interceptor>
    ): HttpClientProvider {
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
        interceptors.forEach { builder.addInterceptor(it) }
        if (debug) {
            builder.addInterceptor(Interceptor { chain ->
                val request = chain.request()
                Log.d(TAG, "--> ${request.method()} ${request.url()}")
                val response = chain.proceed(request)
                Log.d(TAG, "<-- ${response.code()} ${request.url()}")
                response
            })
        }
        return HttpClientProvider(builder.build())
    }

    @Provides
    @Singleton
    fun getRetrofitBuilder(httpClientProvider: HttpClientProvider): RetrofitBuilder =
        RetrofitBuilder(httpClientProvider, serverAddress)

    companion object {
        const val NETWORK_INTERCEPTORS = "NETWORK_INTERCEPTORS"
        const val INTERCEPTORS = "INTERCEPTORS"
        private const val TAG = "Network"
    }
}
