/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.actions),
 * written from its callers: shows a file in the gallery.
 */
package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.files.GenericFileProvider
import java.io.File

/** Opens the file in an image viewer (ACTION_VIEW, an image type, read permission granted). */
class OpenGalleryActivity(private val activity: Activity) : ParametrizedAction<File> {
    override fun execute(param: File) {
        val uri = GenericFileProvider.getUriForFile(activity, param) ?: return
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("OpenGalleryActivity", "No gallery for $param", e)
        }
    }
}
