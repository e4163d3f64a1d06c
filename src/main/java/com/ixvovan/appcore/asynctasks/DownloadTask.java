/*
 * Downloads one URL into a file in doInBackground and reports start, percentage progress and
 * completion to an IDownloadCallback. The DownloadInfo it is given is filled with a response of
 * SUCCESS, BREAK after cancellation, the HTTP status text or an exception string. onPostExecute
 * hands that same object back. An inner SingleMediaScanner connects to the media scanner and scans
 * a single file.
 */
package com.ixvovan.appcore.asynctasks;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends OwnAsyncTask<DownloadTask.DownloadInfo, Integer, DownloadTask.DownloadInfo> {

    public interface IDownloadCallback {
        void onDownloadImageFinish(DownloadInfo info, boolean success);

        void onDownloadImageProgress(int progress);

        void onDownloadImageStart();
    }
    private static final String TAG = "DownloadTask";
    /**
     * Each read takes at most 8192 bytes.
     */
    private static final int IO_BUFFER_SIZE = 8 * 1024;
    private Context context;
    private IDownloadCallback callback;
    private int notificationId = 123;

    public DownloadTask(Context context, IDownloadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onDownloadImageStart();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        callback.onDownloadImageProgress(values[0]);
    }

    @Override
    protected void onPostExecute(DownloadInfo downloadInfo) {
        super.onPostExecute(downloadInfo);
        // The success flag is true whenever an info object returns, which happens in every case
        // except null params, so callers read response to tell the outcomes apart.
        if (downloadInfo != null) {
            callback.onDownloadImageFinish(downloadInfo, true);
        } else {
            callback.onDownloadImageFinish(null, false);
        }
    }

    @Override
    protected DownloadInfo doInBackground(final DownloadInfo... params) {
        if (params == null) return null;
        // Only the first DownloadInfo is used, and it is also the object returned.
        final DownloadInfo returnInfo = params[0];
        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(params[0].url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setAllowUserInteraction(false);
            conn.connect();
            // A non-200 status such as 404 Not Found returns early with response "Server returned
            // HTTP 404 Not Found"; the finally block still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                returnInfo.response = "Server returned HTTP " + conn.getResponseCode()
                        + " " + conn.getResponseMessage();
                return returnInfo;
            }
            // download the file
            int fileLength = conn.getContentLength();
            Log.d(TAG, "FileLength" + fileLength);
            is = conn.getInputStream();
            os = new FileOutputStream(params[0].dstFile);
            // read bytes to the buffer
            final byte[] buf = new byte[IO_BUFFER_SIZE];
            long written = 0;
            int len;
            while ((len = is.read(buf)) != -1) {
                // Cancellation is checked after each read and before the write, so the chunk just
                // read is dropped.
                if (isCancelled()) {
                    break;
                }
                written += len;
                // Example: 50000 of 200000 bytes gives 100 * 50000 / 200000 = 25; because written
                // is a long, 100 * written does not overflow for large files. An unknown length
                // (-1) or 0 publishes no progress.
                if (fileLength > 0)
                    publishProgress((int) (100 * written / fileLength));
                os.write(buf, 0, len);
            }
            if (isCancelled()) {
                // A cancelled download deletes the partial file.
                params[0].dstFile.delete();
                returnInfo.response = "BREAK";
            } else {
                returnInfo.response = "SUCCESS";
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an I/O error, is reported through response
            // instead of being thrown.
            returnInfo.response = e.toString();
        } finally {
            // Runs on every path, including the early HTTP return, to close the streams and the
            // connection.
            try {
                if (os != null)
                    os.close();
                if (is != null)
                    is.close();
            } catch (IOException ignored) {
            }
            if (conn != null)
                conn.disconnect();
        }
        return returnInfo;
    }
    /**
     * Connects as soon as it is built, scans the file once connected and disconnects when that
     * scan completes; a null MIME type lets the scanner infer the type from the file extension.
     */
    class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

        private MediaScannerConnection mMs;
        private File mFile;

        public SingleMediaScanner(Context context, File f) {
            mFile = f;
            mMs = new MediaScannerConnection(context, this);
            mMs.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            mMs.scanFile(mFile.getAbsolutePath(), null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mMs.disconnect();
        }

    }

    /**
     * Mutable carrier that is passed in and returned: dstFile and url are inputs, and
     * doInBackground writes response.
     */
    public static class DownloadInfo {
        public File dstFile;
        public String url;
        public String response;

        public DownloadInfo(File file, String url) {
            this.dstFile = file;
            this.url = url;
        }
    }
}
