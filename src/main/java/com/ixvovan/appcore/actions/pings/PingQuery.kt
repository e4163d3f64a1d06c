/*
 * Finds the best reachable server in the background and makes it the app's current server. Each
 * server's status URL is timed, and the better of two fetches is stored in the provider's
 * serverTimes by address. getBestPingServer then scans those results in list order. onPostExecute
 * runs on the main thread and assigns any winner to the component's ServersProvider.
 */
package com.ixvovan.appcore.actions.pings

import android.os.AsyncTask
import com.ixvovan.appcore.dagger.ServersProvider
import com.ixvovan.appcore.dagger.getDaggerAppComponent
import com.ixvovan.core.models.response.ServerResponse
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL

class PingQuery : AsyncTask<ServersProvider, Void, ServerResponse.ServerAddress>() {

    override fun doInBackground(vararg providers: ServersProvider): ServerResponse.ServerAddress? {
        val provider = providers[0]
        val list = provider.servers
        // A missing or empty list yields null, which onPostExecute ignores.
        if (list == null || list.isEmpty()) return null

        return getBestPingServer(provider)
    }

    override fun onPostExecute(result: ServerResponse.ServerAddress?) {
            try {
                // A null result returns early and leaves currentServer unchanged; any exception
                // raised here is caught and dropped.
                getDaggerAppComponent().serversProvider?.currentServer = result ?: return
            } catch (e: Throwable) {}
    }

    /**
     * Each URL is fetched twice and the faster time is kept, which takes out first-connection
     * setup costs from the comparison; an "ok" answer is kept over a failed one.
     */
    private fun checkServerStatus(url: String): Pair<String, Long> {
        val firstStatus = getServerStatusFile(url)
        val secondStatus = getServerStatusFile(url)

        // Example: ok/120 ms then ok/80 ms keeps the second; ok/120 then FAIL keeps the first; two
        // failures keep the second.
        return if(firstStatus.first == "ok" && (secondStatus.first != "ok" || firstStatus.second < secondStatus.second)) firstStatus else secondStatus
    }

    fun getBestPingServer(servers: ServersProvider): ServerResponse.ServerAddress? {
        servers.servers!!.forEach { server ->
            val result = checkServerStatus(server.server_status)
            servers.serverTimes.put(server.address, result)
        }

        var bestTime = Long.MAX_VALUE.toDouble()
        var bestServer: ServerResponse.ServerAddress? = null
        servers.servers!!.forEach { server ->
            val result = servers.serverTimes[server.address]
            // The 2000 ms limit matches the connect and read timeouts used in getServerStatusFile.
            if((result != null) && (result.first == "ok") && (result.second <= 2000L)) {

                // A server answering within its own minimum ping is taken immediately
                if(result.second <= server.pingMin) {
                    // Because forEach is inline, this return leaves getBestPingServer itself and
                    // skips the remaining servers.
                    return server
                }
                val time: Double = result.second.toDouble()

                // A later server replaces the current best unless it is at least 100 ms slower:
                // with a best of 300 ms, a 350 ms candidate gives 400 > 350, so 350 ms becomes the
                // best.
                if(bestTime + 100 > time) {
                    bestTime = time
                    bestServer = server
                }
            }
        }

        return bestServer
    }

    private fun getServerStatusFile(url: String): Pair<String, Long> {
        val start = System.currentTimeMillis()
        var result = "FAIL"
        var input: BufferedReader? = null

        try {
            val con = URL(url).openConnection()
            con.connectTimeout = 2000
            con.readTimeout = 2000
            input = BufferedReader(InputStreamReader(con.inputStream))
            result = input.readLine()
            input.close()
            input = null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try{ input?.close() } catch (e: IOException) { e.printStackTrace() }
        }


        // The elapsed time is returned even on failure, and the result stays "FAIL" whenever an
        // exception is thrown before readLine returns.
        return Pair(result, System.currentTimeMillis() - start)
    }

}
