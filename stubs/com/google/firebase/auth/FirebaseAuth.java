// Stand-in for Firebase Auth: a credential with an ID token signs in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import credential.IdTokenCredential;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public FirebaseUser f;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<FirebaseUser> c(IdTokenCredential credential) {
        if (credential.idToken == null) {
            return Tasks.forException(new IllegalArgumentException("credential has no ID token"));
        }
        f = new FirebaseUser(credential.idToken);
        return Tasks.forResult(f);
    }
}
