/*
 * JavaScript bridge method that logs the call and posts a BridgeTask tagged 6 to the web view's
 * message queue; a failure to post is only logged.
 */
package app.webview;

import android.util.Log;
import android.webkit.JavascriptInterface;

import tasks.BridgeTask;
import util.LogUtils;

public final class LogOpenBridge {
    public final WebViewActivity host;

    public LogOpenBridge(WebViewActivity host) {
        this.host = host;
    }

    @JavascriptInterface
    public void Open(){
        Log.e("Web", "LogOpen");
        try {
            host.webView.post(new BridgeTask(this, 6));
        } catch (Exception e) {
            LogUtils.d("error= " + e);
        }
    }
}
