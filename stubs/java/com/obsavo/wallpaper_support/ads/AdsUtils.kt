/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.ads),
 * written from its callers. A plain stand-in for the ads SDK initialisation: no ad network is
 * reached; it only records that it was initialised.
 */
package com.obsavo.wallpaper_support.ads

import android.app.Activity
import android.util.Log

object AdsUtils {
    @Volatile
    var isInitialized: Boolean = false
        private set

    fun initialize(activity: Activity) {
        if (!isInitialized) {
            isInitialized = true
            Log.i("AdsUtils", "Ads SDK stand-in initialised for ${activity.packageName}")
        }
    }
}
