/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.actions),
 * written from its callers: shares a wallpaper file.
 */
package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.util.Log
import com.obsavo.android.actions.ActionCaller
import com.obsavo.wallpaper_support.files.GenericFileProvider
import java.io.File

/**
 * Shares [file] with [text] (ACTION_SEND, an image type, EXTRA_STREAM through the FileProvider,
 * EXTRA_TEXT, in a chooser) started for a result. The result is [ShareStates.Error] when the file
 * is missing or cannot be shared, [ShareStates.Shared] on RESULT_OK, else [ShareStates.Closed].
 */
class ShareWallpaperAction(private val file: File?, private val text: String) : ActionCaller<ShareStates> {
    private var failed = false

    override fun call(activity: Activity, requestCode: Int) {
        val uri = file?.takeIf { it.exists() }?.let { GenericFileProvider.getUriForFile(activity, it) }
        if (uri == null) {
            failed = true
            reportWithoutActivity(activity, requestCode)
            return
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_TEXT, text)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivityForResult(chooser, requestCode)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "No activity to share with", e)
            failed = true
            reportWithoutActivity(activity, requestCode)
        }
    }

    /** Nothing was started: send the activity a cancelled result, so the caller hears the Error. */
    private fun reportWithoutActivity(activity: Activity, requestCode: Int) {
        try {
            val flags = PendingIntent.FLAG_ONE_SHOT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
            activity.createPendingResult(requestCode, Intent(), flags)?.send(Activity.RESULT_CANCELED)
        } catch (e: Exception) {
            Log.w(TAG, "Cannot report the failed share", e)
        }
    }

    override fun resultFromActivity(resultCode: Int, data: Intent?): ShareStates = when {
        failed || file == null || !file.exists() -> ShareStates.Error
        resultCode == Activity.RESULT_OK -> ShareStates.Shared
        else -> ShareStates.Closed
    }

    private companion object {
        const val TAG = "ShareWallpaperAction"
    }
}
