/*
 * Parses the body of a picture block from a byte reader into an immutable frame, and can pass that
 * frame across a parcel. fromPictureBlock reads the fields in the block's fixed order, with each
 * string and the picture bytes preceded by their length, and moves the reader past each one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;

/** A picture from a FLAC PICTURE block or a Vorbis METADATA_BLOCK_PICTURE comment. */
public final class PictureFrame implements Metadata.Message {
    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int depth;
    public final int colors;
    public final byte[] pictureData;

    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int depth, int colors,
            byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colors = colors;
        this.pictureData = pictureData;
    }

    /** Reads a PICTURE block body (big-endian lengths) from the reader's position. */
    public static PictureFrame fromPictureBlock(ByteBufferReader data) {
        int pictureType = data.readInt();
        // The MIME type is decoded as ASCII, and the description that follows is decoded as UTF-8.
        // Each length word is read just before its bytes.
        String mimeType = readString(data, data.readInt(), true);
        String description = readString(data, data.readInt(), false);
        int width = data.readInt();
        int height = data.readInt();
        int depth = data.readInt();
        int colors = data.readInt();
        int pictureDataLength = data.readInt();
        // A negative length throws NegativeArraySizeException, and a length that runs past the
        // reader's data makes arraycopy throw. A truncated block therefore fails here and does not
        // yield a short picture.
        byte[] pictureData = new byte[pictureDataLength];
        System.arraycopy(data.data, data.position, pictureData, 0, pictureDataLength);
        // arraycopy does not move the reader, so this skip is what leaves the reader just after
        // the picture data.
        data.skipBytes(pictureDataLength);
        return new PictureFrame(pictureType, mimeType, description, width, height, depth, colors, pictureData);
    }

    /**
     * Decodes length bytes starting at the current position and then advances past them. The
     * String constructor throws if those bytes run past the array.
     */
    private static String readString(ByteBufferReader data, int length, boolean ascii) {
        String value = new String(data.data, data.position, length, ascii ? StandardCharsets.US_ASCII : StandardCharsets.UTF_8);
        data.skipBytes(length);
        return value;
    }

    @Override
    public ProgramItem getFormat() {
        return null;
    }

    @Override
    public byte[] getPayload() {
        return null;
    }

    /** The media description holds no artwork, so a picture fills nothing in. */
    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in constructor order, and CREATOR reads them back in the same order,
        // so a change to one must be made in both.
        dest.writeInt(pictureType);
        dest.writeString(mimeType);
        dest.writeString(description);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(depth);
        dest.writeInt(colors);
        dest.writeByteArray(pictureData);
    }

    public static final Parcelable.Creator<PictureFrame> CREATOR = new Parcelable.Creator<PictureFrame>() {
        @Override
        public PictureFrame createFromParcel(Parcel in) {
            return new PictureFrame(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(),
                    in.readInt(), in.createByteArray());
        }

        @Override
        public PictureFrame[] newArray(int size) {
            return new PictureFrame[size];
        }
    };

    @Override
    public String toString() {
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }
}
