/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.ads),
 * written from its callers: the minimum break between two fullscreen ads.
 */
package com.obsavo.wallpaper_support.ads

import android.os.SystemClock
import com.obsavo.android.dialogs.WPLogger

/**
 * An ad may be shown when no ad was shown yet, or when at least [breakSeconds] have passed since
 * the last one; the ad gate calls [adShown] when it shows one.
 */
class AdsTimeProvider(private val logger: WPLogger) {
    var breakSeconds: Int = DEFAULT_BREAK_SECONDS
        private set

    /** SystemClock.elapsedRealtime() of the last ad shown, or null before the first one. */
    var lastShownAt: Long? = null
        private set

    fun changeDefaultBreak(seconds: Int) {
        breakSeconds = maxOf(0, seconds)
        logger.log("Ads break set to $breakSeconds s")
    }

    fun adShown() {
        lastShownAt = SystemClock.elapsedRealtime()
    }

    fun shouldBeShown(): Boolean {
        val last = lastShownAt
        val result = last == null || SystemClock.elapsedRealtime() - last >= breakSeconds * 1000L
        logger.log("Time provider: shouldBeShown=$result (break $breakSeconds s, last $last)")
        return result
    }

    companion object {
        const val DEFAULT_BREAK_SECONDS = 60
    }
}
