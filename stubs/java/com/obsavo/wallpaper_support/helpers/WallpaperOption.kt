/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.helpers),
 * written from its callers.
 */
package com.obsavo.wallpaper_support.helpers

/** What the user asked to do with a wallpaper (the config JSON names them by these names). */
enum class WallpaperOption {
    DOWNLOAD,
    SET_WALLPAPER,
    SHARE,
    SET_ON_LOCKSCREEN,
    SET_BY_SYSTEM_INTENT,
    JUST_SHOW_WALLPAPER,
    SHARE_CARD,
    DOWNLOAD_CARD,
    JUST_SHOW_CARD
}
