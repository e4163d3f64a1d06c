/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.actions),
 * written from its callers: sets a cropped wallpaper off the main thread.
 */
package com.obsavo.wallpaper_support.actions

import android.app.WallpaperManager
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.obsavo.wallpaper_support.helpers.WallpaperOption

/**
 * [execute] crops the file that the [CutWallpaperAction] describes and sets it through
 * [wallpaperManager] (the lock screen for SET_ON_LOCKSCREEN, else the home screen) on a
 * background thread, then calls [callback] on the main thread (also when it failed).
 */
class SetWallpaperTask(
    private val screenSize: Point,
    private val wallpaperManager: WallpaperManager,
    private val callback: () -> Unit
) {
    /** True when the last execution set the wallpaper. */
    @Volatile
    var succeeded: Boolean = false
        private set

    fun execute(cut: CutWallpaperAction) {
        val mainHandler = Handler(Looper.getMainLooper())
        Thread({
            succeeded = try {
                setWallpaper(cut)
            } catch (e: Exception) {
                Log.e(TAG, "Setting the wallpaper failed", e)
                false
            }
            mainHandler.post { callback() }
        }, "SetWallpaperTask").start()
    }

    private fun setWallpaper(cut: CutWallpaperAction): Boolean {
        val bitmap = cut.cut() ?: run {
            Log.w(TAG, "Cannot decode ${cut.file}")
            return false
        }
        try {
            wallpaperManager.suggestDesiredDimensions(screenSize.x, screenSize.y)
        } catch (e: Exception) {
            Log.w(TAG, "suggestDesiredDimensions failed", e)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val which = if (cut.option == WallpaperOption.SET_ON_LOCKSCREEN) {
                WallpaperManager.FLAG_LOCK
            } else {
                WallpaperManager.FLAG_SYSTEM
            }
            wallpaperManager.setBitmap(bitmap, null, true, which)
        } else {
            wallpaperManager.setBitmap(bitmap)
        }
        return true
    }

    private companion object {
        const val TAG = "SetWallpaperTask"
    }
}
