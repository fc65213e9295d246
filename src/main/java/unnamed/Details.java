/*
 * Parcelable holder for four nullable strings. A bit mask in the constructor picks which of the
 * values are forced to null. The creator reads the four strings back in the same order
 * writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public final class Details implements android.os.Parcelable {
    public static final DetailsCreator CREATOR = new DetailsCreator();
    @Nullable
    public String first;

    @Nullable
    public String second;

    @Nullable
    public String third;

    @Nullable
    public String fourth;

    // Each set bit of the mask (1, 2, 4, 8) leaves the matching value null.
    public Details(@Nullable String first,
                   @Nullable String second,
                   @Nullable String third,
                   @Nullable String fourth,
                   int defaults) {
        this.first = (defaults & 1) != 0 ? null : first;
        this.second = (defaults & 2) != 0 ? null : second;
        this.third = (defaults & 4) != 0 ? null : third;
        this.fourth = (defaults & 8) != 0 ? null : fourth;
    }

    public Details() {
        // Mask 31 sets bits 1, 2, 4 and 8, so all four values start null; bit 16 is never tested.
        this(null, null, null, null, 31);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Assertions2.checkNotNullParameter(parcel, "parcel");
        // createFromParcel reads the strings in this same order, so the two must change together.
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        parcel.writeString(fourth);
    }

    public static final class DetailsCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Assertions2.checkNotNullParameter(parcel, "parcel");
            // Mask 16 sets none of the low four bits, so every string read is kept. Example: 16 &
            // 1 is 0.
            return new Details(parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), 16);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Details[size];
        }
    }
}
