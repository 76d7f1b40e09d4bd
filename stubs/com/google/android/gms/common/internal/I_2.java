// Stand-in for Play services' ApiExceptionUtil.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.j_2;

public final class I_2 {
    public static j_2 m(Status status) {
        return new j_2(status);
    }
}
