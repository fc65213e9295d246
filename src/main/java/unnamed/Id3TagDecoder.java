/*
 * Wraps media3's Id3Decoder. The optional FrameFilter is adapted to media3's frame predicate,
 * decode hands the bytes to media3, and each entry it returns is wrapped in a Frame and collected,
 * in order, into the app's Metadata. Frame adapts one media3 entry to the app's Metadata.Message,
 * giving its wrapped bytes, its title and a text form.
 */
package unnamed;

import android.os.Parcel;

import androidx.media3.extractor.metadata.id3.Id3Decoder;

import java.util.ArrayList;
import java.util.List;

/** Decodes an ID3 tag into {@link Metadata}; the frames are parsed by media3's Id3Decoder. */
public final class Id3TagDecoder {
    /** Decodes no frame: the tag is only measured. */
    public static final FrameFilter NO_FRAMES = (majorVersion, id0, id1, id2, id3) -> false;

    public final Id3Decoder decoder;

    public Id3TagDecoder(FrameFilter filter) {
        // filter::evaluate has the same five-int shape as media3's predicate; a null filter is
        // passed on as null.
        this.decoder = new Id3Decoder(filter == null ? null : filter::evaluate);
    }

    /** The frames of the tag in {@code data[0, size)}, or null if it isn't a valid tag. */
    public Metadata decode(byte[] data, int size) {
        androidx.media3.common.Metadata decoded = decoder.decode(data, size);
        if (decoded == null) {
            return null;
        }
        // A valid tag whose frames the filter all rejects gives a Metadata with an empty list, not
        // null.
        List<Frame> frames = new ArrayList<>();
        for (int i = 0; i < decoded.length(); i++) {
            frames.add(new Frame(decoded.get(i)));
        }
        return new Metadata(frames);
    }

    /** Tells from a frame's tag version and four id bytes whether the frame is decoded. */
    public interface FrameFilter {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }

    /** One decoded ID3 frame. */
    public static final class Frame implements Metadata.Message {
        public final androidx.media3.common.Metadata.Entry entry;

        public Frame(androidx.media3.common.Metadata.Entry entry) {
            this.entry = entry;
        }

        @Override
        public ProgramItem getFormat() {
            // No format is attached to an ID3 frame.
            return null;
        }

        @Override
        public byte[] getPayload() {
            return entry.getWrappedMetadataBytes();
        }

        @Override
        public void populateMediaMetadata(MediaMetadata.Builder builder) {
            // media3 fills a throwaway builder of its own, and only its title is copied across.
            androidx.media3.common.MediaMetadata.Builder decoded = new androidx.media3.common.MediaMetadata.Builder();
            entry.populateMediaMetadata(decoded);
            CharSequence title = decoded.build().title;
            // The title is copied only when present, so one set earlier on the builder is not
            // replaced with null.
            if (title != null) {
                builder.title = title;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** Writes the frame as its text form. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the text form is written, so the entry itself cannot be rebuilt from the
            // parcel.
            dest.writeString(entry.toString());
        }

        @Override
        public String toString() {
            return entry.toString();
        }
    }
}
