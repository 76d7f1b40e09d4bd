/*
 * Passes text from page JavaScript to a BridgeTask posted on the web view's message queue; posting
 * errors are logged and swallowed.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import tasks.BridgeTask;
import util.LogUtils;

public final class TextBridge {
    public final WebViewActivity host;

    public TextBridge(WebViewActivity host) {
        this.host = host;
    }

    @JavascriptInterface
    public void setText(final String text) {
        try {
            host.webView.post(new BridgeTask(this, text));
        } catch (Exception e) {
            LogUtils.d("error= " + e);
        }
    }
}
