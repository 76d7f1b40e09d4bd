/*
 * Runnable that performs one save step for the web view host, selected by action. Action 0 decodes
 * a base64 plain-text data URL into a timestamped .txt file in the public Downloads folder and
 * reports the outcome with a UiActionTask toast. Actions 1 and 2 save base64 image data, action 3
 * loads a URL as a bitmap, and any other action chooses between those by whether the text is a
 * valid URL.
 */
package app.webview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.webkit.URLUtil;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.LogUtils;

public final class TextFileSaver implements Runnable {
    public final int action;
    public final WebViewActivity host;
    public final String text;

    public TextFileSaver(WebViewActivity host, String text, int action) {
        this.action = action;
        this.host = host;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                String str = this.text;
                WebViewActivity webViewActivity = host;
                // Below Android 10, writing to public Downloads needs WRITE_EXTERNAL_STORAGE;
                // without it the permission is requested and this run returns without saving, so
                // the save must be started again after a grant.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(webViewActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(webViewActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                    return;
                }
                try {
                    // The anchored regex strips only a leading data:text/plain;base64, header,
                    // leaving the payload after the comma for the decoder.
                    String base64String = str.replaceFirst("^data:text/plain;base64,", "");
/* 解碼 Base64 為位元組陣列 */
                    byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
                    String decodedText = new String(decodedBytes, StandardCharsets.UTF_8);
                    // The name has one-second resolution in the default locale, so two saves in
                    // the same second reuse one name and the later write replaces the file.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String fileName = "text_" + timeStamp + ".txt";
                    File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    if (!downloadsDirectory.exists()) {
                        downloadsDirectory.mkdirs(); // 如果資料夾不存在，則建立它
                    }
                    File file = new File(downloadsDirectory, fileName);

                    try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                        writer.write(decodedText);
                    }

                    MediaScannerConnection.scanFile(webViewActivity, new String[]{file.getAbsolutePath()}, new String[]{"text/plain"}, null);
                    // UiActionTask 2 shows save_success and 3 shows text_fail_save; runOnUiThread
                    // keeps the toast on the UI thread.
                    host.runOnUiThread(new UiActionTask(webViewActivity, 2));
                } catch (Exception e) {
                    LogUtils.e("DownloadTextFileFailed", e);
                    host.runOnUiThread(new UiActionTask(webViewActivity, 3));
                }
            }
            case 1 -> host.saveBase64Image(this.text);
            case 2 -> host.saveBase64Image(this.text);
            case 3 -> host.url2bitmap(this.text);
            default -> {
                WebViewActivity webViewActivity = host;
                String url = this.text;
                // A string URLUtil accepts as a URL is loaded as a bitmap; anything else is
                // treated as base64 image data.
                if (URLUtil.isValidUrl(url)) {
                    webViewActivity.url2bitmap(url);
                } else {
                    webViewActivity.saveBase64Image(url);
                }
            }
        }
    }
}
