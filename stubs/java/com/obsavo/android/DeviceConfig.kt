/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.DeviceConfig), written from
 * its callers: a description of the device the app runs on.
 */
package com.obsavo.android

import android.content.Context
import android.os.Build

class DeviceConfig(
    val manufacturer: String,
    val model: String,
    val sdkVersion: Int,
    val widthPixels: Int,
    val heightPixels: Int,
    val density: Float
) {
    companion object {
        fun from(context: Context): DeviceConfig {
            val metrics = context.resources.displayMetrics
            return DeviceConfig(
                Build.MANUFACTURER ?: "", Build.MODEL ?: "", Build.VERSION.SDK_INT,
                metrics.widthPixels, metrics.heightPixels, metrics.density
            )
        }
    }
}
