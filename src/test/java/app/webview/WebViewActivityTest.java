/*
 * Robolectric tests of the launched activity. They cover the home page, bridges and overlay at
 * start, a refused notification permission, the page bridges that show or hide the overlay and
 * copy text, and the sign-in result handed back to the page. Bridge work goes through the executor
 * and the UI thread, so each step drains it or idles the main looper before checking.
 */
package app.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import app.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTest {
    @Test
    public void startsOnHomePageWithBridgesAndOverlay() {
        assertEquals(activity.getString(R.string.home_url), web.getLastLoadedUrl());
        assertSame(activity, web.getJavascriptInterface("Android"));
        for (String name : new String[]{"PageOpen", "PageClose", "LogOpen", "Text", "WindowClose"}) {
            assertNotNull(name, web.getJavascriptInterface(name));
        }
        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        assertTrue(activity.progressAnimator.isRunning());

        // Code 9 is expected to hide the overlay and stop the progress animation.
        new UiActionTask(activity, 9).run();
        assertEquals(View.GONE, activity.rootLayout.getVisibility());
        assertFalse(activity.progressAnimator.isRunning());
    }

    @Test
    public void refusedNotificationPermissionIsAskedForLater() {
        // The launch is expected to have asked for POST_NOTIFICATIONS already.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The refusal is fed back by hand, and a second of looper time runs the UI work that
        // follows, ending in the permission_request toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.permission_request), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageBridgesDriveOverlayAndClipboard() throws Exception {
        ((PageCloseBridge) web.getJavascriptInterface("PageClose")).Close();
        finish();
        assertEquals(View.GONE, activity.rootLayout.getVisibility());
        assertFalse(activity.progressAnimator.isRunning());

        ((PageOpenBridge) web.getJavascriptInterface("PageOpen")).Open();
        finish();
        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        assertTrue(activity.progressAnimator.isRunning());

        ((WindowCloseBridge) web.getJavascriptInterface("WindowClose")).Close();
        // WindowClose is only waited for on the main looper, for half a second, not through the
        // executor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.rootLayout.getVisibility());
        assertFalse(activity.progressAnimator.isRunning());

        ((TextBridge) web.getJavascriptInterface("Text")).setText("copied text");
        finish();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The copied text is the first item of the primary clip.
        assertEquals("copied text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void signInHandsTokenOrFailureToPage() throws Exception {
        // Failures arrive as a JSON-quoted string, hence the double quote after the parenthesis.
        String failure = "javascript:window." + activity.loginProvider + "(\"Failure: ";
        signIn(null);
        assertTrue(web.getLastLoadedUrl().startsWith(failure));
        // A token is passed in single quotes, exactly as given.
        signIn(new GoogleSignInAccount("id-token-1"));
        assertEquals("javascript:window." + activity.loginProvider + "('id-token-1')", web.getLastLoadedUrl());
        // An account without a token fails just like no account at all.
        signIn(new GoogleSignInAccount(null));
        assertTrue(web.getLastLoadedUrl().startsWith(failure));
    }

    private void signIn(GoogleSignInAccount account) throws Exception {
        ((LogOpenBridge) web.getJavascriptInterface("LogOpen")).Open();
        finish();
        // LogOpen is expected to start an activity for a result. The result goes to
        // onActivityResult under that request's code, with the account as the googleSignInAccount
        // extra.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        finish();
    }
}
