package com.fenneza.hdwallpapersbycategory

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.ixvovan.appcore.ApplicationBase
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import stubs.server.StubServer

/** Shared steps of the tests: the stub server, waiting on the main looper, the app's own start. */
object TestSupport {
    val server: StubServer get() = StubServer.startShared()

    /**
     * Runs the main looper until [condition] holds; background work (network, files) goes on meanwhile.
     * With [clockStepMs], the looper's clock also moves on by that much each round (for delayed posts).
     */
    fun waitUntil(what: String, timeoutMs: Long = 15000, clockStepMs: Long = 0, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStepMs))
            Thread.sleep(20)
        }
    }

    /** The system creates the manifest's providers before the app runs; Robolectric leaves that to its host. */
    fun setupProviders() {
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
    }

    /** Starts the launcher activity as the host does and follows it to the main screen's intent. */
    fun splashToMainIntent(): Intent {
        server
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup()
        var next: Intent? = null
        waitUntil("the main screen intent") {
            next = shadowOf(splash.get()).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** The main screen, opened with the intent the splash starts, after the config was loaded. */
    fun startMain(): ActivityController<NewMainActivity> {
        setupProviders()
        val intent = splashToMainIntent()
        return Robolectric.buildActivity(NewMainActivity::class.java, intent).setup()
    }

    fun <T : Activity> idle(controller: ActivityController<T>): T {
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    val app: ApplicationBase get() = RuntimeEnvironment.getApplication() as ApplicationBase
}
