// Stand-in for Firebase's user: its ID token is the one it signed in with.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseUser {
    private final String token;

    FirebaseUser(String token) {
        this.token = token;
    }

    /**
     * forceRefresh is ignored and the sign-in token always returned; the real user may refresh it.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(token));
    }
}
