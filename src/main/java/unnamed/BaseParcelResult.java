/*
 * Named base for metadata messages that adds nothing to media metadata, has no payload or format,
 * reports zero content flags, and prints as its name.
 */
package unnamed;

public abstract class BaseParcelResult implements Metadata.Message {
    public final String name;

    public BaseParcelResult(String name) {
        this.name = name;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
    }

    @Override
    public int describeContents() {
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
        return this.name;
    }
}
