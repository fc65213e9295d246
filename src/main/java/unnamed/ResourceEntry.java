/*
 * A zip4j header model that carries key, time, size, offset, version and flag fields, plus an item
 * list and a payload. A new entry starts at version 1, with zero modification time, size and
 * offset.
 */
package unnamed;

import java.util.List;
import net.lingala.zip4j.model.AESExtraDataRecord;
import net.lingala.zip4j.model.Zip64ExtendedInfo;
import net.lingala.zip4j.model.ZipHeader;

public abstract class ResourceEntry extends ZipHeader {
    public String key;
    public boolean enabled;
    public long createdAt;
    public long lastModified;
    public long size;
    public long offset;
    public int version;
    public Zip64ExtendedInfo parent;
    public boolean visible;
    public boolean cached;
    public int sortOrder;
    public int state;
    public List<Item> items;
    public byte[] payload;
    public boolean paused;
    public AESExtraDataRecord header;

    public ResourceEntry() {
        this.lastModified = 0L;
        this.size = 0L;
        this.offset = 0L;
        this.version = 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ResourceEntry)) {
            return false;
        }
        ResourceEntry that = (ResourceEntry) obj;
        // Equality depends only on key, and this entry's key must be non-null. Two entries of
        // different subclasses with equal keys are equal.
        return this.key.equals(that.key);
    }
}
