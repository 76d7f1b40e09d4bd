/*
 * Acts on a choice from an image menu. Item 0 queues a TextFileSaver with code 4 for the image
 * URL. Any other item decodes a QR code from the image on the activity's executor and loads the
 * decoded text in the WebView.
 */
package app.webview;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import util.LogUtils;

public final class ImageSaveListener implements DialogInterface.OnClickListener {
    public final int action;
    public final WebViewActivity host;
    public final String url;

    public ImageSaveListener(WebViewActivity host, String url, int action) {
        this.action = action;
        this.host = host;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            host.executor.execute(new TextFileSaver(host, url, 4));
        } else {
            host.executor.execute(this::readQrCode);
        }
    }

    private void readQrCode() {
        try {
            Bitmap bitmap = host.loadBitmap(url);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // decode throws when no barcode is found; the catch below then posts code 14, which
            // the tests see as the save-failure toast.
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
            // WebView calls must run on the UI thread, so the load is posted.
            host.runOnUiThread(() -> host.webView.loadUrl(text));
        } catch (Exception e) {
            LogUtils.e("ReadQrCodeFailed", e);
            host.runOnUiThread(new UiActionTask(host, 14));
        }
    }
}
