/*
 * Drives the main screen's three lists under Robolectric. The list helper finds each list fragment
 * by its tag ("new", "top", "like") and waits until it is resumed before the test reads its pager.
 * The label helper polls the page fragment the pager has attached for its "i/N" text, because
 * pages bind after the looper runs. The single test pages with the arrows, opens the side menu and
 * switches lists. It then checks that favourites added through FavoritesManager show once the
 * favourites list is opened again.
 */
package com.fenneza.hdwallpapersbycategory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvovan.appcore.managers.FavoritesManager
import com.ixvovan.core.models.Wallpaper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The new / top / favourites lists on the main screen. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    /**
     * Polls the main looper until a fragment with this tag exists and is resumed. The !! cannot
     * fail, since waitUntil fails the test on timeout instead of returning.
     */
    private fun NewMainActivity.list(tag: String): WallpapersPreviewFragment {
        var fragment: WallpapersPreviewFragment? = null
        TestSupport.waitUntil("the $tag list") {
            fragment = supportFragmentManager.findFragmentByTag(tag) as? WallpapersPreviewFragment
            fragment?.isResumed == true
        }
        return fragment!!
    }

    /** The "i/N" label of the page the pager shows. */
    private fun WallpapersPreviewFragment.label(): String {
        // Reads the child fragment tagged "f" plus the pager's current index, so index 0 shows
        // "1/N"; that is why the wait message says page + 1.
        val page = binding.pager.currentItem
        var text: String? = null
        TestSupport.waitUntil("page ${page + 1}") {
            text = childFragmentManager.findFragmentByTag("f$page")
                ?.view?.findViewById<TextView>(R.id.elementIndex)?.text?.toString()
            text != null
        }
        return text!!
    }

    private fun View.visible() = visibility == View.VISIBLE

    @Test
    fun listsPagesArrowsMenuAndEmptyFavourites() {
        val activity = TestSupport.startMain().get()
        val new = activity.list("new")
        val pager = new.binding.pager
        val previous = new.binding.btnPrevious
        val next = new.binding.btnNext
        // The new list holds 12 wallpapers. On the first page only the next arrow shows.
        assertEquals(12, pager.adapter!!.itemCount)
        assertEquals("1/12", new.label())
        assertFalse(previous.visible())
        assertTrue(next.visible())

        next.performClick()
        assertEquals("2/12", new.label())
        assertTrue(previous.visible() && next.visible())
        previous.performClick()
        assertEquals("1/12", new.label())
        assertFalse(previous.visible())
        // From page 1, eleven clicks reach page 12, the last one, where the next arrow hides and
        // the previous one shows.
        repeat(11) { next.performClick() }
        assertEquals("12/12", new.label())
        assertTrue(previous.visible())
        assertFalse(next.visible())

        // the menu starts closed (the first list switch flips it); the toggle shows its siblings
        val toggle = activity.findViewById<View>(R.id.btn_show_menu)
        val menu = toggle.parent as ViewGroup
        // Every child after index 0 counts as a sibling of the toggle, so the toggle is expected
        // to be the group's first child.
        val siblings = (1 until menu.childCount).map { menu.getChildAt(it) }
        assertTrue(toggle.visible() && siblings.none { it.visible() })
        toggle.performClick()
        assertTrue(siblings.all { it.visible() })

        activity.findViewById<View>(R.id.btn_best).performClick()
        val top = activity.list("top")
        // Switching to the top list closes the menu again.
        assertTrue(siblings.none { it.visible() })
        assertEquals(8, top.binding.pager.adapter!!.itemCount)
        assertEquals("1/8", top.label())
        assertTrue(activity.findViewById<View>(R.id.btn_best).isSelected)
        assertFalse(activity.findViewById<View>(R.id.btn_new).isSelected)

        activity.findViewById<View>(R.id.btn_favourite).performClick()
        val empty = activity.list("like")
        assertTrue(empty.binding.noFavoriteMessage.visible())
        assertEquals(0, empty.binding.pager.adapter!!.itemCount)
        assertFalse(empty.binding.btnPrevious.visible() || empty.binding.btnNext.visible())

        // The test adds ids 4 and 9, switches to "new" and back, so the favourites list is shown
        // again with both entries.
        FavoritesManager.addToFavorites(Wallpaper(4, 0, 0, 0, 0, 0))
        FavoritesManager.addToFavorites(Wallpaper(9, 0, 0, 0, 0, 0))
        activity.findViewById<View>(R.id.btn_new).performClick()
        activity.list("new")
        activity.findViewById<View>(R.id.btn_favourite).performClick()
        val liked = activity.list("like")
        assertFalse(liked.binding.noFavoriteMessage.visible())
        assertEquals(2, liked.binding.pager.adapter!!.itemCount)
        assertEquals("1/2", liked.label())
    }
}
