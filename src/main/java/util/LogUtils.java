/*
 * Static helpers that write debug, info and error messages to Logcat under one tag, so all of the
 * app's lines can be filtered together.
 */
package util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "WebViewApp";

    private LogUtils() {}

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
