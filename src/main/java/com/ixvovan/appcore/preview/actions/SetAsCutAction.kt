/*
 * Runs CutAsViewAction with a completion action made by withStatic from resultAction and a copy of
 * the input whose adState is AFTER. As a result, after the wallpaper is set, the result reports
 * ads as available afterwards.
 */
package com.ixvovan.appcore.preview.actions

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.actions.withStatic
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption

class SetAsCutAction(private val activity: FragmentActivity?,
                     private val progressView: View?,
                     private val resultAction: ParametrizedAction<ActionValues>) : ParametrizedAction<ActionValues> {

  override fun execute(param: ActionValues) {
    val action = CutAsViewAction(activity,
        progressView,
        resultAction withStatic param.copy(adState = AdAvailableOption.AFTER))

    // A null or missing file skips the cut entirely, and resultAction does not run.
    if (param.file?.exists() == true) {
      action.execute(param)
    }
  }
}
