// Stand-in for Play services' ApiExceptionUtil.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ApiExceptionUtil {
    public static ApiException fromStatus(Status status) {
        // This stub always gives a plain ApiException; the real one gives a ResolvableApiException
        // when the status has a resolution.
        return new ApiException(status);
    }
}
