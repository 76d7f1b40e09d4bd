// Stand-in for Firebase's Google auth credential.
package com.google.firebase.auth;

public final class GoogleAuthCredential {
    public final String idToken;

    /**
     * accessToken is dropped here, unlike Firebase, which keeps it.
     */
    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}
