/*
 * Mutable record of a name, a tag and three short version parts; payload is not set by the
 * constructor and stays null until assigned.
 */
package unnamed;

public final class VersionedRecord {
    public String name;
    public short major;
    public String tag;
    public short minor;
    public short patch;
    public byte[] payload;

    public VersionedRecord(String name, short major, String tag, short minor, short patch) {
        this.name = name;
        this.major = major;
        this.tag = tag;
        this.minor = minor;
        this.patch = patch;
    }
}
