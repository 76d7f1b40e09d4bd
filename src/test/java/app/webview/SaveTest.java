/*
 * Robolectric tests of saving: downloads through the WebView's download listener, blob and image
 * data URLs, and the image long-press menu. A loopback HTTP server on a free port serves a white
 * 16-pixel PNG for paths ending in .png and fixed bytes otherwise, with 404 under /missing/. Each
 * step queues work on the activity's executor, so finish() runs before the checks on files, toasts
 * and loaded URLs.
 */
package app.webview;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.R;

/**
 * Native graphics make Bitmap encode and decode real pixels, which the width check and QR decoding
 * rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest extends AppTest {
    private static final byte[] FILE = "served file".getBytes();
    private HttpServer server;
    private String base;
    /**
     * Files are counted in these folders, so each test relies on them starting empty.
     */
    private final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    private final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    @Before
    public void serve() throws Exception {
        byte[] png = png(new BitMatrix(16));
        // Port 0 lets the system choose a free port; base is built from the one actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.endsWith(".png") ? png : FILE;
            // A 404 makes HttpURLConnection.getInputStream throw, driving the download failure
            // path.
            exchange.sendResponseHeaders(path.startsWith("/missing/") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void downloadsAreSavedOrReportedFailed() throws Exception {
        DownloadListener listener = web.getDownloadListener();
        // Arguments are URL, user agent, content disposition, MIME type and length; a plain file
        // is expected under the last name of its URL in Downloads.
        listener.onDownloadStart(base + "/docs/report.txt", "", null, "text/plain", FILE.length);
        finish();
        assertArrayEquals(FILE, Files.readAllBytes(new File(downloads, "report.txt").toPath()));

        listener.onDownloadStart(base + "/app.apk", "", null, "application/vnd.android.package-archive", FILE.length);
        // The progress dialog for an APK is already showing before the queued download runs, and
        // is gone once it has.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        finish();
        assertArrayEquals(FILE, Files.readAllBytes(new File(downloads, "app.apk").toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        listener.onDownloadStart(base + "/missing/gone.zip", "", null, "application/zip", 0);
        finish();
        assertEquals(activity.getString(R.string.text_fail_save), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(downloads, "gone.zip").exists());
    }

    @Test
    public void imagesAndBlobsAreSaved() throws Exception {
        web.getDownloadListener().onDownloadStart(base + "/pic.png", "", null, "image/png", 0);
        finish();
        byte[] picture = Files.readAllBytes(pictures.listFiles()[0].toPath());
        assertEquals(16, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());

        activity.receiveBase64FromBlob("data:text/plain;base64," + Base64.getEncoder().encodeToString("blob text".getBytes()));
        activity.receiveBase64FromBlob(dataUrl(png(new BitMatrix(8))));
        finish();
        // The text blob is expected in Downloads under a name starting with text_; the image blob
        // adds a second picture.
        File text = downloads.listFiles((dir, name) -> name.startsWith("text_"))[0];
        assertEquals("blob text", Files.readString(text.toPath()));
        assertEquals(2, pictures.list().length);

        // Labels non-image bytes as image/png, so decoding fails, the failure toast appears and
        // the picture count stays at 2.
        activity.receiveBase64FromBlob(dataUrl(FILE));
        finish();
        assertEquals(activity.getString(R.string.text_fail_save), ShadowToast.getTextOfLatestToast());
        assertEquals(2, pictures.list().length);
    }

    @Test
    public void imageMenuReadsQrCodeOrSaves() throws Exception {
        // A 120 by 120 QR code whose text the read action should load as a URL; the menu offers
        // save first and read second.
        ShadowAlertDialog menu = longPress(dataUrl(png(new QRCodeWriter().encode("https://example.org/qr", BarcodeFormat.QR_CODE, 120, 120))));
        assertArrayEquals(new CharSequence[]{activity.getString(R.string.text_save_file), activity.getString(R.string.text_read_qrCode)}, menu.getItems());
        menu.clickOnItem(1);
        finish();
        assertEquals("https://example.org/qr", web.getLastLoadedUrl());

        // An all-white image holds no code, so reading fails with the failure toast, while saving
        // it still adds one picture.
        String blank = dataUrl(png(new BitMatrix(120)));
        longPress(blank).clickOnItem(1);
        finish();
        assertEquals(activity.getString(R.string.text_fail_save), ShadowToast.getTextOfLatestToast());
        longPress(blank).clickOnItem(0);
        finish();
        assertEquals(1, pictures.list().length);
    }

    private ShadowAlertDialog longPress(String imageUrl) {
        // The long-click listener is given an image hit test result carrying this URL.
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, imageUrl));
        web.getOnLongClickListener().onLongClick(activity.webView);
        return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static String dataUrl(byte[] png) {
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png);
    }

    /**
     * Draws each set bit black and every other pixel white at the matrix size, then encodes the
     * bitmap as lossless PNG bytes.
     */
    private static byte[] png(BitMatrix matrix) {
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
