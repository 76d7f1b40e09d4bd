/*
 * Activity-result callback whose action selects how the result is read. For action 0 it rebuilds a
 * Google Sign-In result from the returned intent, wraps it in an already completed Task, and on
 * success signs in to Firebase with a credential from the account's ID token, continuing in
 * AuthCompleteListener action 0; failures go to the page's window function named by loginProvider.
 * Any other action reads the result as a Boolean permission grant: a grant is logged, a denial
 * schedules the permission-request toast.
 */
package app.webview;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;

import org.json.JSONObject;
import util.LogUtils;

public final class SignInResultCallback implements ActivityResultCallback {
    public final int action;
    public final WebViewActivity host;

    public SignInResultCallback(WebViewActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (action) {
            case 0 -> {
                WebViewActivity webViewActivity = host;
                ActivityResult activityResult = (ActivityResult) o;
                // 從 result 中獲取資料
                Intent data = activityResult.getData();

                // 從 data 解析登入帳號與狀態
                Status defaultStatus = Status.RESULT_INTERNAL_ERROR;
                GoogleSignInResult signInResult;
                // No result intent means an internal-error status with no account.
                if (data == null) {
                    signInResult = new GoogleSignInResult(null, defaultStatus);
                } else {
                    Status statusExtra = data.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount accountExtra = data.getParcelableExtra("googleSignInAccount");
                    // An account extra counts as success regardless of the status extra; without
                    // an account, the status extra is used, or internal error if it is absent too.
                    if (accountExtra == null) {
                        signInResult = new GoogleSignInResult(null, statusExtra != null ? statusExtra : defaultStatus);
                    } else {
                        signInResult = new GoogleSignInResult(accountExtra, Status.RESULT_SUCCESS);
                    }
                }

                // 設置 task 來處理帳號資訊
                Task<GoogleSignInAccount> task;
                Status status = signInResult.getStatus();
                // A success status without an account still yields a failed task, so a successful
                // task always carries a non-null account.
                if (!status.isSuccess() || signInResult.getSignInAccount() == null) {
                    task = Tasks.forException(ApiExceptionUtil.fromStatus(status));
                } else {
                    task = Tasks.forResult(signInResult.getSignInAccount());
                }

                // 處理 task 的結果，成功或失敗
                if (task.isSuccessful()) {
                    try {
                        // Errors from reading the result or starting Firebase sign-in land in the
                        // catch and reach the page as a quoted failure message.
                        GoogleSignInAccount account = task.getResult(ApiException.class);
                        if (account != null) {
                            String idToken = account.getIdToken();
                            // Only the ID token is passed; the access-token argument is null.
                            GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                            FirebaseAuth auth = FirebaseAuth.getInstance();
                            auth.signInWithCredential(credential).addOnCompleteListener(webViewActivity, new AuthCompleteListener(webViewActivity, auth, 0));
                        }
                    } catch (Exception e) {

                        webViewActivity.webView.loadUrl("javascript:window." + webViewActivity.loginProvider + "(" + JSONObject.quote("Failure: " + e.getMessage()) + ")");
                    }
                } else {
                    // getException is non-null here because a failed task can only come from
                    // Tasks.forException.
                    webViewActivity.webView.loadUrl("javascript:window." + webViewActivity.loginProvider + "(" + JSONObject.quote("Failure: " + task.getException().getMessage()) + ")");
                }
            }
            default -> {
                WebViewActivity webViewActivity = host;
                // CheckPermissions
                if ((Boolean) o) {
                    LogUtils.info("Get permissions for push");
                } else {
                    // The handler uses the looper of the thread delivering the result, so
                    // UiActionTask 17 shows its toast there after 1000 ms.
                    Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(new UiActionTask(webViewActivity, 17), 1000L);
                }
            }
        }
    }
}
