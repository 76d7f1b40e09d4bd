// Stand-in for Google sign-in's account (its ID token).
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the ID token here; the real account parcels its other fields as well.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(idToken);
    }
}
