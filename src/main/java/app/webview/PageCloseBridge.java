/*
 * JavaScript-callable Close posts a BridgeTask tagged 5 to the web view's message queue, moving
 * the work onto the UI thread; posting errors are only logged.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import tasks.BridgeTask;
import util.LogUtils;

public final class PageCloseBridge {
    public final WebViewActivity host;

    public PageCloseBridge(WebViewActivity host) {
        this.host = host;
    }

    @JavascriptInterface
    public void Close() {
        try {
            host.webView.post(new BridgeTask(this, 5));
        } catch (Exception e) {
            LogUtils.d("error= " + e);
        }
    }
}
