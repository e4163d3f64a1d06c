/*
 * Runs DownloadTask against the local stub server on port 8187 and checks the order of its
 * callbacks. A start call comes before execute returns, then ordered progress, then one finish
 * call with the file info and a response text. On success the file matches what the URL serves. On
 * failure no file is left and the error is described in the response.
 */
package com.ixvovan.appcore.asynctasks

import com.fenneza.hdwallpapersbycategory.TestSupport
import com.ixvovan.appcore.asynctasks.DownloadTask.DownloadInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

/** DownloadTask against the stub server. */
@RunWith(RobolectricTestRunner::class)
class DownloadTaskTest {

    /**
     * Records each callback so the test thread can inspect them; finished stays null until the
     * task ends.
     */
    private class Recorder : DownloadTask.IDownloadCallback {
        var started = false
        val progress = mutableListOf<Int>()
        var finished: Pair<DownloadInfo?, Boolean>? = null
        override fun onDownloadImageStart() { started = true }
        override fun onDownloadImageProgress(progress: Int) { this.progress += progress }
        override fun onDownloadImageFinish(info: DownloadInfo?, success: Boolean) { finished = info to success }
    }

    private fun download(url: String, file: File): Recorder {
        val recorder = Recorder()
        DownloadTask(TestSupport.app, recorder).execute(DownloadInfo(file, url))
        // Start is checked right after execute, so it must be reported on the calling thread
        // before execute returns.
        assertTrue(recorder.started)
        TestSupport.waitUntil("the end of $url") { recorder.finished != null }
        return recorder
    }

    @Test
    fun fileArrivesWithProgress() {
        // Evaluated only for its side effect, so the stub server is running before the request.
        TestSupport.server
        val file = File(TestSupport.app.cacheDir, "3.jpg")
        val url = "http://localhost:8187/pic/fhd/3.jpg"
        val result = download(url, file)
        assertEquals(true, result.finished!!.second)
        assertEquals("SUCCESS", result.finished!!.first!!.response)
        assertTrue(file.readBytes().contentEquals(URL(url).readBytes()))
        assertTrue(result.progress.size > 1)
        // Progress values must never go down and must end at exactly 100.
        assertEquals(result.progress.sorted(), result.progress)
        assertEquals(100, result.progress.last())
    }

    @Test
    fun errorAnswerAndBadUrlAreReportedInResponse() {
        TestSupport.server
        val missing = File(TestSupport.app.cacheDir, "missing.jpg")
        val notFound = download("http://localhost:8187/pic/none/1.jpg", missing)
        assertEquals("Server returned HTTP 404 Not Found", notFound.finished!!.first!!.response)
        assertFalse(missing.exists())
        // A failed answer must report no progress at all.
        assertTrue(notFound.progress.isEmpty())

        val bad = download("not a url", missing).finished!!.first!!.response
        // An unparsable URL comes back as the exception's text, with its class name first.
        assertTrue(bad, bad.startsWith("java.net.MalformedURLException"))
        assertFalse(missing.exists())
    }
}
