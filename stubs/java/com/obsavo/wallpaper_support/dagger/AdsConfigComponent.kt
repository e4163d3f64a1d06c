/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.dagger),
 * written from its callers.
 */
package com.obsavo.wallpaper_support.dagger

import com.obsavo.android.dialogs.WPLogger
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider
import com.obsavo.wallpaper_support.ads.AdsTimeProvider

/** What a component that includes [AdsConfigModule] exposes. */
interface AdsConfigComponent {
    val adsPatternProvider: AdsPatternShowProvider
    val adsTimeProvider: AdsTimeProvider
    val logger: WPLogger
}
