/*
 * Runnable that performs one UI step on the web view activity, selected by action. Action 0
 * handles the notification permission, 9 clicks the gotoAppBtn view, 17 shows the
 * permission-request message, 18 shows the root layout, and every other code shows a save-success
 * or save-failure toast, with several codes sharing one toast.
 */
package app.webview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;

import app.R;

public final class UiActionTask implements Runnable {
    public final int action;
    public final WebViewActivity host;

    public UiActionTask(WebViewActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                WebViewActivity webViewActivity = this.host;
                // Does nothing once the permission is granted. After an earlier denial, when a
                // rationale should be shown, it posts a new UiActionTask 17 instead of prompting;
                // otherwise the system prompt is launched through permissionLauncher.
                if (ContextCompat.checkSelfPermission(webViewActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    if (webViewActivity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        Handler handler = new Handler(Looper.myLooper());
                        // 一秒後提示需要通知權限
                        handler.postDelayed(new UiActionTask(webViewActivity, 17), 1000L);
                    } else {
                        webViewActivity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    }
                }
            }
            // Codes 2, 5, 10, 11 and 19 show save_success; 1, 3, 4, 6, 7, 8, 12 to 16 and any code
            // outside 0 to 19 show text_fail_save.
            case 1 -> ToastUtils.show(host.getResources().getText(R.string.text_fail_save));
            case 2 -> ToastUtils.show(host.getResources().getText(R.string.save_success));
            case 3 -> ToastUtils.show(host.getResources().getText(R.string.text_fail_save));
            case 4 -> ToastUtils.show(host.getResources().getText(R.string.text_fail_save));
            case 5 -> ToastUtils.show(host.getResources().getText(R.string.save_success));
            case 6 -> ToastUtils.show(host.getResources().getText(R.string.text_fail_save));
            case 7 -> ToastUtils.show(host.getResources().getText(R.string.text_fail_save));
            case 8 -> ToastUtils.show(host.getResources().getText(R.string.text_fail_save));
            case 9 -> {
                // performClick runs the button's own click listener as if the user had tapped it.
                this.host.findViewById(R.id.gotoAppBtn).performClick();
            }
            case 10 -> ToastUtils.show(this.host.getResources().getText(R.string.save_success));
            case 11 -> ToastUtils.show(this.host.getResources().getText(R.string.save_success));
            case 12 -> ToastUtils.show(this.host.getResources().getText(R.string.text_fail_save));
            case 13 -> ToastUtils.show(this.host.getResources().getText(R.string.text_fail_save));
            case 14 -> ToastUtils.show(this.host.getResources().getText(R.string.text_fail_save));
            case 15 -> ToastUtils.show(this.host.getResources().getText(R.string.text_fail_save));
            case 16 -> ToastUtils.show(this.host.getResources().getText(R.string.text_fail_save));
            // Uses getString rather than getText, so any styling in the string resource is
            // dropped.
            case 17 -> ToastUtils.show(host.getResources().getString(R.string.permission_request));
            case 18 -> host.rootLayout.setVisibility(View.VISIBLE);
            case 19 -> ToastUtils.show(this.host.getResources().getText(R.string.save_success));
            default -> ToastUtils.show(this.host.getResources().getText(R.string.text_fail_save));
        }
    }
}
