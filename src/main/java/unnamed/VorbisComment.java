/*
 * An immutable key and value from a Vorbis comment, carried as a metadata entry; it has no format
 * or payload, so those getters return null, and only a TITLE key reaches the media metadata.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** One Vorbis comment, KEY=value. */
public final class VorbisComment implements Metadata.Message {
    public final String key;
    public final String value;

    public VorbisComment(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public ProgramItem getFormat() {
        return null;
    }

    @Override
    public byte[] getPayload() {
        return null;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        // The key is matched without regard to case, so "title" counts too; each match overwrites
        // builder.title, so the last one applied wins.
        if ("TITLE".equalsIgnoreCase(key)) {
            builder.title = value;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Parcelable.Creator<VorbisComment> CREATOR = new Parcelable.Creator<VorbisComment>() {
        @Override
        public VorbisComment createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so key is read before value, in the order
            // they were written.
            return new VorbisComment(in.readString(), in.readString());
        }

        @Override
        public VorbisComment[] newArray(int size) {
            return new VorbisComment[size];
        }
    };

    @Override
    public String toString() {
        return "VC: " + key + "=" + value;
    }
}
