/*
 * Zips parallel per-field lists into Wallpaper objects, one per entry of ids; a null ids list
 * gives an empty result.
 */
package com.ixvovan.core.models.response

import com.ixvovan.core.models.Wallpaper

fun getWallpapers(
        ids: List<Int>?, up: List<Int>?, down: List<Int>?,
        x: List<Int>?, y: List<Int>?, pos: List<Int>?): List<Wallpaper> {
    val wallpapers = ArrayList<Wallpaper>()

    if(ids != null) {
        for (i in ids.indices) {
            try {
                // A null companion list supplies 0, while a companion list shorter than ids throws
                // here, so that row is skipped and the loop moves on.
                wallpapers.add(Wallpaper(ids[i], up?.get(i) ?: 0, down?.get(i) ?: 0,
                        x?.get(i) ?: 0, y?.get(i) ?: 0, pos?.get(i) ?: 0))
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }

    return wallpapers
}
