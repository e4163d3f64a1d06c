/*
 * Stand-in for the obsavo network library (pl.obsavo.network.experimental.builder), written from
 * its callers: builds a server operation from a service method or a query definition.
 */
package pl.obsavo.network.experimental.builder

import android.util.Log
import com.obsavo.android.dagger.DaggerProvider
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.callbacks.ActionCallback
import pl.obsavo.network.NetworkFailure
import pl.obsavo.network.ServerQuery
import pl.obsavo.network.dagger.NetworkComponent
import pl.obsavo.network.experimental.QueryDefinition
import retrofit2.Call
import retrofit2.Retrofit

/**
 * `forService(Service.class).executeMethod((service, param) -> call)` or `forQuery(definition)`,
 * then `.onResult(..)`, `.onFailure(..)`, `.skipProgress()`, `.build().execute(param)`.
 * Results and failures arrive on the main thread. forService runs on the default server of the
 * component's RetrofitBuilder (the component must be a [NetworkComponent]).
 */
class OperationBuilderImpl {
    fun <S> forService(service: Class<S>): ServiceStep<S> = ServiceStep(service)

    fun <P, S, R> forQuery(definition: QueryDefinition<P, S, R>): OperationBuilder<P, R> =
        OperationBuilder { callback -> definition.create(callback) }

    class ServiceStep<S> internal constructor(private val service: Class<S>) {
        fun <P, R> executeMethod(method: ServiceMethod<S, P, R>): OperationBuilder<P, R> =
            OperationBuilder { callback ->
                object : ServerQuery<P, R, S>(defaultRetrofit(), service, callback) {
                    override fun getServiceCall(service: S, param: P): Call<R> = method.call(service, param)
                }
            }
    }

    /** The call a service makes for a parameter. */
    fun interface ServiceMethod<S, P, R> {
        fun call(service: S, param: P): Call<R>
    }

    class OperationBuilder<P, R> internal constructor(
        private val queryFactory: (ActionCallback<R, NetworkFailure>) -> ServerQuery<P, R, *>
    ) {
        private var resultAction: ParametrizedAction<R>? = null
        private var failureAction: ParametrizedAction<NetworkFailure>? = null
        private var showProgress = true

        fun onResult(action: ParametrizedAction<R>): OperationBuilder<P, R> = apply { resultAction = action }

        fun onFailure(action: ParametrizedAction<NetworkFailure>): OperationBuilder<P, R> = apply { failureAction = action }

        /** No progress is shown while the operation runs (this stand-in shows none anyway). */
        fun skipProgress(): OperationBuilder<P, R> = apply { showProgress = false }

        fun build(): Operation<P> {
            val onResult = resultAction
            val onFailure = failureAction
            val callback = object : ActionCallback<R, NetworkFailure> {
                override fun onResult(result: R) {
                    onResult?.execute(result)
                }

                override fun onFailure(failure: NetworkFailure) {
                    Log.w(TAG, "Operation failed: $failure")
                    onFailure?.execute(failure)
                }
            }
            return Operation { param -> queryFactory(callback).execute(param) }
        }
    }

    /** A built operation: each execution runs a new query. */
    fun interface Operation<P> : ParametrizedAction<P>

    companion object {
        private const val TAG = "OperationBuilder"

        internal fun defaultRetrofit(): Retrofit {
            val component = DaggerProvider.baseComponent as? NetworkComponent
                ?: throw IllegalStateException("The app component is not a NetworkComponent")
            return component.retrofitBuilder.defaultServer
        }
    }
}
