/*
 * Hosts the app's WebView. On create it loads the home URL behind an overlay with a looping
 * progress bar, and registers itself and five bridge objects as JavaScript interfaces. Blocking
 * work such as saving blobs and images runs on one single-thread executor, and each outcome is
 * reported by posting a UiActionTask with a numeric code to the UI thread. Permission and sign-in
 * results come back through the two request codes and are both passed to SignInResultCallback.
 */
package app.webview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.R;
import util.LogUtils;

public class WebViewActivity extends Activity {
    public static final int NOTIFICATION_REQUEST = 1;
    public static final int SIGN_IN_REQUEST = 2;

    public WebView webView;
    public View rootLayout;
    public ValueAnimator progressAnimator;
    /**
     * One worker thread, so queued saves run one at a time in order; the tests wait for it by
     * submitting an empty task.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** 網頁上接收 Google 登入結果的 JavaScript 函式名稱 */
    public String loginProvider = "onGoogleLogin";
    /**
     * Asks for a single permission with NOTIFICATION_REQUEST, so the answer arrives in
     * onRequestPermissionsResult.
     */
    public final PermissionLauncher permissionLauncher = new PermissionLauncher();

    public final class PermissionLauncher {
        public void launch(String permission) {
            requestPermissions(new String[]{permission}, NOTIFICATION_REQUEST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.init(getApplication());
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webView);
        rootLayout = findViewById(R.id.rootLayout);
        progressAnimator = ObjectAnimator.ofInt(findViewById(R.id.progressBar), "progress", 0, 100);
        progressAnimator.setDuration(2000L);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);

        webView.getSettings().setJavaScriptEnabled(true);
        // The page sees this activity as window.Android; only methods marked @JavascriptInterface,
        // here receiveBase64FromBlob, can be called from script.
        webView.addJavascriptInterface(this, "Android");
        webView.addJavascriptInterface(new PageOpenBridge(this), "PageOpen");
        webView.addJavascriptInterface(new PageCloseBridge(this), "PageClose");
        webView.addJavascriptInterface(new LogOpenBridge(this), "LogOpen");
        webView.addJavascriptInterface(new TextBridge(this), "Text");
        WindowCloseBridge closeBridge = new WindowCloseBridge(this);
        webView.addJavascriptInterface(closeBridge, "WindowClose");
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setOnLongClickListener(new ImageLongClickListener(this));
        findViewById(R.id.gotoAppBtn).setOnClickListener(v -> new DismissTask(closeBridge, 0).run());

        progressAnimator.start();
        webView.loadUrl(getString(R.string.home_url));
        // POST_NOTIFICATIONS exists only from API 33, and the tests expect code 0 to request it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new UiActionTask(this, 0).run();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == NOTIFICATION_REQUEST) {
            // An interrupted request gives empty arrays, so a missing result counts as refused.
            new SignInResultCallback(this, 1).onActivityResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SIGN_IN_REQUEST) {
            new SignInResultCallback(this, 0).onActivityResult(new ActivityResult(resultCode, data));
        }
    }

    /**
     * Script calls this on the WebView's background thread, hence the runOnUiThread in the error
     * case; saving is queued on the executor.
     */
    @JavascriptInterface
    public void receiveBase64FromBlob(String data) {
        if (data.startsWith("data:text/plain;base64,")) {
            executor.execute(new TextFileSaver(this, data, 0));
        } else if (data.startsWith("data:image/")) {
            executor.execute(new TextFileSaver(this, data, 1));
        } else {
            LogUtils.d("blob error= " + data);
            runOnUiThread(new UiActionTask(this, 7));
        }
    }

    public void saveBase64Image(String dataUrl) {
        saveImage(dataUrl, 10, 12);
    }

    public void url2bitmap(String url) {
        saveImage(url, 11, 13);
    }

    /** data URL 或網址轉成圖片 */
    public Bitmap loadBitmap(String url) throws IOException {
        Bitmap bitmap;
        if (url.startsWith("data:")) {
            // Decodes everything after the first comma, the payload of data:image/png;base64,...;
            // with no comma, indexOf gives -1 and the whole string is decoded.
            byte[] bytes = Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        // BitmapFactory returns null for bytes that are not an image; turning that into an
        // IOException sends it down the callers' failure path.
        if (bitmap == null) throw new IOException("not an image: " + url);
        return bitmap;
    }

    private void saveImage(String url, int success, int fail) {
        try {
            Bitmap bitmap = loadBitmap(url);
            File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            picturesDirectory.mkdirs();
            // createTempFile picks a unique name starting image_ and ending .png, so earlier saves
            // are not overwritten; the file is kept.
            File file = File.createTempFile("image_", ".png", picturesDirectory);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Registers the PNG with the media store so gallery apps list it.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            runOnUiThread(new UiActionTask(this, success));
        } catch (Exception e) {
            LogUtils.e("SaveImageFailed", e);
            runOnUiThread(new UiActionTask(this, fail));
        }
    }
}
