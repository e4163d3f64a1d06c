/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.actions),
 * written from its callers: opens the app's page in the store.
 */
package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.obsavo.operators.actions.Action

/** Opens market://details?id=<package>; without a store app, the Play Store web page. */
class OpenAppInMarket(private val activity: Activity) : Action {
    override fun execute() {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
                )
            } catch (e2: ActivityNotFoundException) {
                Log.w("OpenAppInMarket", "Nothing opens the store page of $id", e2)
            }
        }
    }
}
