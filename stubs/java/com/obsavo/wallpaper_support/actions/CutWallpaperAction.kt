/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.actions),
 * written from its callers: the description of how a wallpaper file is cropped to the screen.
 */
package com.obsavo.wallpaper_support.actions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File

/**
 * Crops [file] to [screenSize]: with [centerCrop] the largest centred part of the image that has
 * the screen's aspect ratio (moved sideways by [offsetX] pixels, clamped to the image), otherwise
 * the whole image; the result is scaled to the screen size. [option] says where it will be set
 * (home screen, or lock screen for SET_ON_LOCKSCREEN).
 */
class CutWallpaperAction(
    val file: File,
    val offsetX: Int,
    val screenSize: Point,
    val option: WallpaperOption,
    val centerCrop: Boolean
) {
    private fun decode(options: BitmapFactory.Options): Bitmap? =
        file.inputStream().buffered().use { BitmapFactory.decodeStream(it, null, options) }

    /** Decodes and crops the file; null when it cannot be decoded. */
    fun cut(): Bitmap? {
        if (!file.exists()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(bounds)
        val targetW = screenSize.x.coerceAtLeast(1)
        val targetH = screenSize.y.coerceAtLeast(1)

        // Sample down while the image stays at least as big as the screen.
        var sample = 1
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= targetW && bounds.outHeight / (sample * 2) >= targetH) {
                sample *= 2
            }
        }
        val source = decode(BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val srcW = source.width
        val srcH = source.height
        if (srcW <= 0 || srcH <= 0) return null

        val cropped = if (centerCrop) {
            val screenAspect = targetW.toDouble() / targetH
            val (cropW, cropH) = if (srcW.toDouble() / srcH > screenAspect) {
                (srcH * screenAspect).toInt().coerceIn(1, srcW) to srcH
            } else {
                srcW to (srcW / screenAspect).toInt().coerceIn(1, srcH)
            }
            val x = ((srcW - cropW) / 2 + offsetX / sample).coerceIn(0, srcW - cropW)
            val y = (srcH - cropH) / 2
            if (cropW == srcW && cropH == srcH) source else Bitmap.createBitmap(source, x, y, cropW, cropH)
        } else {
            source
        }
        return if (centerCrop && (cropped.width != targetW || cropped.height != targetH)) {
            Bitmap.createScaledBitmap(cropped, targetW, targetH, true)
        } else {
            cropped
        }
    }
}
