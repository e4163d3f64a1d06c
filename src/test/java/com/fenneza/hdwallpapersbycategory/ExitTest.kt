/*
 * Checks the main screen's exit flow and the rate dialog under Robolectric. The first test waits
 * until the base activity's private exitResponse field, read by reflection, has been filled from
 * the shared server. It then drives back presses against the exit view and the EXIT counter in the
 * app's shared preferences. More activities built from the same intent check a one-item suggestion
 * list, the exit button and a second back press. The second test opens the rate dialog on a new
 * PrivacyPolicyActivity host each time and checks each button's effect on the dialog and on the
 * host's finishing state.
 */
package com.fenneza.hdwallpapersbycategory

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.ixvovan.appcore.ActivityMainBase
import com.ixvovan.appcore.R
import com.ixvovan.appcore.exit_views.ShowExitWithRate
import com.ixvovan.appcore.exit_views.ShowExitWithSuggestion
import com.ixvovan.core.models.response.AppAdResponse
import com.obsavo.android.dagger.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The back press and the exit view, and the exit-with-rate dialog. */
@RunWith(RobolectricTestRunner::class)
class ExitTest {

    /**
     * Reflection is used because the field is private to ActivityMainBase. Null means the
     * suggestions have not arrived yet, so the test waits on it before pressing back.
     */
    private fun exitResponse(main: NewMainActivity): List<*>? =
        ActivityMainBase::class.java.getDeclaredField("exitResponse").apply { isAccessible = true }.get(main) as List<*>?

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun backPressShowsTheExitViewWithSuggestions() {
        val controller = TestSupport.startMain()
        val main = controller.get()
        TestSupport.waitUntil("the suggested apps") { exitResponse(main) != null }
        val language = Locale.getDefault().language
        // The suggestion request must carry a one- or two-digit licznik value and the device
        // language as jezyk; the regex pins both.
        assertTrue(TestSupport.server.requests().any { it.matches(Regex("GET /polecane\\?licznik=\\d{1,2}&jezyk=$language")) })
        val exitView = main.findViewById<View>(com.fenneza.hdwallpapersbycategory.R.id.exit_view_container)
        // This is a lambda, so each call reads the stored count afresh after a back press.
        val counter = { Store(main).sharedPreferences.getInt("EXIT", 0) }

        // First back press: the exit view shows, the counter goes from 0 to 1 and all three
        // suggestion slots are visible.
        main.onBackPressed()
        assertEquals(View.VISIBLE, exitView.visibility)
        assertEquals(1, counter())
        listOf(R.id.imgAppAd1, R.id.imgAppAd2, R.id.imgAppAd3).forEach {
            assertEquals(View.VISIBLE, exitView.findViewById<View>(it).visibility)
        }
        // Cancel only hides the view; the activity keeps running.
        exitView.click(R.id.btn_cancel)
        assertEquals(View.GONE, exitView.visibility)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        assertEquals(2, counter())
        // Earlier starts are cleared so that nextStartedActivity returns the one launched by the
        // click. That is a view intent for the suggested app's store page, after which the
        // activity finishes.
        shadowOf(main).clearNextStartedActivities()
        exitView.click(R.id.imgAppAd2)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.fenneza.carwallpapers", open.dataString)
        assertTrue(main.isFinishing)

        // a second screen: a short list hides the empty slots, exit finishes, back on the open view finishes
        val second = Robolectric.buildActivity(NewMainActivity::class.java, controller.intent).setup().get()
        val view2 = second.findViewById<View>(com.fenneza.hdwallpapersbycategory.R.id.exit_view_container)
        shadowOf(second).clearNextStartedActivities() // the permission request
        // A list with a single suggestion fills slot 1 and sets slots 2 and 3 to GONE.
        val one = AppAdResponse().apply { mImageURL = "http://localhost:8187/pic/mini/1.jpg"; mLink = "https://a.example/" }
        ShowExitWithSuggestion(second) {}.showExitWithSuggestion(listOf(one))
        assertEquals(View.VISIBLE, view2.findViewById<View>(R.id.imgAppAd1).visibility)
        assertEquals(View.GONE, view2.findViewById<View>(R.id.imgAppAd2).visibility)
        assertEquals(View.GONE, view2.findViewById<View>(R.id.imgAppAd3).visibility)
        view2.click(R.id.btn_exit)
        assertTrue(second.isFinishing)
        // The exit button finishes the screen without starting any activity.
        assertNull(shadowOf(second).nextStartedActivity)

        val third = Robolectric.buildActivity(NewMainActivity::class.java, controller.intent).setup().get()
        // Nothing is cancelled in between, so the second press finds the exit view still open.
        third.onBackPressed()
        assertFalse(third.isFinishing)
        third.onBackPressed()
        assertTrue(third.isFinishing)
    }

    /** A light host activity showing the dialog; returns it with the dialog's view. */
    private fun showRateDialog(): Pair<Activity, android.app.Dialog> {
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        ShowExitWithRate(activity).showExitWithRate()
        // The latest dialog is the one showExitWithRate has just shown. Each call builds a new
        // host, so one host finishing does not affect later checks.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return activity to dialog
    }

    @Test
    fun exitWithRateDialogButtons() {
        val (host, dialog) = showRateDialog()
        dialog.findViewById<View>(R.id.btn_close).performClick()
        assertFalse(dialog.isShowing)
        // The click runs inside also, on the pair, before the dialog is taken out by
        // destructuring.
        val (_, cancelled) = showRateDialog().also { it.second.findViewById<View>(R.id.btn_cancel).performClick() }
        assertFalse(cancelled.isShowing)
        val (_, backCancelled) = showRateDialog().also { it.second.cancel() }
        assertFalse(backCancelled.isShowing)
        // Close, cancel and a cancel from back all leave the host running.
        assertFalse(host.isFinishing)

        val (exitHost, exitDialog) = showRateDialog()
        exitDialog.findViewById<View>(R.id.btn_exit).performClick()
        assertFalse(exitDialog.isShowing)
        assertTrue(exitHost.isFinishing)

        val (rateHost, rateDialog) = showRateDialog()
        rateDialog.findViewById<View>(R.id.rate_view).performClick()
        // Tapping the rate view starts a market intent for the app's package and finishes the
        // host.
        assertEquals("market://details?id=com.ixvovan.cracked_heart_background",
            shadowOf(rateHost).nextStartedActivity.dataString)
        assertTrue(rateHost.isFinishing)

        // back acts on key-up only
        val (backHost, backDialog) = showRateDialog()
        backDialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(backHost.isFinishing)
        backDialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(backHost.isFinishing)
        assertFalse(backDialog.isShowing)
    }
}
