// Stand-in for Firebase Auth: a credential with an ID token signs in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Resolves to the user here; Firebase's signInWithCredential resolves to an AuthResult.
     */
    public Task<FirebaseUser> signInWithCredential(GoogleAuthCredential credential) {
        if (credential.idToken == null) {
            return Tasks.forException(new IllegalArgumentException("credential has no ID token"));
        }
        currentUser = new FirebaseUser(credential.idToken);
        return Tasks.forResult(currentUser);
    }
}
