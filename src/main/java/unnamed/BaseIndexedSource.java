/*
 * Timed range that also keeps a start and end offset and an int offset table, which is assigned
 * after construction and read through getOffset.
 */
package unnamed;

public abstract class BaseIndexedSource extends TimedRange {
    public final long endOffset;
    public int[] offsets;
    public IndexOwner owner;
    public final long startOffset;

    public BaseIndexedSource(DataSource dataSource, DataSpec dataSpec, ProgramItem programItem, int i, Object obj, long j, long j2, long j3, long j4, long j5) {
        super(dataSource, dataSpec, programItem, i, obj, j, j2, j5);
        this.startOffset = j3;
        this.endOffset = j4;
    }

    public final int getOffset(int i) {
        int[] iArr = this.offsets;
        // Throws IllegalStateException while offsets is still null, and an out-of-range index
        // throws ArrayIndexOutOfBoundsException.
        androidx.media3.common.util.Assertions.checkStateNotNull(iArr);
        return iArr[i];
    }
}
