/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.files),
 * written from its callers: the app's FileProvider (authority "<packageName>.provider", declared
 * in the manifest with @xml/provider_paths).
 */
package com.obsavo.wallpaper_support.files

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

class GenericFileProvider : FileProvider() {
    companion object {
        fun authority(context: Context) = "${context.packageName}.provider"

        /** A content:// uri for [file], or null when the provider does not cover it. */
        fun getUriForFile(context: Context, file: File): Uri? = try {
            FileProvider.getUriForFile(context, authority(context), file)
        } catch (e: Exception) {
            Log.w("GenericFileProvider", "No uri for $file", e)
            null
        }
    }
}
