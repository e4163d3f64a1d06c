/*
 * Keeps wallpaper lists in memory, one per type key; adding a type again replaces its list, and an
 * unknown type gives null.
 */
package com.ixvovan.core.communication.wallpapers

import com.ixvovan.core.models.Wallpaper

object WallpaperHolder {

    private val wallpapers: MutableMap<String, List<Wallpaper>> = linkedMapOf()

    fun addWallpapers(type: String, items: List<Wallpaper>) {
        wallpapers[type] = items
    }

    fun getWallpapersFor(type: String): List<Wallpaper>? {
        return wallpapers[type]
    }
}
