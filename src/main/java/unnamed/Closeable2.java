/*
 * Describes a track selection as formats from one track group, with lookups between selection
 * index, format and group rank.
 */
package unnamed;

/** The base of a track selection (see SampleWriter2): the selected formats of one track group. */
public interface Closeable2 {
    TrackGroup getTrackGroup();

    int length();

    ProgramItem getFormat(int index);

    /** The index in the track group of the format at this index of the selection. */
    int getRank(int index);

    int indexOfFormat(ProgramItem format);

    int indexOfRank(int rank);
}
