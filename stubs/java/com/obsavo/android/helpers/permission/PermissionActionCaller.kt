/*
 * Stand-in for the obsavo Android helper library
 * (com.obsavo.android.helpers.permission.PermissionActionCaller), written from its callers: asks
 * for runtime permissions and reports true when all of them are granted.
 */
package com.obsavo.android.helpers.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obsavo.android.actions.ActionCaller

class PermissionActionCaller(private val permissions: List<String>) : ActionCaller<Boolean> {

    override fun call(activity: Activity, requestCode: Int) {
        val asked = permissions.toTypedArray()
        val allGranted = asked.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        val callback = activity as? ActivityCompat.OnRequestPermissionsResultCallback
        if (allGranted && callback != null) {
            // Already granted: answer at once, through the activity's usual result path.
            callback.onRequestPermissionsResult(requestCode, asked, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED })
        } else {
            ActivityCompat.requestPermissions(activity, asked, requestCode)
        }
    }

    override fun resultFromPermissions(permissions: Array<out String>, grantResults: IntArray): Boolean =
        this.permissions.isEmpty() || grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
