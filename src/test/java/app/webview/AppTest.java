/*
 * Base for activity tests. Each test starts with a WebViewActivity launched through setup() from
 * the app's launcher intent, its WebView shadow, and no pending work.
 */
package app.webview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWebView;

/** 以 launcher intent 啟動 WebViewActivity */
public abstract class AppTest {
    protected WebViewActivity activity;
    protected ShadowWebView web;

    @Before
    public void launch() throws Exception {
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(WebViewActivity.class, launch).setup().get();
        web = shadowOf(activity.webView);
        finish();
    }

    protected void finish() throws Exception {
        // The executor has one thread, so this empty task finishes only after every earlier one;
        // idling the looper 50 ms then runs the UI work they posted.
        activity.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
