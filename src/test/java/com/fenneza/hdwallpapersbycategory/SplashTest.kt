/*
 * Checks the application start and the splash screen against the shared server. One test inspects
 * the process-wide state the application sets up: the Dagger component, the category id, Fresco,
 * the screen size and the ActiveAndroid table. Another follows the splash to the main screen's
 * intent and checks the config it stored in WallpaperHolder and StaticValues. The rest cover the
 * preloader GIF and the no-network and failed-config paths, where the server is stopped and
 * restarted in a finally block. The last covers the category path, which is timed by real sleep
 * and the main looper's clock.
 */
package com.fenneza.hdwallpapersbycategory

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.facebook.drawee.backends.pipeline.Fresco
import com.ixvovan.appcore.ApplicationBase
import com.ixvovan.appcore.R
import com.ixvovan.appcore.dagger.getDaggerAppComponent
import com.ixvovan.appcore.managers.FavoritesManager
import com.ixvovan.core.StaticValues
import com.ixvovan.core.communication.wallpapers.WallpaperHolder
import com.ixvovan.core.models.Wallpaper
import com.obsavo.android.dagger.DaggerProvider
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun appStartSetsUpTheWholeProcess() {
        val app = TestSupport.app
        assertTrue(app is AppBase)
        // The app's component must be the very instance that the shared DaggerProvider hands out.
        assertSame(app.daggerComponent, DaggerProvider.baseComponent)
        assertEquals(7, StaticValues.AppCategoryId)
        assertTrue(Fresco.hasBeenInitialized())
        assertNotNull(ApplicationBase.getScreenSizeInPx())
        // the ActiveAndroid table answers
        FavoritesManager.addToFavorites(Wallpaper(42, 0, 0, 0, 0, 0))
        assertTrue(FavoritesManager.isFavorite(42))
    }

    @Test
    fun splashLoadsTheConfigAndOpensTheMainScreen() {
        val intent = TestSupport.splashToMainIntent()
        assertEquals("com.ixvovan.cracked_heart_background.itemsList", intent.action)
        assertEquals(12, WallpaperHolder.getWallpapersFor("new")!!.size)
        // Compared as a list, so the top ids must come in this order, not just as the same
        // members.
        assertEquals(listOf(3, 7, 1, 12, 5, 9, 2, 10), WallpaperHolder.getWallpapersFor("top")!!.map { it.id })
        assertEquals(5, StaticValues.fullAdsInterval)
        assertEquals(AdAvailableOption.AFTER, StaticValues.downloadAdsState)
        assertEquals("http://localhost:8187/", getDaggerAppComponent().serversProvider.currentServer.address)
        assertTrue(TestSupport.server.requests().any { it.startsWith("GET /config") })
    }

    @Test
    fun splashShowsThePreloaderGif() {
        // Reading the property starts the shared server before the splash asks it for the config.
        TestSupport.server
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup().get()
        val preloader = splash.findViewById<ImageView>(R.id.preloader)
        TestSupport.waitUntil("the preloader gif") { preloader.drawable is GifDrawable }
    }

    @Test
    fun offlineSplashShowsTheMessageAndRetries() {
        val server = TestSupport.server
        server.stop()
        val cm = TestSupport.app.getSystemService(ConnectivityManager::class.java)
        // With the server stopped and no active network, the splash must show its no-internet
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup()
        // The finally block restarts the server even on timeout, because later tests rely on it.
        try {
            TestSupport.waitUntil("the no-internet message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        } finally {
            server.start()
        }
        // Calling the network callback directly acts as a reconnect; with the server back, the
        // splash goes on to start the main screen.
        splash.get().onNetworkConnect()
        TestSupport.waitUntil("the main screen after the retry") { shadowOf(splash.get()).nextStartedActivity != null }
    }

    @Test
    fun onlineSplashWhoseTwoConfigAddressesFailShowsTheMessageAndRefreshRetries() {
        val server = TestSupport.server
        // The network is left as it is here, so only the stopped server makes the config load
        // fail.
        server.stop()
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup()
        try {
            TestSupport.waitUntil("the message after both addresses failed") { ShadowDialog.getLatestDialog()?.isShowing == true }
        } finally {
            server.start()
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestSupport.waitUntil("the main screen after refresh") { shadowOf(splash.get()).nextStartedActivity != null }
    }

    @Test
    fun categoryPathOpensTheMainScreenFiveSecondsAfterLoading() {
        // Category id 0 sends the splash down its category path instead of using the id set at
        // start.
        StaticValues.AppCategoryId = 0
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup().get()
        // the local repository takes two seconds on its own thread, then the main screen waits five
        Thread.sleep(2500)
        ShadowLooper.idleMainLooper()
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        // Moving the looper clock on by five seconds fires the delayed start of the main screen,
        // after which the splash is finishing.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals("com.ixvovan.cracked_heart_background.itemsList", shadowOf(splash).nextStartedActivity.action)
        assertTrue(splash.isFinishing)
    }
}
