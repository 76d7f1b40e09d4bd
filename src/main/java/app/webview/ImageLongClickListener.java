/*
 * Long-press handler for the web view that acts on the hit-test result. An image hit opens a
 * dialog with save-file and read-QR-code items, whose clicks go to ImageSaveListener with the
 * image URL. Returning true consumes the press for any type other than image or text field.
 */
package app.webview;

import android.view.View;
import android.webkit.WebView;

import alert.AlertParams;
import app.R;
import dialogs.AlertDialogBuilder;

/*****************/
/* Long Clicker  */
/*****************/
public final class ImageLongClickListener implements View.OnLongClickListener {
    public final WebViewActivity host;

    public ImageLongClickListener(WebViewActivity host) {
        this.host = host;
    }

    @Override
    public final boolean onLongClick(final View view) {
        WebViewActivity webViewActivity = host;
        WebView.HitTestResult result = webViewActivity.webView.getHitTestResult();
        // 圖片顯示選單，圖片與輸入框交由系統繼續處理，其餘類型攔截長按
        switch (result.getType()) {
            case WebView.HitTestResult.IMAGE_TYPE:
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                // For both image hit types getExtra carries the image URL handed to
                // ImageSaveListener.
                final String url = result.getExtra();
                String[] options = new String[]{webViewActivity.getString(R.string.text_save_file), webViewActivity.getString(R.string.text_read_qrCode)};

                AlertDialogBuilder builder = new AlertDialogBuilder(webViewActivity);
                ImageSaveListener listener = new ImageSaveListener(webViewActivity, url, 0);
                AlertParams params = builder.params;
                params.items = options;
                params.onClickListener = listener;
                builder.create().show();
                break;
            case WebView.HitTestResult.EDIT_TEXT_TYPE:
                break;
            default:
                return true;
        }
        return false;
    }
}
