/*
 * Holds one track format built from a mutable Builder. The caller fills the builder's public
 * fields, then the constructor copies them into final fields.
 */
package unnamed;

/** The format of a track: its ids, language, flags, sample MIME type and projection. */
public final class ProgramItem {
    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final String sampleMimeType;
    public final byte[] projectionData;
    /** The stereo mode, or -1 when not set. */
    public final int stereoMode;
    /** The bitrate, which orders the formats of a track selection (higher first). */
    public final int rank;

    /**
     * projectionData is the builder's own array, not a copy, so changes made through the builder
     * also show in this format.
     */
    public ProgramItem(Builder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.sampleMimeType = builder.sampleMimeType;
        this.projectionData = builder.projectionData;
        this.stereoMode = builder.stereoMode;
        this.rank = builder.rank;
    }

    public static final class Builder {
        public String id;
        public String label;
        public String language;
        public int selectionFlags;
        public int roleFlags;
        public String sampleMimeType;
        public byte[] projectionData;
        /**
         * A builder left untouched gives stereo mode -1 and zero for the other ints.
         */
        public int stereoMode = -1;
        public int rank;
    }
}
