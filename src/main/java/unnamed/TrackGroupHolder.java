package unnamed;

public final class TrackGroupHolder {
    public final int length;
    public final l40[] groups;

    @Deprecated
    public TrackGroupHolder(int i, l40[] trackGroupArr) {
        this.length = i;
        this.groups = trackGroupArr;
    }
}
