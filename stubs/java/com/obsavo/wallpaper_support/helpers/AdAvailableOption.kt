/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.helpers),
 * written from its callers.
 */
package com.obsavo.wallpaper_support.helpers

/** When a fullscreen ad may run around an operation (the config JSON names them by these names). */
enum class AdAvailableOption {
    OFF,
    BEFORE,
    AFTER,
    BOTH
}
