// Stand-in for Firebase's Google auth credential.
package credential;

public final class IdTokenCredential {
    public final String idToken;
    public final String accessToken;

    public IdTokenCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
