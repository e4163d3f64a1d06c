/*
 * Drives DownloadAction with a current server whose templates point at the stub server, and
 * collects every propagated ActionValues in got. Each option maps to a URL template and a file
 * from the file manager. If that file already exists it is propagated at once with no request;
 * otherwise it is downloaded and then propagated, even when the download fails. DOWNLOAD and
 * DOWNLOAD_CARD come back with their ad state turned to AFTER, while the other options keep
 * theirs. Progress appears in one ProgressDialog, which propagate(Int?) opens, updates and closes.
 */
package com.ixvovan.appcore.preview.actions

import android.app.Activity
import android.app.ProgressDialog
import com.fenneza.hdwallpapersbycategory.TestSupport
import com.ixvovan.appcore.dagger.getDaggerAppComponent
import com.ixvovan.core.models.response.ServerResponse
import com.obsavo.operators.modernEventBus.EventPropagator
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadActionTest {
    /**
     * Address of the stub server; the templates below put [ID] into paths it serves.
     */
    private val base = "http://localhost:8187/"
    /**
     * Every event the action propagates, in arrival order; it is cleared before each check.
     */
    private val got = mutableListOf<ActionValues>()
    private lateinit var action: DownloadAction

    @Before
    fun setUp() {
        TestSupport.server
        TestSupport.setupProviders()
        // Only the download, set and share templates are set; the mapping test shows which option
        // reads which.
        getDaggerAppComponent().serversProvider.currentServer = ServerResponse.ServerAddress(base).apply {
            img_download = "${base}pic/4k/[ID].jpg"
            img_set = "${base}pic/fhd/[ID].jpg"
            // SHARE reads img_share and so fetches the mini picture, unlike SHARE_CARD, which uses
            // the 4k one.
            img_share = "${base}pic/mini/[ID].jpg"
        }
        // A bare activity is enough to host the action and its dialog.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        action = DownloadAction(activity, object : EventPropagator<ActionValues> {
            override fun propagate(event: ActionValues) {
                got += event
            }
        })
    }

    /**
     * Counts picture requests for the id under any size folder.
     */
    private fun picRequests(id: Int) = TestSupport.server.requests().count { it.startsWith("GET /pic/") && it.endsWith("/$id.jpg") }

    @Test
    fun eachOptionHasItsUrlAndFileAndAnExistingFileIsReused() {
        val files = getDaggerAppComponent().fileManager
        val expected = mapOf(
            SHARE to ("${base}pic/mini/71.jpg" to files.getShareFile("71")),
            SET_WALLPAPER to ("${base}pic/fhd/71.jpg" to files.getDownloadCacheFile("71")),
            SET_ON_LOCKSCREEN to ("${base}pic/fhd/71.jpg" to files.getDownloadCacheFile("71")),
            SET_BY_SYSTEM_INTENT to ("${base}pic/fhd/71.jpg" to files.getSetAsFile("71")),
            DOWNLOAD to ("${base}pic/4k/71.jpg" to files.getDownloadedWallpaperFile("71")),
            DOWNLOAD_CARD to ("${base}pic/4k/71.jpg" to files.getDownloadedWallpaperFile("71")),
            SHARE_CARD to ("${base}pic/4k/71.jpg" to files.getDownloadedWallpaperFile("71")),
        )
        for ((option, urlAndFile) in expected) {
            val (url, file) = urlAndFile
            val values = ActionValues(71, option, null, AdAvailableOption.BEFORE)
            // The URL is derived without running the action.
            assertEquals(option.name, url, action.wallpaperDownloadAddressProvider(values))
            // Creating the file beforehand makes the action take its no-download path.
            file.parentFile!!.mkdirs()
            file.writeText("kept")
            got.clear()
            action.execute(values)
            // the file on disk goes on at once; plain downloads turn to AFTER, the rest keep their state
            val afterState = if (option == DOWNLOAD || option == DOWNLOAD_CARD) AdAvailableOption.AFTER else AdAvailableOption.BEFORE
            // The propagated values equal the input with the file filled in; SHARE_CARD uses the
            // 4k URL yet keeps BEFORE.
            assertEquals(option.name, listOf(values.copy(file = file, adState = afterState)), got)
            // The existing file is not overwritten.
            assertEquals("kept", file.readText())
            file.delete()
        }
        // No option downloaded anything for id 71.
        assertEquals(0, picRequests(71))

        got.clear()
        val nothing = ActionValues(0, DOWNLOAD, null, AdAvailableOption.BEFORE)
        // Id 0 is passed on untouched, as the same instance, with no file and no request.
        action.execute(nothing)
        assertSame(nothing, got.single())
        assertEquals(0, picRequests(0))
    }

    @Test
    fun downloadFetchesTheFileAndAFailureStillAnswers() {
        action.execute(ActionValues(72, SET_BY_SYSTEM_INTENT, null, AdAvailableOption.BEFORE))
        TestSupport.waitUntil("the downloaded file") { got.isNotEmpty() }
        val file = getDaggerAppComponent().fileManager.getSetAsFile("72")
        // SET_BY_SYSTEM_INTENT keeps BEFORE and points at the set-as file.
        assertEquals(ActionValues(72, SET_BY_SYSTEM_INTENT, file, AdAvailableOption.BEFORE), got.single())
        assertTrue(file.length() > 0)
        assertTrue(TestSupport.server.requests().contains("GET /pic/fhd/72.jpg"))
        // The progress dialog is closed once the download ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // a 404 still propagates, with the file the option maps to (absent)
        got.clear()
        // Points only the download template at a path that answers 404.
        getDaggerAppComponent().serversProvider.currentServer.img_download = "${base}missing/[ID].jpg"
        action.execute(ActionValues(73, DOWNLOAD, null, AdAvailableOption.BEFORE))
        TestSupport.waitUntil("the failed download's answer") { got.isNotEmpty() }
        val missing: File = getDaggerAppComponent().fileManager.getDownloadedWallpaperFile("73")
        // Even on failure the option's file is filled in and the ad state turns to AFTER, though
        // no file exists.
        assertEquals(ActionValues(73, DOWNLOAD, missing, AdAvailableOption.AFTER), got.single())
        assertFalse(missing.exists())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun twoDownloadsAtOnceEachAnswerWithTheirOwnValues() {
        val files = getDaggerAppComponent().fileManager
        action.execute(ActionValues(74, DOWNLOAD, null, AdAvailableOption.BEFORE))
        action.execute(ActionValues(75, SET_BY_SYSTEM_INTENT, null, AdAvailableOption.BEFORE))
        // Compared as a set because the two may finish in either order; each answer must carry its
        // own id, option and file.
        TestSupport.waitUntil("both downloads") { got.size == 2 }
        assertEquals(setOf(ActionValues(74, DOWNLOAD, files.getDownloadedWallpaperFile("74"), AdAvailableOption.AFTER),
            ActionValues(75, SET_BY_SYSTEM_INTENT, files.getSetAsFile("75"), AdAvailableOption.BEFORE)), got.toSet())
    }

    @Test
    fun progressOpensUpdatesAndClosesOneDialog() {
        // Progress 0 opens the dialog.
        action.propagate(0)
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(dialog.isShowing)
        // A second 0 while the dialog is showing reuses it rather than opening another.
        action.propagate(0)
        assertSame(dialog, ShadowDialog.getLatestDialog())
        action.propagate(40)
        assertEquals(40, dialog.progress)
        // Progress 100 closes the dialog.
        action.propagate(100)
        assertFalse(dialog.isShowing)
        // Once the dialog is closed, 0 opens a new one.
        action.propagate(0)
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second !== dialog && second.isShowing)
        // Null closes the dialog too.
        action.propagate(null)
        assertFalse(second.isShowing)
    }
}
