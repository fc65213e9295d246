/*
 * Holds a control code and a URL as a parcelable metadata message. It adds nothing to a
 * MediaMetadata builder and reports null for both format and payload. Parceling writes the URL
 * before the control code, and CREATOR reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class AitEntry implements Metadata.Message {
    public final int controlCode;
    public final String url;

    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator<AitEntry>() {

        @Override // android.os.Parcelable.Creator
        public AitEntry createFromParcel(Parcel source) {
            // The string is read first to match writeToParcel; a null URL fails fast with
            // NullPointerException instead of building an entry.
            String strReadString = source.readString();
            Objects.requireNonNull(strReadString);
            return new AitEntry(source.readInt(), strReadString);
        }

        @Override // android.os.Parcelable.Creator
        public AitEntry[] newArray(int size) {
            return new AitEntry[size];
        }
    };

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
    }

    /**
     * Both this and getPayload return null, so callers must handle entries that carry no format or
     * raw bytes.
     */
    @Override
    public ProgramItem getFormat() {
        return null;
    }

    @Override
    public byte[] getPayload() {
        return null;
    }

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    public String toString() {
        return MiscHelpers.appendPair(TextBuilder.startBuilder("Ait(controlCode=").append(this.controlCode).append(",url="), this.url, ")");
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with createFromParcel; swapping it would make the reader
        // misinterpret the fields.
        dest.writeString(this.url);
        dest.writeInt(this.controlCode);
    }
}
