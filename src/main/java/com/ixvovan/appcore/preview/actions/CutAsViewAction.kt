/*
 * Applies the file in ActionValues as the device wallpaper. It shows the optional progress view,
 * builds a CutWallpaperAction sized to the real screen, and runs it through SetWallpaperTask. The
 * task's callback hides the progress view and runs the toast action. Nothing happens when the file
 * or the activity is null.
 */
package com.ixvovan.appcore.preview.actions

import android.app.Activity
import android.app.WallpaperManager
import android.view.View
import com.obsavo.android.hide
import com.obsavo.android.show
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.actions.CutWallpaperAction
import com.obsavo.wallpaper_support.actions.SetWallpaperTask
import com.obsavo.wallpaper_support.helpers.getRealDeviceSizeInPixels

class CutAsViewAction(val activity: Activity?,
                      private val progress: View?,
                      private val toastAction: Action) : ParametrizedAction<ActionValues> {

  override fun execute(param: ActionValues) {
    val file = param.file ?: return
    activity ?: return

    progress?.show()

    val manager = WallpaperManager.getInstance(activity)
    val screenSize = activity.getRealDeviceSizeInPixels()

    // Exceptions from hiding the view or from the toast action are caught here, so they do not
    // propagate out of the task's completion.
    val callback = {
      try {
        progress?.hide()
        toastAction.execute()
      } catch (ignore: Exception) {
      }
    }

    SetWallpaperTask(screenSize, manager, callback).execute(
        CutWallpaperAction(file,
            0,
            screenSize,
            param.option,
            true))
  }
}
