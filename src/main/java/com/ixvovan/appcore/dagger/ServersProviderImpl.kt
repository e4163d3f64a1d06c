/*
 * Keeps the server list, the ping results and the current server. The current server is restored
 * from PrefsManager at construction, and every new assignment is saved back.
 */
package com.ixvovan.appcore.dagger

import android.content.Context
import com.ixvovan.appcore.R
import com.ixvovan.appcore.managers.PrefsManager
import com.ixvovan.core.models.response.ServerResponse

class ServersProviderImpl(val context: Context) : ServersProvider {

    override var servers: List<ServerResponse.ServerAddress>? = null

    override val serverTimes: MutableMap<String, Pair<String, Long>> = mutableMapOf()

    override var currentServer: ServerResponse.ServerAddress =  createInitialServer(context)
        set(value) {
            field = value
            // Saving on each assignment lets the next instance start from the last chosen server.
            PrefsManager.saveLastServerResponse(context, value)
        }

    private fun createInitialServer(context: Context): ServerResponse.ServerAddress {
        val address = ServerResponse.ServerAddress("cdn-host.example")
        context.resources.getInteger(R.integer.application_category)

        address.img_big = "http://cdn-host.example/pic/mini/[ID].jpg"
        address.img_download = "http://cdn-host.example/pic/4k/[ID].jpg"
        address.img_set = "http://cdn-host.example/pic/4k/[ID].jpg"
        address.img_share = "http://cdn-host.example/pic/fhd/[ID].jpg"

        // A previously saved server wins, so the built-in address and its image URL templates are
        // used only when nothing was saved.
        return PrefsManager.getLastServerResponse(context) ?: address
    }
}
