/*
 * JavaScript-callable Open posts a BridgeTask tagged 4 to the web view's message queue and logs,
 * rather than throws, any posting exception.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import tasks.BridgeTask;
import util.LogUtils;

public final class PageOpenBridge {
    public final WebViewActivity host;

    public PageOpenBridge(WebViewActivity host) {
        this.host = host;
    }

    @JavascriptInterface
    public void Open() {
        try {
            host.webView.post(new BridgeTask(this, 4));
        } catch (Exception e) {
            LogUtils.d("error= " + e);
        }
    }
}
