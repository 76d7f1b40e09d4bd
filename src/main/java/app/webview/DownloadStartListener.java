/*
 * Routes WebView download requests by URL scheme and type. A blob: URL is read inside the page by
 * injected script, which passes a data URL or an error message to receiveBase64FromBlob on the
 * Android bridge object. Everything else runs on the activity's executor: images through
 * TextFileSaver, .apk files through FileDownloadTask with a progress dialog, other files with a
 * guessed name.
 */
package app.webview;

import android.app.ProgressDialog;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import java.util.concurrent.Executor;

/******************/
/* Download start */
/******************/
public final class DownloadStartListener implements DownloadListener {
    public final WebViewActivity host;

    public DownloadStartListener(WebViewActivity host) {
        this.host = host;
    }

    @Override
    public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The lower-cased copy serves only the data: and .apk checks, so ".APK" matches while the
        // original url is passed on.
        String str = url.toLowerCase();
        String guessFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        WebViewActivity webViewActivity = this.host;
        if (url.startsWith("blob:")) {
            // Blob（圖片/檔案）轉 base64 並回傳給 Android
            String js = "(" +
                    "function() {" +
                    "  fetch('" + url + "')" +
                    "    .then(response => response.blob())" +
                    "    .then(blob => {" +
                    "      const reader = new FileReader();" +
                    "      reader.onload = function() {" +
                    "        window.Android.receiveBase64FromBlob(reader.result);" +
                    "      };" +
                    "      reader.readAsDataURL(blob);" +
                    "    })" +
                    "    .catch(err => window.Android.receiveBase64FromBlob(err.message));" +
                    "})()";
            webViewActivity.webView.evaluateJavascript(js, null);
        } else {
            Executor executor = webViewActivity.executor;
            // A data:image URL or an image/ mime type counts as an image; data URLs use
            // TextFileSaver action 2 (base64 save) and others action 3 (load as bitmap).
            if (str.startsWith("data:image") || (mimetype != null && mimetype.startsWith("image/"))) {
                if (str.startsWith("data:")) {
                    executor.execute(new TextFileSaver(webViewActivity, url, 2));
                } else {
                    executor.execute(new TextFileSaver(webViewActivity, url, 3));
                }
            } else if (str.endsWith(".apk")) {
                ProgressDialog pd = new ProgressDialog(webViewActivity);
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Shows the two integer megabyte counts as, for example, 3 MB / 12 MB; the dialog
                // cannot be cancelled by the user.
                pd.setProgressNumberFormat("%1d MB / %2d MB");
                pd.setCancelable(false);
                pd.show();

                executor.execute(new FileDownloadTask(webViewActivity, pd, url, 0));
            } else {
                executor.execute(new FileDownloadTask(webViewActivity, url, guessFileName));
            }
        }
    }
}
