/*
 * Pairs a count with an array of FontInfo entries, stored as given without checks.
 */
package unnamed;

public final class TrackGroupHolder {
    public final int length;
    public final FontInfo[] groups;

    @Deprecated
    public TrackGroupHolder(int i, FontInfo[] trackGroupArr) {
        this.length = i;
        this.groups = trackGroupArr;
    }
}
