package unnamed;

/**
 * Base for SCTE-35 splice commands. These carry no raw payload or format and write nothing into
 * the media info.
 */
public abstract class SpliceCommand implements MetadataList.Entry {
    @Override
    public final void onWrite(MediaInfo.Builder builder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final byte[] getData() {
        return null;
    }

    @Override
    public final TrackFormat getTimestamp() {
        return null;
    }

    @Override
    public String toString() {
        // Reports the concrete subclass name as the command type.
        return FragmentVisibilityUtils.startBuilder("SCTE-35 splice command: type=").append(getClass().getSimpleName()).toString();
    }
}
