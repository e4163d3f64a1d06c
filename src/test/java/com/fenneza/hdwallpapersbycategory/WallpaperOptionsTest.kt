/*
 * Drives each option button of the first page of the "new" list through the download and the ad
 * gate to its visible result. mainAndPage opens the main screen and finds the page labelled 1/12.
 * runUntil polls with a 50 ms clock step each round, because the gate and the overlays wait on
 * delayed posts. Results are read from the shared server's request log by exact path and from the
 * files the Dagger fileManager names. Robolectric's shadows of the activity and WallpaperManager
 * and the was-set overlay views supply the rest. The @Before step clears FileProvider's static
 * root cache so URIs resolve against this test's folders.
 */
package com.fenneza.hdwallpapersbycategory

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.ixvovan.appcore.dagger.getDaggerAppComponent
import com.ixvovan.core.StaticValues
import com.obsavo.wallpaper_support.files.GenericFileProvider
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.getRealDeviceSizeInPixels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.io.File
import com.ixvovan.appcore.R as CoreR

/** A page's option buttons through the ad gate and the download to their result. */
@RunWith(RobolectricTestRunner::class)
class WallpaperOptionsTest {

    /** Lets the main looper's clock run on (the ad gate and the overlays wait on it) until [condition]. */
    private fun runUntil(what: String, condition: () -> Boolean) = TestSupport.waitUntil(what, 20000, 50, condition)

    /** The uri of a downloaded [file] (which must hold the picture) through the app's FileProvider. */
    private fun uriOf(file: File): Uri {
        // A missing or empty file has length 0, so the test fails here before a URI is built for a
        // file that was never downloaded.
        assertTrue("$file holds the picture", file.length() > 0)
        return GenericFileProvider.getUriForFile(TestSupport.app, file)!!
    }

