/*
 * Base for SCTE-35 splice commands carried as metadata messages: it adds no media metadata,
 * payload or format, reports 0 for describeContents, and names the concrete subclass in toString.
 */
package unnamed;

public abstract class SpliceCommand implements Metadata.Message {
    @Override
    public final void populateMediaMetadata(MediaMetadata.Builder builder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final byte[] getPayload() {
        return null;
    }

    @Override
    public final ProgramItem getFormat() {
        return null;
    }

    @Override
    public String toString() {
        // A subclass named Foo prints as "SCTE-35 splice command: type=Foo".
        return FragmentVisibilityUtils.startBuilder("SCTE-35 splice command: type=").append(getClass().getSimpleName()).toString();
    }
}
