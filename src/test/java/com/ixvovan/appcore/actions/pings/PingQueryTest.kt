package com.ixvovan.appcore.actions.pings

import android.view.View
import com.fenneza.hdwallpapersbycategory.NewMainActivity
import com.fenneza.hdwallpapersbycategory.R
import com.fenneza.hdwallpapersbycategory.TestSupport
import com.ixvovan.appcore.dagger.ServersProvider
import com.ixvovan.appcore.dagger.getDaggerAppComponent
import com.ixvovan.appcore.managers.PrefsManager
import com.ixvovan.core.models.response.ServerResponse
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * The best server chosen on main start, then the rules of PingQuery.getBestPingServer
 * against local status servers that answer after set delays.
 */
@RunWith(RobolectricTestRunner::class)
class PingQueryTest {
    private val servers = mutableListOf<HttpServer>()

    @After
    fun stopServers() = servers.forEach { it.stop(0) }

    /**
     * A status server: [headersMs] before the headers, then [bodyMs] more before [body] (null: a 404).
     * The request numbered [timesOut] (0 = the first) waits 3000 ms instead, past the client's timeout.
     */
    private fun status(body: String?, headersMs: Long = 0, bodyMs: Long = 0, pingMin: Long = 0,
                       timesOut: Int = -1): ServerResponse.ServerAddress {
        val count = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange ->
            Thread.sleep(if (count.getAndIncrement() == timesOut) 3000 else headersMs)
            try {
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1)
                } else {
                    exchange.sendResponseHeaders(200, 0)
                    exchange.responseBody.flush()
                    Thread.sleep(bodyMs)
                    exchange.responseBody.write(body.toByteArray())
                }
            } catch (_: Exception) {
                // the client gave up
            } finally {
                exchange.close()
            }
        }
        server.start()
        servers += server
        val address = ServerResponse.ServerAddress("http://127.0.0.1:${server.address.port}/")
        address.server_status = "${address.address}status.txt"
        address.pingMin = pingMin
        return address
    }

    private fun best(vararg list: ServerResponse.ServerAddress): ServerResponse.ServerAddress? {
        val provider = object : ServersProvider {
            override var currentServer = list[0]
            override var servers: List<ServerResponse.ServerAddress>? = list.toList()
            override val serverTimes = mutableMapOf<String, Pair<String, Long>>()
        }
        return PingQuery().getBestPingServer(provider)
    }

    @Test
    fun mainStartPingsEveryServerTwiceAndKeepsTheBest() {
        TestSupport.setupProviders()
        val intent = TestSupport.splashToMainIntent()
        val provider = getDaggerAppComponent().serversProvider
        val (localhost, loopback) = provider.servers!!
        // a stale choice, which the pings must replace (localhost answers within its pingMin, 300 ms)
        provider.currentServer = loopback
        fun pings() = TestSupport.server.requests().let { r -> listOf("1", "2").map { n -> r.count { it == "GET /status/$n.txt" } } }
        val before = pings()
        val activity = Robolectric.buildActivity(NewMainActivity::class.java, intent).setup().get()
        TestSupport.waitUntil("the best server") { provider.currentServer.address == localhost.address }
        assertEquals(before.map { it + 2 }, pings())
        assertEquals(setOf(localhost.address, loopback.address), provider.serverTimes.keys)
        assertTrue(provider.serverTimes.values.all { it.first == "ok" })
        assertEquals(localhost.address, PrefsManager.getLastServerResponse(activity)!!.address)

        // every tenth tap on the favourite label shows the choice and the timings
        val label = activity.findViewById<View>(R.id.text_favourite)
        repeat(9) { label.performClick() }
        assertNull(ShadowToast.getTextOfLatestToast())
        label.performClick()
        val toast = ShadowToast.getTextOfLatestToast()
        assertTrue(toast, toast.startsWith("wybrany: ${localhost.address}\n"))
        assertTrue(toast, toast.contains("${localhost.address} : ${provider.serverTimes[localhost.address]!!.second}\n"))
        assertTrue(toast, toast.contains("${loopback.address} : "))
    }

    @Test
    fun onlyAnOkFirstLineWithinTwoSecondsCounts() {
        val ok = status("ok\n", headersMs = 600)
        // "FAIL", a 404 and an empty body are skipped however fast they are
        assertEquals(ok, best(status("FAIL\n"), status(null), status(""), ok))
        assertEquals(ok, best(status("okay\n"), ok))
        // each URL is asked twice and the faster answer kept: one ping that times out is forgiven
        val firstLate = status("ok\n", timesOut = 0)
        assertEquals(firstLate, best(firstLate, ok))
        val secondLate = status("ok\n", timesOut = 1)
        assertEquals(secondLate, best(secondLate, ok))
        // "ok" whose first line arrives after ~2600 ms (no single read waits 2000 ms) is too slow
        assertNull(best(status("ok\n", headersMs = 1300, bodyMs = 1300)))
        assertNull(best(status("FAIL\n")))
    }

    @Test
    fun aServerWithinItsPingMinIsTakenAtOnceOtherwiseTheFastestWithin100ms() {
        // the first answers in ~600 ms, under its own pingMin: taken although the next is faster
        val withinMin = status("ok\n", headersMs = 600, pingMin = 1500)
        val fast = status("ok\n")
        assertEquals(withinMin, best(withinMin, fast))
        // without pingMin the faster wins
        val slow = status("ok\n", headersMs = 600)
        assertEquals(fast, best(slow, fast))
        // a later server up to 100 ms slower replaces the best; one 400 ms slower does not
        val first = status("ok\n", headersMs = 500)
        val slightlySlower = status("ok\n", headersMs = 540)
        assertEquals(slightlySlower, best(first, slightlySlower))
        val muchSlower = status("ok\n", headersMs = 900)
        assertEquals(first, best(first, muchSlower))
    }
}
