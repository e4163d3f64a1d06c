/*
 * Holds the only argument ServerConfigServerQuery passes to ServerRepository.getServers.
 */
package com.ixvovan.core.communication.server

data class ServerConfigParam(val serverAddress: String)
