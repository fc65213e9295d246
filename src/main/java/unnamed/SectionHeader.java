/*
 * Holds values fixed at construction, with array fields stored by reference rather than copied.
 * getEntry reads entries and allows that array to be null.
 */
package unnamed;

public final class SectionHeader {
    public final int sectionCount;
    public final int flags;
    public final long offset;
    public final long size;
    public final long timestamp;
    public final ProgramItem owner;
    public final int version;
    /**
     * May be null, in which case getEntry returns null for any index.
     */
    public final androidx.media3.extractor.mp4.TrackEncryptionBox[] entries;
    public final int checksumType;
    public final long[] offsets;
    public final long[] sizes;

    public SectionHeader(int sectionCount, int flags, long offset, long size, long timestamp, ProgramItem owner, int version, androidx.media3.extractor.mp4.TrackEncryptionBox[] entries, int checksumType, long[] offsets, long[] sizes) {
        this.sectionCount = sectionCount;
        this.flags = flags;
        this.offset = offset;
        this.size = size;
        this.timestamp = timestamp;
        this.owner = owner;
        this.version = version;
        this.entries = entries;
        this.checksumType = checksumType;
        this.offsets = offsets;
        this.sizes = sizes;
    }

    /**
     * With entries null, every index returns null, even -1. Otherwise the index must be in range:
     * with two entries, index 2 throws ArrayIndexOutOfBoundsException.
     */
    public final androidx.media3.extractor.mp4.TrackEncryptionBox getEntry(int index) {
        androidx.media3.extractor.mp4.TrackEncryptionBox[] entries = this.entries;
        return entries == null ? null : entries[index];
    }
}
