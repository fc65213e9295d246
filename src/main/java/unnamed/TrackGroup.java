/*
 * Wraps an array of formats; indexOf finds a format by identity.
 */
package unnamed;

/** A group of tracks of the same content in different formats (see TrackSelectionBase). */
public final class TrackGroup {
    public final ProgramItem[] items;

    public TrackGroup(ProgramItem... items) {
        this.items = items;
    }

    /** The index of the format in this group, matched by reference, or -1. */
    public int indexOf(ProgramItem format) {
        // Compared by reference, so an equal but distinct format object gives -1; with duplicates,
        // the first match wins.
        for (int i = 0; i < items.length; i++) if (items[i] == format) return i;
        return -1;
    }
}
