/*
 * Parcelable pairing the name from BaseParcelResult with a byte array; two instances are equal
 * when both names and byte contents match.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class NamedBytes extends BaseParcelResult {
    public static final Parcelable.Creator<NamedBytes> CREATOR = new Parcelable.Creator<NamedBytes>() {
        @Override
        public final NamedBytes createFromParcel(Parcel parcel) {
            return new NamedBytes(parcel);
        }

        @Override
        public final NamedBytes[] newArray(int i) {
            // Slots stay null until the Parcelable machinery fills them.
            return new NamedBytes[i];
        }
    };
    public final byte[] bytes;

    /**
     * Reads in the order writeToParcel writes, name first and then the byte array; changing one
     * order without the other corrupts both fields.
     */
    public NamedBytes(Parcel parcel) {
        super(parcel.readString());
        int sdkInt = TaskUtils.SDK_INT;
        this.bytes = parcel.createByteArray();
    }

    public NamedBytes(String str, byte[] bytes) {
        super(str);
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && NamedBytes.class == obj.getClass()) {
            NamedBytes namedBytes = (NamedBytes) obj;
            if (this.name.equals(namedBytes.name) && Arrays.equals(this.bytes, namedBytes.bytes)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The byte part hashes contents, not identity, matching the Arrays.equals test in equals.
        return Arrays.hashCode(this.bytes) + MiscHelpers.hashMix(this.name, 527, 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeByteArray(this.bytes);
    }
}
