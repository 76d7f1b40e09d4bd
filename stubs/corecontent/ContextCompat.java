// Stand-in for androidx.core's ContextCompat: the framework's own permission check.
package corecontent;

import android.content.Context;

public final class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
