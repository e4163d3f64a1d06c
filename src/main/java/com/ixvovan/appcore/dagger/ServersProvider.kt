/*
 * Holds the server list, the chosen current server and the status and time results from the ping
 * checks, keyed by address.
 */
package com.ixvovan.appcore.dagger

import com.ixvovan.core.models.response.ServerResponse

interface ServersProvider {
    var currentServer: ServerResponse.ServerAddress
    var servers: List<ServerResponse.ServerAddress>?
    val serverTimes: MutableMap<String, Pair<String, Long>>
}
