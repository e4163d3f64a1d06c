/*
 * Covers push registration and the settings popup of the main screen. The first test points the
 * wpnotification.server property at the shared server and grants the notification permission the
 * activity asked for on start. It then waits for a new registration request and checks its query
 * parameters. The @After step removes the property. The second test opens the popup through the
 * test button and calls its listener for the clear, consents, privacy policy and contact items. It
 * checks preferences, files, favourites and the started intents.
 */
package com.fenneza.hdwallpapersbycategory

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.WebView
import android.widget.PopupMenu
import com.ixvovan.appcore.ApplicationBase
import com.ixvovan.appcore.R
import com.ixvovan.appcore.dagger.getDaggerAppComponent
import com.ixvovan.appcore.managers.FavoritesManager
import com.ixvovan.core.models.Wallpaper
import com.obsavo.android.dagger.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.util.Locale

/** Push registration and the settings menu on the main screen. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {

    @After
    fun clearServerSetting() {
        // System properties outlive a test in the same JVM, so the server address is removed after
        // each test.
        System.clearProperty("wpnotification.server")
    }

    @Test
    fun grantedNotificationPermissionRegistersThePushToken() {
        System.setProperty("wpnotification.server", "http://localhost:8187")
        val main = TestSupport.startMain().get()
        // The activity's start requested POST_NOTIFICATIONS alone. The request is answered by
        // calling onRequestPermissionsResult with the recorded request code.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Counts registration lines already in the shared log; drop(before) later skips them, so
        // only a request made after the grant is found.
        val before = TestSupport.server.requests().count { it.contains("/andro/powiadomienia_push.php") }
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        var line: String? = null
        TestSupport.waitUntil("the push registration") {
            line = TestSupport.server.requests().filter { it.contains("/andro/powiadomienia_push.php") }
                .drop(before).firstOrNull()
            line != null
        }
        val token = pl.obsavo.notifications.WPNotification.getToken(main)
        // Splits the query after '?' into name-to-value pairs; if a name repeats, associate keeps
        // its last value.
        val query = line!!.substringAfter('?').split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        assertEquals("dodaj", query["opcja"])
        assertEquals("7", query["applicationId"])
        assertEquals(token, query["tokenFCM"])
        assertEquals(ApplicationBase.getUniqueAppId(), query["id_tel"])
        // godzina must be two digits, a colon and two digits; the value itself is the failure
        // message.
        assertTrue(query["godzina"]!!, query["godzina"]!!.matches(Regex("\\d\\d:\\d\\d")))
        assertEquals(Locale.getDefault().toString(), query["jezyk"])
    }

    private fun menuClick(main: NewMainActivity, itemId: Int) {
        main.findViewById<android.view.View>(com.fenneza.hdwallpapersbycategory.R.id.testButton).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // The listener must return true, which signals the item was handled.
        assertTrue(shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId)))
    }

    @Test
    fun settingsMenuClearsDataAndOpensConsentPolicyAndContact() {
        val main = TestSupport.startMain().get()
        val prefs = Store(main).sharedPreferences
        shadowOf(main).clearNextStartedActivities() // the permission request

        // clear all data: the unique id, the temporary files, every favourite
        ApplicationBase.getUniqueAppId()
        assertTrue(prefs.contains("UNIQUE_APP_ID"))
        FavoritesManager.addToFavorites(Wallpaper(5, 0, 0, 0, 0, 0))
        // Creates the share file for wallpaper 5, with its folder, so clear has a temporary file
        // to delete.
        val cached = getDaggerAppComponent().fileManager.getShareFile("5")
        cached.parentFile!!.mkdirs()
        cached.writeText("x")
        menuClick(main, R.id.menu_clear)
        assertFalse(prefs.contains("UNIQUE_APP_ID"))
        assertFalse(cached.exists())
        assertFalse(FavoritesManager.isFavorite(5))

        // the consent form records the choice again
        prefs.edit().putBoolean("ump_consent_obtained", false).commit()
        menuClick(main, R.id.menu_consents)
        assertTrue(prefs.getBoolean("ump_consent_obtained", false))

        // the privacy policy screen shows the raw HTML with the app name put in
        menuClick(main, R.id.menu_privacy_policy)
        val policyIntent = shadowOf(main).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, policyIntent.component!!.className)
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, policyIntent).setup().get()
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call; its data and
        // MIME type are checked.
        val loaded = shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals("text/html", loaded.mimeType)
        assertTrue(loaded.data.contains("Privacy policy of Cracked Heart Wallpapers"))
        // No placeholder may remain once the app name is put in.
        assertFalse(loaded.data.contains("[app_namespace]"))

        // contact: a chooser over a mailto intent
        menuClick(main, R.id.menu_contact)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
    }
}
