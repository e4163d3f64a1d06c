package com.ixvovan.core.models.response

import com.ixvovan.core.models.Wallpaper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rule the config lists rest on: parallel lists zipped into wallpapers. */
@RunWith(RobolectricTestRunner::class)
class WallpaperListHelperTest {

    @Test
    fun nullIdsNullCompanionsAndShortCompanions() {
        assertEquals(emptyList<Wallpaper>(), getWallpapers(null, listOf(1), listOf(1), listOf(1), listOf(1), listOf(1)))
        // down is missing (0 everywhere); pos is short, so the rows past its end are skipped
        val rows = getWallpapers(listOf(11, 12, 13, 14), listOf(1, 2, 3, 4), null, listOf(4, 5, 6, 7), listOf(7, 8, 9, 10), listOf(20, 21))
        assertEquals(listOf(Wallpaper(11, 1, 0, 4, 7, 20), Wallpaper(12, 2, 0, 5, 8, 21)), rows)
    }
}
