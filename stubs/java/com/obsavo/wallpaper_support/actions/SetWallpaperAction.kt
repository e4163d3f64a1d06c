/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.actions),
 * written from its callers: "set as" through the system's activity.
 */
package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import com.obsavo.android.modern.logic.ActivityResultManager
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.files.GenericFileProvider
import java.io.File

/**
 * Starts the system's set-as activity (ACTION_ATTACH_DATA, an image type, the file through the
 * FileProvider with read permission) for a result through [activityResultManager]; RESULT_OK runs
 * [successAction], anything else (or no activity / no uri) runs [failureAction].
 */
class SetWallpaperAction(
    private val activity: Activity,
    private val activityResultManager: ActivityResultManager,
    private val successAction: Action,
    private val failureAction: Action
) : ParametrizedAction<File> {

    override fun execute(param: File) {
        val uri = GenericFileProvider.getUriForFile(activity, param)
        if (uri == null || !param.exists()) {
            failureAction.execute()
            return
        }
        val intent = Intent(Intent.ACTION_ATTACH_DATA)
            .setDataAndType(uri, "image/*")
            .putExtra("mimeType", "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, null)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activityResultManager.startForResult(activity, chooser, REQUEST_CODE) { resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) successAction.execute() else failureAction.execute()
            }
        } catch (e: ActivityNotFoundException) {
            Log.w("SetWallpaperAction", "No activity to set the wallpaper", e)
            failureAction.execute()
        }
    }

    companion object {
        const val REQUEST_CODE = 0x5E7A
    }
}
