/*
 * Carries an activity result across a parcel. writeToParcel writes the result code, then a flag
 * saying whether an intent is present, then the intent itself, and the parcel constructor reads
 * them back in that same order.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A result code and data intent that ResultRegistry keeps in its pending-results bundle until a
 * callback registers for the key.
 */
public final class PendingActivityResult implements Parcelable {
    public final int resultCode;
    public final Intent data;

    public PendingActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public PendingActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        // A flag of 0 means no intent was written, so nothing more is read and data stays null.
        this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // Example: a null intent writes only the result code and 0, while a set intent writes 1
        // followed by the intent's own fields.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "ActivityResult{resultCode=" + resultCode + ", data=" + data + '}';
    }

    public static final Creator<PendingActivityResult> CREATOR = new Creator<PendingActivityResult>() {
        @Override
        public PendingActivityResult createFromParcel(Parcel parcel) {
            return new PendingActivityResult(parcel);
        }

        @Override
        public PendingActivityResult[] newArray(int size) {
            return new PendingActivityResult[size];
        }
    };
}
