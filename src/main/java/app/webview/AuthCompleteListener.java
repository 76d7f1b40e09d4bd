/*
 * Handles completion of a Firebase credential sign-in for the web view host. On success it asks
 * the current user for an ID token without forcing a refresh and hands that token task to a
 * UserLoginListener bound to the activity; on failure it calls the page's window function named by
 * loginProvider with a failure message. The action 0 branch and the default branch follow this
 * same path, differing only in the tag given to UserLoginListener.
 */
package app.webview;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;

public final class AuthCompleteListener implements OnCompleteListener {
    public final int action;
    public final FirebaseAuth auth;
    public final WebViewActivity host;
    public AuthCompleteListener(WebViewActivity host,FirebaseAuth auth,int action) {
        this.action = action;
        this.host = host;
        this.auth = auth;
    }

    @Override
    public final void onComplete(Task task) {
        WebViewActivity webViewActivity = host;
        switch (action) {
            case 0 -> {
                if (task.isSuccessful()) {
                    Task userTask = auth.getCurrentUser().getIdToken(false);
                    userTask.addOnCompleteListener(webViewActivity, new UserLoginListener(webViewActivity, userTask,0));
                } else {
                    // JSONObject.quote turns the message into a quoted, escaped JavaScript string
                    // literal for the javascript: URL.
                    webViewActivity.webView.loadUrl(String.format("javascript:window.%s(%s)", webViewActivity.loginProvider, JSONObject.quote("Failure: " + task.getException())));
                }
            }
            default -> {
                if (task.isSuccessful()) {
                    Task userTask = auth.getCurrentUser().getIdToken(false);
                    userTask.addOnCompleteListener(webViewActivity, new UserLoginListener(webViewActivity, userTask,1));
                } else {
                    webViewActivity.webView.loadUrl(String.format("javascript:window.%s(%s)", webViewActivity.loginProvider, JSONObject.quote("Failure: " + task.getException())));
                }
            }
        }
    }
}
