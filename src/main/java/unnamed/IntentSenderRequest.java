/*
 * Parcelable holder for an IntentSender, an optional fill-in Intent, flags and a request code.
 * writeToParcel and the Parcel constructor must read and write the same four values in the same
 * order. The CREATOR field is how Android rebuilds instances from a Parcel.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public final class IntentSenderRequest implements Parcelable {
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flags;
    public final int requestCode;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        NullChecks.checkNotNullParameter(dest, "dest");
        // Order is intentSender, fillInIntent, flags, requestCode, and the Parcel constructor
        // reads back in exactly this order.
        dest.writeParcelable(this.intentSender, flags);
        dest.writeParcelable(this.fillInIntent, flags);
        dest.writeInt(this.flags);
        dest.writeInt(this.requestCode);
    }

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flags, int requestCode) {
        NullChecks.checkNotNullParameter(intentSender, "intentSender");
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flags = flags;
        this.requestCode = requestCode;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public IntentSenderRequest(Parcel parcel) {
        NullChecks.checkNotNullParameter(parcel, "parcel");
        Parcelable parcelableExtra = parcel.readParcelable(IntentSender.class.getClassLoader());
        // The sender must be present, while the fill-in Intent read next may be null.
        NullChecks.checkNotNull(parcelableExtra);
        IntentSender intentSender = (IntentSender) parcelableExtra;
        Parcelable intentParcelable = parcel.readParcelable(Intent.class.getClassLoader());
        Intent intent = (Intent) intentParcelable;
        int value1 = parcel.readInt();
        int value2 = parcel.readInt();
        this.intentSender = intentSender;
        this.fillInIntent = intent;
        this.flags = value1;
        this.requestCode = value2;
    }

    // Rebuilds a request by delegating to the Parcel constructor.
    public static final Creator<IntentSenderRequest> CREATOR = new Creator() {

        @Override
        public IntentSenderRequest[] newArray(int size) {
            return new IntentSenderRequest[size];
        }

        @Override
        public IntentSenderRequest createFromParcel(Parcel parcel) {
            NullChecks.checkNotNullParameter(parcel, "inParcel");
            return new IntentSenderRequest(parcel);
        }
    };
}
