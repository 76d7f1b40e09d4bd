// Stand-in for androidx.core's ActivityCompat: the framework's own permission request.
package coreapp;

import android.app.Activity;

public final class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
