/*
 * Parcelable name-and-version value whose effective version comes from a separate int fallback
 * when the stored long is -1. Equality, hashing, the string form and the version field written to
 * the parcel all use that resolved value, so a value built as ("a", -1, 7) equals one built as
 * ("a", 7).
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.base.MoreObjects;

import java.util.Arrays;

import creators.NamedVersionCreator;
import parcelio.ParcelWriter;

public final class NamedVersion extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<NamedVersion> CREATOR = new NamedVersionCreator(5);

    public final String name;
    public final long version;
    public final int fallbackVersion;

    /**
     * Stores -1 as the fallback, so getVersion returns version as given and yields -1 only when
     * version itself is -1.
     */
    public NamedVersion(String name, long version) {
        this.name = name;
        this.version = version;
        this.fallbackVersion = -1;
    }

    public NamedVersion(String name, long version, int fallbackVersion) {
        this.name = name;
        this.fallbackVersion = fallbackVersion;
        this.version = version;
    }

    /**
     * version 為 -1 時改用 fallbackVersion。
     */
    public final long getVersion() {
        return version == -1 ? fallbackVersion : version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NamedVersion)) return false;
        NamedVersion namedVersion = (NamedVersion) obj;
        return ((name != null && name.equals(namedVersion.name)) || (name == null && namedVersion.name == null)) && getVersion() == namedVersion.getVersion();
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { name, getVersion() });
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("name", name);
        helper.add("version", getVersion());
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Field 1 holds the name, field 2 the raw fallback as a 4-byte int and field 3 the
        // resolved version as an 8-byte long, enclosed by the begin and finish header calls.
        int header = ParcelWriter.beginObjectHeader(20293, out);
        ParcelWriter.writeString(out, 1, name, false);
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(fallbackVersion);
        ParcelWriter.writeHeader(out, 3, 8);
        // With version -1 and fallback 7, field 3 carries 7, not -1.
        out.writeLong(getVersion());
        ParcelWriter.finishObjectHeader(header, out);
    }

}
