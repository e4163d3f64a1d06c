/*
 * Downloads the image for a wallpaper chosen by ActionValues and passes the result on through the
 * given EventPropagator. execute picks a server URL and a local destination from the requested
 * option. It then reuses an existing file or enqueues an okdownload task, whose end cause leads to
 * onResponse or onError while a ProgressDialog tracks the task. Apart from a zero id, which is
 * forwarded unchanged, each path ends in onResponse, which reads the input last stored in
 * actionHolder. The class also accepts progress values as an EventPropagator and nests a media
 * scanner helper.
 */
package com.ixvovan.appcore.preview.actions

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import com.ixvovan.appcore.R
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.microsoft.appcenter.crashes.Crashes
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.callbacks.ResponseCallback
import com.obsavo.operators.modernEventBus.EventPropagator
import com.obsavo.operators.values.ValueHolder
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.files.GenericFileProvider
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File

class DownloadAction(private val activity: Activity?,
                     private val callback: EventPropagator<ActionValues>)
  : ParametrizedAction<ActionValues>,
    ResponseCallback<File>,
    EventPropagator<Int?> {

  /**
   * Holds at most one open dialog; null means no dialog is showing.
   */
  private var mDialog: ProgressDialog? = null
  private val actionHolder = ValueHolder<ActionValues>()

  /**
   * Picks the endpoint by option: SHARE, the three set options and every other option, downloads
   * included, each use a different URL from the current server.
   */
  val wallpaperDownloadAddressProvider: (ActionValues) -> String = { input: ActionValues ->
    with(input) {
      val currentServer = daggerAppComponent.serversProvider.currentServer
      when (option) {
        WallpaperOption.SHARE -> currentServer.getWallpaperShare(wallpaperId)
        WallpaperOption.SET_WALLPAPER, WallpaperOption.SET_ON_LOCKSCREEN, WallpaperOption.SET_BY_SYSTEM_INTENT -> currentServer.getWallpaperSet(
            wallpaperId)
        else -> currentServer.getWallpaperDownload(wallpaperId)
      }
    }
  }

  /**
   * The destination follows nearly the same split, but SET_BY_SYSTEM_INTENT gets its own file
   * apart from the cache file the other two set options share. onResponse also calls this to
   * recover the path when it gets no file.
   */
  private var fileProvider: (ActionValues) -> File = { input: ActionValues ->
    val fileManager = daggerAppComponent.fileManager
    with(input) {
      when (option) {
        WallpaperOption.SHARE -> fileManager.getShareFile(wallpaperId.toString())
        WallpaperOption.SET_WALLPAPER, WallpaperOption.SET_ON_LOCKSCREEN -> fileManager.getDownloadCacheFile(wallpaperId.toString())
        WallpaperOption.SET_BY_SYSTEM_INTENT -> fileManager.getSetAsFile(wallpaperId.toString())
        else -> fileManager.getDownloadedWallpaperFile(wallpaperId.toString())
      }
    }
  }

  override fun execute(input: ActionValues) {
    with(input) {
      // A zero id skips downloading and forwards the input as it is, with no file or adState
      // change.
      if (wallpaperId == 0) {
        callback.propagate(input)
        return
      }

      // Stored so onResponse can rebuild the result; a newer call overwrites it, so each task
      // stores its own input again when it ends.
      actionHolder.value = input
      val url = wallpaperDownloadAddressProvider(input)
      val file = fileProvider(input)

      // A file already at the destination is reused without contacting the server.
      if (!file.exists()) {
        // A failure to build the Uri becomes null, so it goes through the same error reporting as
        // a failed download.
        val dstUri = try {
          Uri.fromFile(file)
        } catch (e: Exception) {
          null
        }

        if (dstUri == null) {
          onError(RuntimeException("Unable to create uri"), url, file)
        } else {
          // With setPassIfAlreadyCompleted, a task that okdownload already records as completed
          // ends at once instead of downloading again.
          val task = DownloadTask.Builder(url, dstUri).setPassIfAlreadyCompleted(true).build()
          task.enqueue(object : DownloadListener2() {
            override fun taskStart(task: DownloadTask) {
              onDownloadImageStart()
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
              actionHolder.value = input
              onDownloadImageFinish()
              // COMPLETED passes on the downloaded file, and the listed failure causes are
              // reported with URL and path. Any other cause, such as CANCELED, falls back to
              // onResponse(null), which uses the provider's path.
              when (cause) {
                EndCause.COMPLETED -> onResponse(task.file)
                EndCause.ERROR, EndCause.PRE_ALLOCATE_FAILED, EndCause.FILE_BUSY, EndCause.SAME_TASK_BUSY -> onError(
                    realCause, task.url, task.file)
                else -> onResponse(null)
              }
            }
          })
        }
      } else {
        onResponse(file)
      }
    }
  }

  /**
   * Sends the error to App Center Crashes with the URL and destination path (an empty string when
   * file is null), and skips that when throwable is null. It then closes the dialog and still
   * calls onResponse(null), so the callback gets the provider's path.
   */
  private fun onError(throwable: Throwable?, url: String, file: File?) {
    val properties = hashMapOf("Url" to url,
        "FileDst" to (file?.absolutePath ?: ""))

    throwable?.let {
      Crashes.trackError(it, properties, null)
    }

    onDownloadImageFinish()
    onResponse(null)
  }

  /**
   * Asks the media system to index one file as soon as it is built, by three routes: the static
   * scanFile call, a scan-file broadcast with a provider uri, and a connected
   * MediaScannerConnection.
   */
  class SingleMediaScanner(private val context: Context,
                           private val mFile: File) : MediaScannerConnection.MediaScannerConnectionClient {

    private val mMs: MediaScannerConnection = MediaScannerConnection(context, this)

    init {
      execute()
    }

    private fun execute() {
      MediaScannerConnection.scanFile(context, arrayOf(mFile.absolutePath),
          arrayOf<String>("image/jpeg")) { _, _ -> }
      scanMedia(mFile)
      // connect returns before the service is ready, so the per-file scan is made in
      // onMediaScannerConnected.
      mMs.connect()
    }

    override fun onMediaScannerConnected() {
      mMs.scanFile(mFile.absolutePath, "image/*")
      scanMedia(mFile)
    }

    /**
     * Disconnects after the first completed scan, which has no uri when the file is not indexed.
     */
    override fun onScanCompleted(path: String, uri: Uri?) {
      mMs.disconnect()
    }

    private fun scanMedia(file: File) {
      // When GenericFileProvider yields no uri, the broadcast is skipped.
      GenericFileProvider.getUriForFile(context, file)?.let {
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, it))
      }
    }
  }

  //<editor-fold desc="ResponseCallback">
  override fun onResponse(file: File?) {
    // A given file overrides the provider's path. For example, onResponse(null) on a SHARE input
    // forwards the share file from fileProvider.
    val action = actionHolder.value
    val actionFile = file ?: fileProvider(action)

    // DOWNLOAD and DOWNLOAD_CARD always report AFTER, and other options keep the incoming adState.
    val adState = if (action.option == WallpaperOption.DOWNLOAD || action.option == WallpaperOption.DOWNLOAD_CARD) {
      AdAvailableOption.AFTER
    } else {
      action.adState
    }

    callback.propagate(action.copy(file = actionFile, adState = adState))
  }
  //</editor-fold>

  //<editor-fold desc="EventPropagator">
  override fun propagate(progress: Int?) {
    // 0 opens the dialog and 1..99 updates it. Null, negative values and 100 or more close it.
    when (progress) {
      0 -> onDownloadImageStart()
      in 1..99 -> onDownloadImageProgress(progress ?: 0)
      else -> onDownloadImageFinish()
    }
  }
  //</editor-fold>

  //<editor-fold desc="Progress Dialog">
  private fun onDownloadImageStart() {
    // A second start while a dialog is open is ignored, so only one dialog exists at a time.
    if (mDialog == null) {
      mDialog = ProgressDialog(activity)
      mDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
      mDialog!!.isIndeterminate = false
      mDialog!!.setCancelable(false)
      // The button only closes the dialog. The download keeps running and still reaches taskEnd.
      mDialog!!.setButton(ProgressDialog.BUTTON_NEUTRAL,
          activity?.getString(R.string.dialog_btn_cancel)) { di: DialogInterface?, _: Int ->
        di?.dismiss()
        mDialog = null
      }
      mDialog!!.show()
    }
  }

  private fun onDownloadImageProgress(progress: Int) {
    // Progress is dropped when no dialog is open, for example after the user pressed cancel.
    if (mDialog != null) {
      mDialog!!.progress = progress
    }
  }

  private fun onDownloadImageFinish() {
    // Repeated calls do nothing once the field is cleared, which matters because onError can
    // follow a taskEnd that already closed the dialog.
    if (mDialog != null) {
      mDialog!!.dismiss()
      mDialog = null
    }
  }
  //</editor-fold>
}
