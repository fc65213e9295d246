package unnamed;

/**
 * Result identified only by its name, which toString returns unchanged.
 */
public abstract class BaseParcelResult implements androidx.media3.common.Metadata.Entry, android.os.Parcelable {
    public final String name;

    public BaseParcelResult(String name) {
        this.name = name;
    }

    @Override
    public void populateMediaMetadata(androidx.media3.common.MediaMetadata.Builder builder) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Final and always null, so no subclass can supply bytes here.
     */
    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final androidx.media3.common.Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
