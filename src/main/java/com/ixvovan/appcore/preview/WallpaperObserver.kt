/*
 * Declares the observers a wallpaper preview host must expose: a registrant for Wallpaper changes
 * and two filterable buses that carry ActionValues for option choices and for events after
 * full-screen ads.
 */
package com.ixvovan.appcore.preview

import com.ixvovan.core.models.Wallpaper
import com.obsavo.operators.modernEventBus.EventBusRegistrant
import com.obsavo.operators.modernEventBus.FilterableEventBus
import com.obsavo.wallpaper_support.actions.ActionValues

interface WallpaperObserver {
    val wallpaperChangeObserver: EventBusRegistrant<Wallpaper>
    val wallpaperOptionObserver: FilterableEventBus<ActionValues>
    val afterFullAdsObserver: FilterableEventBus<ActionValues>
}
