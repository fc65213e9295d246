/*
 * Holds a fixed-length array of entries built from varargs or from a list; it can only be extended
 * by making a new instance.
 */
package unnamed;

import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/** The metadata entries of a stream, such as ID3 frames, Vorbis comments or pictures. */
public final class Metadata {
    public final Message[] entries;

    public Metadata(Message... entries) {
        // The varargs array is kept as passed, not copied.
        this.entries = entries;
    }

    public Metadata(List<? extends Message> entries) {
        this.entries = entries.toArray(new Message[0]);
    }

    /** A new Metadata holding these entries followed by the given ones. */
    public Metadata copyWithAppendedEntries(Message... more) {
        if (more.length == 0) {
            // With nothing to append, the same instance comes back rather than a copy.
            return this;
        }
        // For example, 2 entries plus 3 more: copyOf makes a 5-slot array holding the first 2, and
        // arraycopy fills slots 2 to 4.
        Message[] all = Arrays.copyOf(entries, entries.length + more.length);
        System.arraycopy(more, 0, all, entries.length, more.length);
        return new Metadata(all);
    }

    /** One metadata entry. */
    public interface Message extends Parcelable {
        /** The format of the metadata that this entry wraps, or null. */
        ProgramItem getFormat();

        /** The bytes of the metadata that this entry wraps, or null. */
        byte[] getPayload();

        /**
         * Lets an entry write its own fields, such as a title, into the builder.
         */
        void populateMediaMetadata(MediaMetadata.Builder builder);
    }
}
