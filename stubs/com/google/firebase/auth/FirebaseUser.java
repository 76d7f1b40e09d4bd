// Stand-in for Firebase's user: d() gives its token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseUser {
    private final String token;

    FirebaseUser(String token) {
        this.token = token;
    }

    public Task<String> d() {
        return Tasks.forResult(token);
    }
}
