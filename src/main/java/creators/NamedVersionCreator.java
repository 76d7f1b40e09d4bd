/*
 * Rebuilds a NamedVersion from a parcel block. The block holds a leading int, the block's byte
 * size, then fields written as id, byte length and value. Unknown ids are skipped, and the parcel
 * ends up just past the block.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.NamedVersion;

public final class NamedVersionCreator implements Parcelable.Creator<NamedVersion> {
    public final int action;

    public NamedVersionCreator(int action) {
        this.action = action;
    }

    @Override
    public final NamedVersion createFromParcel(Parcel in) {
        in.readInt();
        int size = in.readInt();
        int end = in.dataPosition() + size;
        String name = null;
        long version = -1;
        int fallbackVersion = -1;
        while (in.dataPosition() < end) {
            int id = in.readInt();
            // readInt runs before dataPosition, so a length of 8 read at position 20 gives
            // fieldEnd 24 + 8 = 32.
            int fieldEnd = in.readInt() + in.dataPosition();
            switch (id) {
                case 1 -> name = in.readString();
                case 2 -> fallbackVersion = in.readInt();
                case 3 -> version = in.readLong();
                default -> { }
            }
            in.setDataPosition(fieldEnd);
        }
        in.setDataPosition(end);
        return new NamedVersion(name, version, fallbackVersion);
    }

    @Override
    public final NamedVersion[] newArray(int size) {
        return new NamedVersion[size];
    }
}
