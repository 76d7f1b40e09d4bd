/*
 * Hands the result of an ID-token task to the page by calling the JavaScript function named by
 * host.loginProvider, with the token on success or a failure message otherwise.
 */
package app.webview;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import org.json.JSONObject;

public final class UserLoginListener implements OnCompleteListener {
    public final WebViewActivity host;

    public UserLoginListener(WebViewActivity host, Task task, int action) {
        this.host = host;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            host.webView.loadUrl(String.format("javascript:window.%s('%s')", host.loginProvider, ((GetTokenResult) task.getResult()).getToken()));
        } else {
            // JSONObject.quote escapes the message into a double-quoted literal.
            host.webView.loadUrl(String.format("javascript:window.%s(%s)", host.loginProvider, JSONObject.quote("Failure: " + task.getException())));
        }
    }
}
