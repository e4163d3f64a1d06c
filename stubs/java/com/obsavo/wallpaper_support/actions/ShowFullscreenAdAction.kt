/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.actions),
 * written from its callers: the fullscreen-ad gate. No ad network is reached: "showing" an ad is
 * logged and counted, and the time provider is told.
 */
package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import com.obsavo.android.dagger.DaggerProvider
import com.obsavo.android.dialogs.WPLogger
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.ads.AdsTimeProvider
import com.obsavo.wallpaper_support.dagger.AdsConfigComponent
import com.obsavo.wallpaper_support.helpers.WallpaperOption

/**
 * For each [ActionValues]: when [shouldShow] says so and an ad is loaded, shows the black
 * background, waits [waitTime] ms (the caller shows its before-ads message then), shows the ad,
 * hides the background and calls [afterAd]; otherwise calls [afterAd] at once.
 * An ad gets loaded by [load] only after [setCanBeLoaded] allowed it.
 */
class ShowFullscreenAdAction(
    private val activity: Activity,
    @StringRes private val adUnitStringRes: Int,
    private val shouldShow: (ActionValues) -> Boolean,
    private val afterAd: (ActionValues) -> Unit,
    private val waitTime: (WallpaperOption) -> Long,
    private val logger: WPLogger,
    private val showBlackBackground: (Boolean) -> Unit
) : ParametrizedAction<ActionValues> {
    private val handler = Handler(Looper.getMainLooper())

    var canBeLoaded: Boolean = false
        private set
    var isLoaded: Boolean = false
        private set

    /** How many ads this gate has shown. */
    var shownCount: Int = 0
        private set

    fun setCanBeLoaded(canBeLoaded: Boolean) {
        this.canBeLoaded = canBeLoaded
        if (!canBeLoaded) isLoaded = false
    }

    fun load() {
        if (canBeLoaded && !isLoaded) {
            isLoaded = true
            logger.log("Fullscreen ad loaded (${adUnitName()})")
        } else if (!canBeLoaded) {
            logger.log("Fullscreen ad may not be loaded yet")
        }
    }

    override fun execute(param: ActionValues) {
        if (shouldShow(param) && isLoaded) {
            val wait = maxOf(0L, waitTime(param.option))
            showBlackBackground(true)
            handler.postDelayed({ showAd(param) }, wait)
        } else {
            afterAd(param)
        }
    }

    private fun showAd(param: ActionValues) {
        if (activity.isFinishing) {
            logger.log("Activity finishing; the ad for $param is dropped")
            return
        }
        isLoaded = false
        shownCount++
        logger.log("Fullscreen ad shown (${adUnitName()}) for ${param.option}/${param.adState}, #$shownCount")
        timeProvider()?.adShown()
        showBlackBackground(false)
        afterAd(param)
        // The next ad is fetched once this one is closed.
        load()
    }

    private fun adUnitName(): String = try {
        activity.getString(adUnitStringRes)
    } catch (e: Exception) {
        adUnitStringRes.toString()
    }

    private fun timeProvider(): AdsTimeProvider? = try {
        (DaggerProvider.baseComponent as? AdsConfigComponent)?.adsTimeProvider
    } catch (e: Exception) {
        null
    }
}
