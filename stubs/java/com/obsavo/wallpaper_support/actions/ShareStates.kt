/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.actions),
 * written from its callers.
 */
package com.obsavo.wallpaper_support.actions

/** The outcome of a share. A chooser rarely says whether something was sent, hence [Closed]. */
enum class ShareStates {
    /** The share screen answered RESULT_OK. */
    Shared,

    /** The share screen was closed without saying whether something was shared. */
    Closed,

    /** Nothing could be shared (the file is missing or no app takes it). */
    Error
}
