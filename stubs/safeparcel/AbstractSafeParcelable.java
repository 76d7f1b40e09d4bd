// Stand-in for the safe-parcelable base class.
package safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    protected AbstractSafeParcelable(int unused) {}

    @Override
    public int describeContents() {
        return 0;
    }
}
