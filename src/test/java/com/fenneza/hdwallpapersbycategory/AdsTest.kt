package com.fenneza.hdwallpapersbycategory

import android.view.View
import com.google.android.ump.UserMessagingPlatform
import com.ixvovan.core.StaticValues
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.ads.AdsUtils
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.AdAvailableOption.AFTER
import com.obsavo.wallpaper_support.helpers.AdAvailableOption.BEFORE
import com.obsavo.wallpaper_support.helpers.AdAvailableOption.BOTH
import com.obsavo.wallpaper_support.helpers.AdAvailableOption.OFF
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption.DOWNLOAD
import com.obsavo.wallpaper_support.helpers.WallpaperOption.DOWNLOAD_CARD
import com.obsavo.wallpaper_support.helpers.WallpaperOption.JUST_SHOW_CARD
import com.obsavo.wallpaper_support.helpers.WallpaperOption.JUST_SHOW_WALLPAPER
import com.obsavo.wallpaper_support.helpers.WallpaperOption.SET_BY_SYSTEM_INTENT
import com.obsavo.wallpaper_support.helpers.WallpaperOption.SET_ON_LOCKSCREEN
import com.obsavo.wallpaper_support.helpers.WallpaperOption.SET_WALLPAPER
import com.obsavo.wallpaper_support.helpers.WallpaperOption.SHARE
import com.obsavo.wallpaper_support.helpers.WallpaperOption.SHARE_CARD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Consent, the fullscreen-ad gate of the main screen and its time / pattern providers. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /** The main screen once consent let the ads start (AdsUtils is process-wide: start it afresh). */
    private fun mainWithAds(): NewMainActivity {
        AdsUtils::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }.setBoolean(null, false)
        val activity = TestSupport.startMain().get()
        TestSupport.waitUntil("consent and the ads start") { AdsUtils.isInitialized }
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds())
        return activity
    }

    private fun NewMainActivity.adShowing() = findViewById<View>(R.id.adsBackground).visibility == View.VISIBLE

    /** Sends [values] into the gate as the app does; true when it shows an ad (then lets the ad run). */
    private fun NewMainActivity.gateShows(values: ActionValues): Boolean {
        wallpaperOptionObserver.propagate(values)
        val shown = adShowing()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(adShowing())
        return shown
    }

    @Test
    fun consentStartsAdsAndEveryFifthPageSelectionShowsOne() {
        val activity = mainWithAds()
        var list: WallpapersPreviewFragment? = null
        TestSupport.waitUntil("the new list") {
            list = activity.supportFragmentManager.findFragmentByTag("new") as? WallpapersPreviewFragment
            list?.isResumed == true
        }
        val next = list!!.binding.btnNext
        val message = activity.findViewById<View>(R.id.ads_before)
        // the first page's selection counts: three more leave fullAdsInterval (5) unmet
        repeat(3) { next.performClick(); ShadowLooper.idleMainLooper() }
        assertFalse(activity.adShowing())
        next.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.adShowing())
        assertEquals(View.VISIBLE, message.visibility)
        // the black background stays for adsBeforeMessageTime (1500 ms), then the ad runs; the
        // message hides 500 ms later
        var waited = 0
        while (activity.adShowing() && waited < 3000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); waited += 50 }
        assertFalse(activity.adShowing())
        assertNotNull(activity.adsTimeProvider.lastShownAt)
        assertEquals(View.VISIBLE, message.visibility)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, message.visibility)
    }

    @Test
    fun gateMatchesEachOptionWithItsConfiguredStateAndBothTakesEitherPhase() {
        val activity = mainWithAds()
        // the time and pattern providers always agree here: only the option -> state rule decides
        activity.adsTimeProvider.changeDefaultBreak(0)
        activity.adsPatternShowProvider.changePattern("1")
        fun config(download: AdAvailableOption, set: AdAvailableOption, share: AdAvailableOption) {
            StaticValues.downloadAdsState = download
            StaticValues.adsSetState = set
            StaticValues.adsShareState = share
        }
        // a download option BEFORE with a file starts no operation after the gate
        fun shows(option: WallpaperOption, state: AdAvailableOption) =
            activity.gateShows(ActionValues(1, option, if (state == BEFORE) File("unused.jpg") else null, state))
        val options = listOf(DOWNLOAD, DOWNLOAD_CARD, SET_WALLPAPER, SET_ON_LOCKSCREEN, SET_BY_SYSTEM_INTENT, SHARE, SHARE_CARD)
        fun afterAds() = options.filter { shows(it, AFTER) }

        config(AFTER, OFF, OFF)
        assertEquals(listOf(DOWNLOAD, DOWNLOAD_CARD), afterAds())
        assertFalse(shows(DOWNLOAD, BEFORE))
        config(OFF, AFTER, OFF)
        assertEquals(listOf(SET_WALLPAPER, SET_ON_LOCKSCREEN, SET_BY_SYSTEM_INTENT), afterAds())
        config(OFF, OFF, AFTER)
        assertEquals(listOf(SHARE, SHARE_CARD), afterAds())
        // the preview always expects BEFORE; the preview card never gets an ad
        assertTrue(shows(JUST_SHOW_WALLPAPER, BEFORE))
        assertFalse(shows(JUST_SHOW_WALLPAPER, AFTER))
        assertFalse(shows(JUST_SHOW_CARD, BEFORE))

        config(BOTH, BOTH, BOTH)
        assertEquals(options, afterAds())
        assertTrue(shows(DOWNLOAD, BEFORE))
        assertTrue(shows(DOWNLOAD_CARD, BEFORE))
        assertFalse(shows(DOWNLOAD, OFF))
        assertFalse(shows(JUST_SHOW_WALLPAPER, AFTER))
    }

    @Test
    fun gateKeepsTheTimeBreakAndWalksThePattern() {
        // the config: a 60 s break and the pattern "1,0,0"
        val activity = mainWithAds()
        val preview = ActionValues(0, JUST_SHOW_WALLPAPER, null, BEFORE)
        assertTrue(activity.gateShows(preview))
        // within the break no ad, and the pattern is not read
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS)
        assertFalse(activity.gateShows(preview))
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        assertEquals(listOf(false, false, true), List(3) { activity.gateShows(preview) })
        assertFalse(activity.gateShows(preview))
    }
}
