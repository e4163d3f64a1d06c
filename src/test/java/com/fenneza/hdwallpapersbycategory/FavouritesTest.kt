/*
 * Exercises a page's favourite button end to end: the ActiveAndroid Favorites table, the toast,
 * the lubi statistics request to the shared server, the favourites list and the settings menu's
 * clear item. The page helper polls the list fragment's child fragments for the bound page with
 * the wanted label. storedIds reads the table. statistics counts exact request lines, so the test
 * compares against counts taken before each action.
 */
package com.fenneza.hdwallpapersbycategory

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.activeandroid.query.Select
import com.ixvovan.appcore.managers.FavoritesManager
import com.ixvovan.core.models.Favorites
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import com.ixvovan.appcore.R as CoreR

/** The favourite button of a page, the favourites list and settings → clear. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {

    /**
     * Matches pages on their shown label rather than a tag, and skips pages whose view is gone.
     */
    private fun page(main: NewMainActivity, list: String, label: String): WallpaperPreviewFragment {
        var page: WallpaperPreviewFragment? = null
        TestSupport.waitUntil("page $label of $list") {
            page = main.supportFragmentManager.findFragmentByTag(list)?.childFragmentManager?.fragments
                ?.filterIsInstance<WallpaperPreviewFragment>()
                ?.firstOrNull { it.view != null && it.getBinding().elementIndex.text.toString() == label }
            page != null
        }
        return page!!
    }

    private fun storedIds() = Select().from(Favorites::class.java).execute<Favorites>().map { it.mId }

    /**
     * Counts only requests for wallpaper id 1 with the given lubi value. The server is shared, so
     * callers compare against a count taken first.
     */
    private fun statistics(lubi: Int) =
        TestSupport.server.requests().count { it == "GET /andro/zglos.php?opcja=lubi&id=1&lubi=$lubi" }

    /**
     * Idles the main looper so the list switch and its fragment transaction run before the caller
     * looks up "like".
     */
    private fun showFavourites(main: NewMainActivity) {
        main.findViewById<ViewGroup>(R.id.right_labels).findViewById<View>(R.id.btn_favourite).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun favouriteButtonStoresTheWallpaperAndClearRemovesIt() {
        // Reading the property starts the shared server before its request log is counted.
        TestSupport.server
        FavoritesManager.clearAll() // the manager's cache is static, the database is new for each test
        val added = statistics(1)
        val removed = statistics(0)
        val controller = TestSupport.startMain()
        val main = controller.get()
        // Page 1/12 of "new" shows wallpaper 1, which matches the id checked in storedIds and in
        // the statistics line.
        val button = page(main, "new", "1/12").requireView().findViewById<View>(R.id.btn_favourite)
        assertFalse(button.isSelected)

        // Each click toggles the state. Adding gives a selected button, the added toast, id 1
        // stored and one more lubi=1 request; the next click undoes all of it with a lubi=0
        // request.
        button.performClick()
        TestSupport.idle(controller)
        assertTrue(button.isSelected)
        assertEquals(main.getString(CoreR.string.toast_added_to_favorites), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(1), storedIds())
        TestSupport.waitUntil("the added statistics") { statistics(1) == added + 1 }

        button.performClick()
        TestSupport.idle(controller)
        assertFalse(button.isSelected)
        assertEquals(main.getString(CoreR.string.toast_removed_from_favorites), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Int>(), storedIds())
        TestSupport.waitUntil("the removed statistics") { statistics(0) == removed + 1 }

        // A third click adds the wallpaper again, so the favourites list shows exactly one page.
        button.performClick()
        showFavourites(main)
        page(main, "like", "1/1")
        val list = main.supportFragmentManager.findFragmentByTag("like")!!.requireView()
        assertEquals(View.GONE, list.findViewById<View>(R.id.no_favorite_message).visibility)

        main.findViewById<View>(R.id.testButton).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener directly with the clear item instead of clicking the shown
        // menu.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(CoreR.id.menu_clear))
        assertEquals(emptyList<Int>(), storedIds())
        // Opening the list again after clear shows the empty message.
        showFavourites(main)
        val emptyList = main.supportFragmentManager.findFragmentByTag("like")!!.requireView()
        assertEquals(View.VISIBLE, emptyList.findViewById<View>(R.id.no_favorite_message).visibility)
    }
}
