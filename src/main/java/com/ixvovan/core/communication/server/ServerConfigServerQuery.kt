/*
 * Defines the query that gets a ServerResponse from ServerRepository.getServers, using the default
 * Retrofit through BaseServerQuery's short constructor. getDefinition wraps that constructor in a
 * QueryDefinition, and getServiceCall turns a ServerConfigParam into the Retrofit Call.
 */
package com.ixvovan.core.communication.server

import com.ixvovan.core.communication.BaseServerQuery
import com.ixvovan.core.models.response.ServerResponse
import com.ixvovan.core.repositories.retrofit.ServerRepository
import com.obsavo.operators.callbacks.ActionCallback
import pl.obsavo.network.NetworkFailure
import pl.obsavo.network.experimental.QueryDefinition
import retrofit2.Call

class ServerConfigServerQuery(callback: ActionCallback<ServerResponse, NetworkFailure>) :
    BaseServerQuery<ServerConfigParam, ServerResponse, ServerRepository>(
        ServerRepository::class.java,
        callback
    ) {

    companion object {
        fun getDefinition(): QueryDefinition<ServerConfigParam, ServerRepository, ServerResponse> {
            // The lambda's argument is the callback, so each invocation makes a new query object.
            return QueryDefinition { ServerConfigServerQuery(it) }
        }
    }

    override fun getServiceCall(
        service: ServerRepository,
        param: ServerConfigParam
    ): Call<ServerResponse> {
        // The Call is only created here; nothing in this method executes it.
        return service.getServers(param.serverAddress)
    }
}
