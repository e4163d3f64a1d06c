package com.fenneza.hdwallpapersbycategory

import android.app.Activity
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.ixvovan.appcore.dagger.getDaggerAppComponent
import com.obsavo.wallpaper_support.helpers.getRealDeviceSizeInPixels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.server.HostLauncher

/** One page of the new list: its image request, the button menu, the lock-screen button. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {

    /**
     * Robolectric never reports the window as shown to the app, so views keep window visibility GONE
     * and Fresco's drawable stays hidden, which stops the fetch: the host shows it, as the system would.
     */
    private fun showWindow(activity: Activity) {
        HostLauncher.Boot.showWindow(activity)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pageLoadsItsImageAndOpensAndClosesTheMenu() {
        fun fetches() = TestSupport.server.requests().count { it == "GET /pic/mini/1.jpg" }
        val before = fetches()
        val activity = TestSupport.startMain().get()
        showWindow(activity)
        var page: WallpaperPreviewFragment? = null
        TestSupport.waitUntil("the first page") {
            val list = activity.supportFragmentManager.findFragmentByTag("new") as? WallpapersPreviewFragment
            page = list?.childFragmentManager?.findFragmentByTag("f0") as? WallpaperPreviewFragment
            page?.view != null
        }
        val binding = page!!.getBinding()

        // the first wallpaper of "new" has id 1; Fresco fetches it in the background
        TestSupport.waitUntil("the image request") { fetches() > before }
        val image = binding.root.findViewById<SimpleDraweeView>(R.id.my_image_view)
        val request = image.controller.toString()
        val url = getDaggerAppComponent().serversProvider.currentServer.getWallpaperMax(1)
        assertTrue(request, request.contains("uri=$url,"))
        val screen = getRealDeviceSizeInPixels(activity)
        // sdk 35 decodes at 0.9 of the screen
        assertTrue(request, request.contains("resizeOptions=${(screen.x * 0.9f).toInt()}x${(screen.y * 0.9f).toInt()}"))

        // the menu starts closed; the toggle opens and closes the buttons
        val buttons = listOf(binding.btnShare, binding.btnDownload, binding.btnSetMainScreen,
            binding.btnSetLockScreen, binding.btnSetSystem, binding.btnFavourite)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(buttons.all { it.alpha == 0f })
        binding.btnOptions.performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(binding.btnOptions.isSelected)
        assertTrue(buttons.all { it.alpha == 1f && it.visibility == View.VISIBLE })
        // the opened row lies inside the screen, the toggle whole at its left
        val width = activity.window.decorView.width
        for (button in buttons + binding.btnOptions) {
            val at = IntArray(2).also { button.getLocationOnScreen(it) }
            assertTrue("${button.id} at ${at[0]}", at[0] >= 0 && at[0] + button.width <= width)
        }
        binding.btnOptions.performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(binding.btnOptions.isSelected)
        assertTrue(buttons.all { it.alpha == 0f })
        // API 35 >= 24: the lock-screen button takes part
        assertEquals(View.VISIBLE, binding.btnSetLockScreen.visibility)
    }
}
