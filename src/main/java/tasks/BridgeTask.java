/*
 * Carries out one action of a page bridge on its host activity, chosen by a numeric code. Code 4
 * runs UI code 18 and restarts the progress animation, 5 dismisses through a new
 * WindowCloseBridge, 6 starts the sign-in activity, and any other code copies the text to the
 * clipboard. The TextBridge constructor always uses code 7 with its text; the other three leave
 * the text null.
 */
package tasks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.webview.DismissTask;
import app.webview.LogOpenBridge;
import app.webview.PageCloseBridge;
import app.webview.PageOpenBridge;
import app.webview.TextBridge;
import app.webview.UiActionTask;
import app.webview.WebViewActivity;
import app.webview.WindowCloseBridge;

public final class BridgeTask implements Runnable {
    public final int action;
    public final WebViewActivity host;
    public final String text;

    public BridgeTask(PageOpenBridge bridge, int action) {
        this(bridge.host, action, null);
    }

    public BridgeTask(PageCloseBridge bridge, int action) {
        this(bridge.host, action, null);
    }

    public BridgeTask(LogOpenBridge bridge, int action) {
        this(bridge.host, action, null);
    }

    public BridgeTask(TextBridge bridge, String text) {
        this(bridge.host, 7, text);
    }

    private BridgeTask(WebViewActivity host, int action, String text) {
        this.action = action;
        this.host = host;
        this.text = text;
    }

    /**
     * Runs UiActionTask and starts the animator inline, so this must run on a thread with a
     * Looper, such as the UI thread; ValueAnimator.start throws elsewhere.
     */
    @Override
    public final void run() {
        switch (action) {
            case 4 -> {
                new UiActionTask(host, 18).run();
                host.progressAnimator.start();
            }
            case 5 -> new DismissTask(new WindowCloseBridge(host), 0).run();
            // 開始 Google 登入，結果回到 onActivityResult
            case 6 -> host.startActivityForResult(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"), WebViewActivity.SIGN_IN_REQUEST);
            default -> {
                ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
                new UiActionTask(host, 19).run();
            }
        }
    }
}
