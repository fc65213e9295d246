/*
 * Holds a PRIV frame that pairs an owner string with a raw byte payload and round-trips both
 * through an Android Parcel. Equality and hashing compare contents rather than identity.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PrivFrame extends BaseParcelResult {
    public static final Parcelable.Creator<PrivFrame> CREATOR = new Parcelable.Creator<PrivFrame>() {
        public PrivFrame createFromParcel(Parcel parcel) {
            return new PrivFrame(parcel);
        }

        public PrivFrame[] newArray(int size) {
            return new PrivFrame[size];
        }
    };
    public final byte[] data;
    public final String owner;

    public PrivFrame(Parcel in) {
        super("PRIV");
        // The owner is read before the data, matching the order writeToParcel writes them.
        // Reordering either side would misread the parcel.
        String owner2 = in.readString();
        int i = ObjectUtils.seed;
        this.owner = owner2;
        this.data = in.createByteArray();
    }

    public PrivFrame(String owner2, byte[] data2) {
        super("PRIV");
        this.owner = owner2;
        this.data = data2;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a different BaseParcelResult type never compares equal even
        // with matching fields.
        if (o == null || PrivFrame.class != o.getClass()) {
            return false;
        }
        PrivFrame privFrame = (PrivFrame) o;
        if (ObjectUtils.equals(this.owner, privFrame.owner) && Arrays.equals(this.data, privFrame.data)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        String str = this.owner;
        // A null owner and null data each contribute 0. For example, a null owner with an empty
        // array gives 527 * 31 + 1 = 16338.
        return Arrays.hashCode(this.data) + ((527 + (str != null ? str.hashCode() : 0)) * 31);
    }

    public final String toString() {
        // The byte payload is left out of the text. The builder is presized from the name and
        // owner lengths.
        String str = this.name;
        String str2 = this.owner;
        StringBuilder sb = new StringBuilder(str.length() + 2 + String.valueOf(str2).length());
        sb.append(str);
        sb.append(": owner=");
        sb.append(str2);
        return sb.toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.owner);
        parcel.writeByteArray(this.data);
    }
}
