/*
 * Checks FavoritesManager against both its static cache and the Favorites table, and the
 * statistics requests it sends to the stub server. Adding sends lubi=1 for the id and removing
 * sends lubi=0. Those requests arrive later, so the tests poll the server's request log. The cache
 * outlives each test's fresh database, so every test starts by clearing it.
 */
package com.ixvovan.appcore.managers

import com.activeandroid.query.Select
import com.fenneza.hdwallpapersbycategory.TestSupport
import com.ixvovan.core.models.Favorites
import com.ixvovan.core.models.Wallpaper
import com.ixvovan.core.models.response.ServerResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesManagerTest {

    /**
     * Counts table rows for the id, so duplicates show up as more than one.
     */
    private fun stored(id: Int) = Select().from(Favorites::class.java).execute<Favorites>().count { it.mId == id }

    /**
     * Counts statistics requests for this id, where lubi 1 marks an add and 0 a removal, as the
     * tests below expect.
     */
    private fun statistics(id: Int, lubi: Int) =
        TestSupport.server.requests().count { it == "GET /andro/zglos.php?opcja=lubi&id=$id&lubi=$lubi" }

    private fun wallpaper(id: Int) = Wallpaper(id, 1, 2, 1440, 2560, 0)

    @Before
    fun emptyCache() {
        TestSupport.server
        // The manager's cache is static; each test's database starts empty, so bring the cache in line.
        FavoritesManager.clearAll()
    }

    @Test
    fun negativeIdsAreRejectedAndDuplicatesGoTogether() {
        FavoritesManager.addToFavorites(wallpaper(-3))
        val before = statistics(-3, 0)
        // A negative id can be added but not removed: removal returns false and leaves both the
        // cache entry and the row.
        assertFalse(FavoritesManager.removedFromFavorites(-3))
        assertTrue(FavoritesManager.isFavorite(-3))
        assertEquals(1, stored(-3))

        FavoritesManager.addToFavorites(wallpaper(801))
        FavoritesManager.addToFavorites(wallpaper(801))
        // Adding twice stores two rows, and one removal deletes both.
        assertEquals(2, stored(801))
        assertTrue(FavoritesManager.removedFromFavorites(801))
        assertEquals(0, stored(801))
        assertFalse(FavoritesManager.isFavorite(801))
        // Each add call sends its own statistic, but the removal sends only one.
        TestSupport.waitUntil("the statistics of 801") { statistics(801, 1) == 2 && statistics(801, 0) == 1 }
        // Gives any stray request for -3 time to arrive before checking that none was sent.
        Thread.sleep(300)
        assertEquals(before, statistics(-3, 0))
    }

    @Test
    fun clearAllRemovesEveryFavourite() {
        listOf(811, 812, 813).forEach { FavoritesManager.addToFavorites(wallpaper(it)) }
        // Favourites come back in the order they were added.
        assertEquals(listOf(811, 812, 813), FavoritesManager.getFavourites().map { it.id })
        FavoritesManager.clearAll()
        assertTrue(FavoritesManager.getFavourites().isEmpty())
        assertEquals(0, Select().from(Favorites::class.java).execute<Favorites>().size)
        TestSupport.waitUntil("the removal statistics") { listOf(811, 812, 813).all { statistics(it, 0) == 1 } }
    }

    @Test
    fun serverAddressTemplatesTakeTheId() {
        val server = ServerResponse.ServerAddress("http://host/")
        server.img_big = "http://host/pic/mini/[ID].jpg"
        // Every [ID] is replaced, not only the first.
        server.img_download = "http://host/pic/4k/[ID].jpg?again=[ID]"
        server.img_set = "http://host/pic/fhd/[ID].jpg"
        server.img_share = "http://host/share/[ID]"
        assertEquals("http://host/pic/mini/17.jpg", server.getWallpaperMax(17))
        assertEquals("http://host/pic/4k/17.jpg?again=17", server.getWallpaperDownload(17))
        assertEquals("http://host/pic/fhd/0.jpg", server.getWallpaperSet(0))
        assertEquals("http://host/share/123456", server.getWallpaperShare(123456))
        // An address with no img_big template yields null, not a URL containing [ID].
        assertNull(ServerResponse.ServerAddress("http://host/").getWallpaperMax(1))
    }
}
