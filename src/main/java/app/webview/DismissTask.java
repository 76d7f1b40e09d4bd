/*
 * Posted by WindowCloseBridge to hide the host activity's root layout and cancel its progress
 * animator; action 0 and any other action do the same work.
 */
package app.webview;

import android.view.View;

public final class DismissTask implements Runnable {
    public final int action;
    public final WindowCloseBridge host;

    public DismissTask(WindowCloseBridge host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                WebViewActivity webViewActivity = host.host;
                // Runs from the web view's message queue, so these view and animator calls happen
                // on the UI thread.
                webViewActivity.rootLayout.setVisibility(View.GONE);
                webViewActivity.progressAnimator.cancel();
            }
            default -> {
                WebViewActivity webViewActivity = host.host;
                webViewActivity.rootLayout.setVisibility(View.GONE);
                webViewActivity.progressAnimator.cancel();
            }
        }
    }
}
