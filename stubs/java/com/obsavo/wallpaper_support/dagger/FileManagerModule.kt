/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.dagger),
 * written from its callers.
 */
package com.obsavo.wallpaper_support.dagger

import android.content.Context
import com.obsavo.wallpaper_support.files.FileManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** Gives the [FileManager] that keeps the wallpapers under [folderName]. */
@Module
class FileManagerModule(private val folderName: String) {
    @Provides
    @Singleton
    fun getFileManager(context: Context): FileManager = FileManager(context, folderName)
}
