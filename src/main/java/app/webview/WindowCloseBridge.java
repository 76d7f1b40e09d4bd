package app.webview;

import android.webkit.JavascriptInterface;

import util.LogUtils;

public final class WindowCloseBridge {
    public final WebViewActivity host;

    public WindowCloseBridge(WebViewActivity host) {
        this.host = host;
    }

    /**
     * 這是從 JavaScript 呼叫的方法。
     * 這個方法會在 500 毫秒後將 rootLayout 的可見性設置為 GONE，並取消 progressAnimator 的動畫。
     */
    @JavascriptInterface
    public void Close() {
        try {
            // postDelayed returns at once, so the JavaScript call does not wait for the dismiss.
            host.webView.postDelayed(new DismissTask(this, 0), 500L);
        } catch (Exception e) {
            LogUtils.d("error= " + e);
        }
    }

    /**
     * 這是另一個從 JavaScript 呼叫的方法。
     * 先在目前執行緒等待指定的毫秒數，再將 rootLayout 的可見性設置為 GONE，並取消 progressAnimator 的動畫。
     * @param delay 等待的毫秒數
     */
    @JavascriptInterface
    public void Close(int delay) {
        try {
            // A negative delay makes sleep throw. That exception is caught and logged, and nothing
            // is dismissed.
            Thread.sleep(delay);
            host.webView.post(new DismissTask(this, 1));
        } catch (Exception e) {
            LogUtils.d("error= " + e);
        }
    }
}
