/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.ads),
 * written from its callers: a show/skip pattern for fullscreen ads.
 */
package com.obsavo.wallpaper_support.ads

import com.obsavo.android.dialogs.WPLogger

/**
 * The pattern is like "1,0,0" (1 = show, 0 = skip). Each [shouldBeShown] reads the entry at the
 * index and moves the index on, wrapping at the end; [resetIndex] starts again from the first.
 * Without a (valid) pattern every ad is shown.
 */
class AdsPatternShowProvider(private val logger: WPLogger) {
    var pattern: List<Boolean> = DEFAULT_PATTERN
        private set
    var index: Int = 0
        private set

    fun changePattern(pattern: String?) {
        val parsed = pattern.orEmpty()
            .split(',', ';', ' ')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapNotNull { it.toIntOrNull() }
            .map { it != 0 }
        this.pattern = parsed.ifEmpty { DEFAULT_PATTERN }
        index = 0
        logger.log("Ads pattern set to $pattern -> ${this.pattern}")
    }

    fun resetIndex() {
        index = 0
    }

    fun shouldBeShown(): Boolean {
        val current = index % pattern.size
        val result = pattern[current]
        index = (current + 1) % pattern.size
        logger.log("Pattern provider: entry $current shouldBeShown=$result")
        return result
    }

    private companion object {
        val DEFAULT_PATTERN = listOf(true)
    }
}
