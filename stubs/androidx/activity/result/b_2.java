// Stand-in for androidx.activity's ActivityResultCallback.
package androidx.activity.result;

public interface b_2 {
    void d(Object result);
}
