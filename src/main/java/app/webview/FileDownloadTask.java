/*
 * Copies the body of an HTTP URL into a file in the public Downloads folder, blocking the calling
 * thread, and posts the outcome to the activity's UI thread. With a dialog, the name is guessed
 * from the URL as an APK and progress is shown in whole megabytes. The dialog is dismissed after
 * success or failure.
 */
package app.webview;

import android.app.ProgressDialog;
import android.os.Environment;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import util.LogUtils;

/** 下載到公開的 Downloads 資料夾；APK 下載時更新進度對話框（MB）。 */
public final class FileDownloadTask implements Runnable {
    private static final int MB = 1024 * 1024;

    public final WebViewActivity host;
    public final ProgressDialog progressDialog;
    public final String url;
    public final String fileName;

    public FileDownloadTask(WebViewActivity host, String url, String fileName) {
        this(host, null, url, fileName);
    }

    public FileDownloadTask(WebViewActivity host, ProgressDialog progressDialog, String url, int action) {
        this(host, progressDialog, url, URLUtil.guessFileName(url, null, "application/vnd.android.package-archive"));
    }

    private FileDownloadTask(WebViewActivity host, ProgressDialog progressDialog, String url, String fileName) {
        this.host = host;
        this.progressDialog = progressDialog;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        file.getParentFile().mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Resources open in order, so an HTTP error status such as 404 makes getInputStream
            // throw before the output file is created.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // Whole megabytes, truncated: 5,500,000 bytes gives 5, and an unknown length of -1
                // gives 0.
                int totalMb = connection.getContentLength() / MB;
                if (progressDialog != null) host.runOnUiThread(() -> progressDialog.setMax(totalMb));
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    int doneMb = (int) ((done += read) / MB);
                    // Posts only when the megabyte count changes: when 8,192 more bytes take done
                    // from 1,040,384 to 1,048,576, the old count 0 differs from the new 1, so
                    // setProgress(1) is posted.
                    if (progressDialog != null && doneMb != (done - read) / MB) host.runOnUiThread(() -> progressDialog.setProgress(doneMb));
                }
            }
            host.runOnUiThread(new UiActionTask(host, 5));
        } catch (IOException e) {
            LogUtils.e("DownloadFailed " + url, e);
            // Removes a partly written file so a failed download leaves nothing behind.
            file.delete();
            host.runOnUiThread(new UiActionTask(host, progressDialog == null ? 4 : 6));
        } finally {
            if (progressDialog != null) host.runOnUiThread(progressDialog::dismiss);
        }
    }
}
