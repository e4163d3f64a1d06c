/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.actions),
 * written from its callers.
 */
package com.obsavo.wallpaper_support.actions

import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File
import java.io.Serializable

/** One wallpaper operation as it moves through the ad gate (Serializable: kept in a Bundle). */
data class ActionValues(
    val wallpaperId: Int,
    val option: WallpaperOption,
    val file: File?,
    val adState: AdAvailableOption
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
