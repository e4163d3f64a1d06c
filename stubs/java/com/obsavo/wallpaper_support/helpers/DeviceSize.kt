/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.helpers),
 * written from its callers: the real (full, including system bars) size of the screen.
 */
package com.obsavo.wallpaper_support.helpers

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

/** The real size of the device screen in pixels (x = width, y = height). */
fun getRealDeviceSizeInPixels(context: Context): Point {
    val point = Point()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    if (windowManager != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.maximumWindowMetrics.bounds
            point.set(bounds.width(), bounds.height())
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(point)
        }
    }
    if (point.x <= 0 || point.y <= 0) {
        val metrics = context.resources.displayMetrics
        point.set(metrics.widthPixels, metrics.heightPixels)
    }
    return point
}

/** The same as [getRealDeviceSizeInPixels] in the receiver form (other JVM name: same signature). */
@JvmName("getRealDeviceSizeInPixelsOf")
fun Context.getRealDeviceSizeInPixels(): Point = getRealDeviceSizeInPixels(this)
