/*
 * Checks, under Robolectric, the more-apps web page and the static ApplicationBase helpers for
 * network state, screen size, ids and intents. The web page test stores a server config in
 * StaticValues before it builds the activity. The other tests change shadowed system services,
 * then read the helpers back.
 */
package com.ixvovan.appcore

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.WindowManager
import android.webkit.WebView
import com.fenneza.hdwallpapersbycategory.AppSplashActivity
import com.google.gson.Gson
import com.ixvovan.core.StaticValues
import com.ixvovan.core.models.response.ServerResponse
import com.obsavo.android.dagger.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The more-apps page and the ApplicationBase helpers. */
@RunWith(RobolectricTestRunner::class)
class AppHelpersTest {

    /**
     * Stores a server config whose only field is moreAppAddress, builds the page and returns the
     * URL its WebView last loaded, first requiring that JavaScript is enabled.
     */
    private fun webPageUrl(moreAppAddress: String): String {
        StaticValues.setServerConfig(Gson().fromJson("{\"moreAppAddress\":\"$moreAppAddress\"}", ServerResponse::class.java))
        val page = Robolectric.buildActivity(ActivityWebPage::class.java).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        assertTrue(webView.settings.javaScriptEnabled)
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun moreAppsPageLoadsTheConfiguredAddressOrTheFallback() {
        assertEquals("https://more.example/apps", webPageUrl("https://more.example/apps"))
        // An empty moreAppAddress counts as absent, so the page loads a fixed fallback URL
        // carrying this app's package as app_id.
        assertEquals("https://cdn.more-apps.example/polecane.php?app_id=com.ixvovan.cracked_heart_background", webPageUrl(""))
    }

    @Test
    fun isOnlineFollowsTheActiveNetwork() {
        val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // With Robolectric's default active network the helper reports online.
        assertTrue(ApplicationBase.isOnline())
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING))
        // A network that is still connecting already counts as online.
        assertTrue(ApplicationBase.isOnline())
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        assertFalse(ApplicationBase.isOnline())
        // No active network at all must give false rather than throw.
        cm.setActiveNetworkInfo(null)
        assertFalse(ApplicationBase.isOnline())
    }

    @Test
    fun screenSizeInchesAndRoundedWidth() {
        val app = RuntimeEnvironment.getApplication()
        val display = shadowOf((app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay)
        // At 1080 x 1920 px and 400 dpi the diagonal is about 2203 px, and 2203 / 400 gives 5.51
        // inches.
        display.setRealWidth(1080); display.setRealHeight(1920); display.setXdpi(400f); display.setYdpi(400f)
        // Called after each display change so the getters below see the new size.
        ApplicationBase.screenInch()
        assertEquals(listOf(1080, 1920), ApplicationBase.getScreenSizeInPx().toList())
        // The width is rounded to a hundred, so 1080 gives 1100.
        assertEquals(1100, ApplicationBase.getScreenWidth())
        assertEquals(6, ApplicationBase.getScreenInch()) // 5.51 inches
        display.setRealWidth(1000); display.setRealHeight(1600); display.setXdpi(200f); display.setYdpi(200f)
        ApplicationBase.screenInch()
        assertEquals(1000, ApplicationBase.getScreenWidth())
        // A 1000 x 1600 display at 200 dpi has a diagonal of about 1887 px, or 9.43 inches, which
        // becomes 10, so the inch count is rounded up rather than to the nearest.
        assertEquals(10, ApplicationBase.getScreenInch()) // 9.43 inches
    }

    @Test
    fun idsAndIntents() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(7, ApplicationBase.getAppId())
        val id = ApplicationBase.getUniqueAppId()
        // The unique id is kept in shared preferences under UNIQUE_APP_ID, and a second call
        // returns that same value, not a new one.
        assertEquals(id, Store(app).sharedPreferences.getString("UNIQUE_APP_ID", null))
        assertEquals(id, ApplicationBase.getUniqueAppId())
        assertEquals("com.ixvovan.cracked_heart_background.itemsList", ApplicationBase.getMainIntent(app).action)
        assertEquals("com.ixvovan.cracked_heart_background.previewActivity", ApplicationBase.getPreviewIntent(app).action)
        val restart = ApplicationBase.getRestartIntent()
        assertEquals(AppSplashActivity::class.java.name, restart.component!!.className)
        // Flags are compared exactly, so the restart intent must carry these two and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }
}
