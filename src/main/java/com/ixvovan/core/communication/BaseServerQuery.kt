/*
 * Subclasses ServerQuery so a query can be built from only a service class and a callback, taking
 * its Retrofit from the app component's retrofitBuilder.defaultServer.
 */
package com.ixvovan.core.communication

import com.ixvovan.appcore.dagger.getDaggerAppComponent
import com.obsavo.operators.callbacks.ActionCallback
import pl.obsavo.network.NetworkFailure
import pl.obsavo.network.ServerQuery
import retrofit2.Retrofit

abstract class BaseServerQuery<P, R, S>(retrofit: Retrofit, service: Class<S>, callback: ActionCallback<R, NetworkFailure>) :
    ServerQuery<P, R, S>(retrofit, service, callback) {
    constructor(service: Class<S>, callback: ActionCallback<R, NetworkFailure>) :
            this(getDaggerAppComponent().retrofitBuilder.defaultServer, service, callback)
}
