// Stand-in for the tagged parcel writer: each field is id, size, value.
package parcelio;

import android.os.Parcel;

public final class ParcelWriter {
    public static int beginObjectHeader(int id, Parcel out) {
        writeHeader(out, id, 0);
        return out.dataPosition();
    }

    /**
     * Always two ints, unlike SafeParcelWriter, which packs small sizes.
     */
    public static void writeHeader(Parcel out, int id, int size) {
        out.writeInt(id);
        out.writeInt(size);
    }

    public static void finishObjectHeader(int start, Parcel out) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static void writeString(Parcel out, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) writeHeader(out, id, 0);
            return;
        }
        int start = beginObjectHeader(id, out);
        out.writeString(value);
        finishObjectHeader(start, out);
    }
}
