/*
 * One row of the track dialog. Type, group, track and name are fixed, while selected and keepOpen
 * can change after construction, and keepOpen starts false.
 */
package unnamed;

/**
 * One track of the track dialog (PreferenceStore): a player track of one type (C.TRACK_TYPE_AUDIO,
 * _TEXT, _VIDEO), found by its group and its index in the group, shown by name. selected marks the
 * track that plays; keepOpen keeps the dialog open after a click on it.
 */
public final class TrackItem {
    public final int type;
    public final int group;
    /**
     * The index within the group, not within the whole list of tracks.
     */
    public final int track;
    public final String name;
    public boolean selected;
    public boolean keepOpen;

    public TrackItem(int type, int group, int track, String name, boolean selected) {
        this.type = type;
        this.group = group;
        this.track = track;
        this.name = name;
        this.selected = selected;
    }
}
