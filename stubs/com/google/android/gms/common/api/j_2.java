// Stand-in for Play services' ApiException: a failed Status.
package com.google.android.gms.common.api;

public final class j_2 extends Exception {
    public j_2(Status status) {
        super(status.statusCode + ": sign-in failed");
    }
}
