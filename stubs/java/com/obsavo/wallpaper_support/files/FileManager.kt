/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.files),
 * written from its callers: where the wallpaper files of the app live.
 */
package com.obsavo.wallpaper_support.files

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Downloaded wallpapers go to the app's pictures folder ([folderName] under the external pictures
 * dir, or under the internal files dir when there is no external storage); the temporary files
 * (download cache, share, set-as) go under the cache dir and are removed by [clearFilesOnStart].
 */
class FileManager(context: Context, val folderName: String) {
    private val appContext: Context = context.applicationContext ?: context

    /** The folder of the downloaded (kept) wallpapers. */
    val downloadedFolder: File
        get() {
            val pictures = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: File(appContext.filesDir, Environment.DIRECTORY_PICTURES)
            return File(pictures, folderName).apply { mkdirs() }
        }

    private fun tempFolder(kind: String) = File(File(appContext.cacheDir, folderName), kind).apply { mkdirs() }

    private fun fileName(id: String) = "$id.jpg"

    fun getDownloadedWallpaperFile(id: String): File = File(downloadedFolder, fileName(id))

    fun getDownloadCacheFile(id: String): File = File(tempFolder(DOWNLOAD_CACHE), fileName(id))

    fun getShareFile(id: String): File = File(tempFolder(SHARE), fileName(id))

    fun getSetAsFile(id: String): File = File(tempFolder(SET_AS), fileName(id))

    /** Removes the temporary files (download cache, share, set-as); the downloaded ones stay. */
    fun clearFilesOnStart() {
        listOf(DOWNLOAD_CACHE, SHARE, SET_AS).forEach { kind ->
            File(File(appContext.cacheDir, folderName), kind).deleteRecursively()
        }
    }

    private companion object {
        const val DOWNLOAD_CACHE = "download_cache"
        const val SHARE = "share"
        const val SET_AS = "set_as"
    }
}
