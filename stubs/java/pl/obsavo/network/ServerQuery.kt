/*
 * Stand-in for the obsavo network library (pl.obsavo.network), written from its callers:
 * one Retrofit call whose outcome goes to an ActionCallback on the main thread.
 */
package pl.obsavo.network

import android.os.Handler
import android.os.Looper
import com.obsavo.operators.callbacks.ActionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * [execute] creates [service] on [retrofit], makes the call that [getServiceCall] gives and
 * enqueues it; a successful body goes to [ActionCallback.onResult], anything else (HTTP error,
 * empty body, I/O failure) to [ActionCallback.onFailure] as a [NetworkFailure], on the main thread.
 */
abstract class ServerQuery<P, R, S>(
    private val retrofit: Retrofit,
    private val service: Class<S>,
    private val callback: ActionCallback<R, NetworkFailure>
) {
    abstract fun getServiceCall(service: S, param: P): Call<R>

    fun execute(param: P) {
        val main = Handler(Looper.getMainLooper())
        val call = try {
            getServiceCall(retrofit.create(service), param)
        } catch (e: Exception) {
            main.post { callback.onFailure(NetworkFailure(e)) }
            return
        }
        call.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                val body = response.body()
                main.post {
                    if (response.isSuccessful && body != null) {
                        callback.onResult(body)
                    } else {
                        callback.onFailure(NetworkFailure(HttpException(response), response.code()))
                    }
                }
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
                main.post { callback.onFailure(NetworkFailure(t)) }
            }
        })
    }
}