    @Before
    fun forgetFileProviderRoots() {
        // FileProvider caches its roots statically; Robolectric gives every test new app folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Matches the whole line, so other sizes of the same picture (mini, fhd, 4k) are counted
     * apart.
     */
    private fun requests(path: String) = TestSupport.server.requests().count { it == "GET $path" }

    /** The main screen and the view of its first page (wallpaper 1 of the new list). */
    private fun mainAndPage(): Pair<NewMainActivity, View> {
        val main = TestSupport.startMain().get()
        var page: WallpaperPreviewFragment? = null
        TestSupport.waitUntil("the first page") {
            // Finds the page by its label rather than its tag, and skips pages whose view has not
            // been created.
            page = main.supportFragmentManager.findFragmentByTag("new")?.childFragmentManager?.fragments
                ?.filterIsInstance<WallpaperPreviewFragment>()
                ?.firstOrNull { it.view != null && it.getBinding().elementIndex.text.toString() == "1/12" }
            page != null
        }
        return main to page!!.requireView()
    }

    /** The chooser the flow started for a result (other activities started for a result are skipped). */
    private fun nextChooser(main: Activity): ShadowActivity.IntentForResult {
        var started: ShadowActivity.IntentForResult? = null
        runUntil("a chooser started for a result") {
            // Each read consumes the next recorded start, so any start that is not a chooser is
            // dropped while polling.
            started = shadowOf(main).nextStartedActivityForResult
            started?.intent?.action == Intent.ACTION_CHOOSER
        }
        return started!!
    }

    /**
     * Both parts must hold: the first overlay view is visible and the second shows the after-set
     * text. The same text view carries the after-download message in the download test, so the
     * text check keeps the two apart.
     */
    private fun wasSetShown(main: Activity) = main.findViewById<View>(R.id.was_set_1).visibility == View.VISIBLE &&
        main.findViewById<TextView>(R.id.was_set_2).text.toString() == main.getString(CoreR.string.toast_after_set)

    @Test
    fun downloadSavesTheFileAndShowsTheAfterDownloadOverlay() {
        // The download fetches the 4k picture. The count is taken before because the server log is
        // shared across tests.
        val before = requests("/pic/4k/1.jpg")
        val (main, page) = mainAndPage()
        page.findViewById<View>(R.id.btn_download).performClick()
        val overlay = main.findViewById<View>(R.id.was_download_3)
        runUntil("the after-download overlay") { overlay.visibility == View.VISIBLE }
        assertTrue(requests("/pic/4k/1.jpg") > before)
        // The file saved under id 1 must be non-empty, and a media-scanner broadcast must announce
        // it.
        assertTrue(getDaggerAppComponent().fileManager.getDownloadedWallpaperFile("1").length() > 0)
        assertEquals(main.getString(CoreR.string.after_download_snackbar_message),
            main.findViewById<TextView>(R.id.was_set_2).text.toString())
        assertTrue(shadowOf(TestSupport.app).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE })
        // Tapping the overlay views the saved file; its URI ends with the id's file name, /1.jpg.
        overlay.performClick()
        val gallery = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, gallery.action)
        assertTrue(gallery.data.toString().endsWith("/1.jpg"))
    }

    @Test
    fun shareSendsTheFileWithTheTextThenRunsTheAfterShareAd() {
        val before = requests("/pic/fhd/1.jpg")
        val (main, page) = mainAndPage()
        // StaticValues is process-wide, so the share state is saved here and restored in the
        // finally block.
        val shareState = StaticValues.adsShareState
        StaticValues.adsShareState = AdAvailableOption.AFTER // so the after-share pass shows an ad
        try {
            page.findViewById<View>(R.id.btn_share).performClick()
            val started = nextChooser(main)
            // Sharing fetches the fhd picture.
            assertTrue(requests("/pic/fhd/1.jpg") > before)
            val send = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(main.getString(CoreR.string.share_text) + " -\n https://play.google.com/store/apps/details?id=" +
                main.packageName, send.getStringExtra(Intent.EXTRA_TEXT))
            // The stream must be the FileProvider URI of the share file for id 1.
            assertEquals(uriOf(getDaggerAppComponent().fileManager.getShareFile("1")), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
            val adsBackground = main.findViewById<View>(R.id.adsBackground)
            // No ad shows while the chooser is open. Delivering RESULT_OK runs the after-share
            // pass, which shows the ads background.
            assertNotEquals(View.VISIBLE, adsBackground.visibility)
            shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
            assertEquals(View.VISIBLE, adsBackground.visibility)
        } finally {
            StaticValues.adsShareState = shareState
        }
    }

    @Test
    fun setWallpaperCropsTheFileToTheScreenForHomeAndLock() {
        val before = requests("/pic/fhd/1.jpg")
        val (main, page) = mainAndPage()
        val wallpapers = shadowOf(WallpaperManager.getInstance(main))
        page.findViewById<View>(R.id.btn_set_main_screen).performClick()
        runUntil("the was-set overlay") { wasSetShown(main) }
        val afterHome = requests("/pic/fhd/1.jpg")
        assertTrue(afterHome > before)
        // The home bitmap must match the real screen size in pixels, e.g. a 1080x2340 screen gives
        // a 1080x2340 bitmap, so the picture is cropped to the screen.
        val screen = main.getRealDeviceSizeInPixels()
        val home = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        assertEquals(screen.x to screen.y, home.width to home.height)
        assertEquals(View.GONE, main.findViewById<View>(R.id.progress_view).visibility)

        // The overlay must hide first; otherwise the lock-screen check could pass on the home
        // overlay that is still showing.
        runUntil("the overlay to hide") { !wasSetShown(main) }
        page.findViewById<View>(R.id.btn_set_lock_screen).performClick()
        runUntil("the lock-screen wallpaper") { wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null && wasSetShown(main) }
        // The request count is the same as after home, because the fhd file downloaded for home
        // serves the lock screen too.
        assertEquals(afterHome, requests("/pic/fhd/1.jpg")) // the cached file is reused
    }

    @Test
    fun setThroughTheSystemStartsSetAsAndEitherResultShowsWasSet() {
        val (main, page) = mainAndPage()
        // Both a cancel and an OK from the system's set-as screen must end with the was-set
        // overlay.
        for (result in listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK)) {
            // Waits out the previous round's overlay, so the overlay seen in this round is a new
            // one.
            runUntil("the overlay to be hidden") { !wasSetShown(main) }
            page.findViewById<View>(R.id.btn_set_system).performClick()
            val started = nextChooser(main)
            val attach = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.action)
            // ATTACH_DATA must carry the FileProvider URI of the set-as file as its data.
            assertEquals(uriOf(getDaggerAppComponent().fileManager.getSetAsFile("1")), attach.data)
            assertTrue(!wasSetShown(main))
            shadowOf(main).receiveResult(started.intent, result, null)
            runUntil("the was-set overlay after $result") { wasSetShown(main) }
        }
    }
}
