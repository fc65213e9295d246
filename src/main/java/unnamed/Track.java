/*
 * A plain record; the constructor sets only type and name and leaves the ids, key, player and
 * flags at their defaults.
 */
package unnamed;

/**
 * A row of the Track table: the track that the player (player) chose for a media key, by track
 * type, group and index within the group.
 */
public class Track {
    public int id;
    public int type;
    public int group;
    public int track;
    public int player;
    public String key;
    public String name;
    public boolean selected;
    public boolean adaptive;

    public Track(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
