package unnamed;

import java.util.List;

public abstract class ResourceEntry extends BaseEntity {
    public String key;
    public boolean enabled;
    public long createdAt;
    public long lastModified;
    public long size;
    public long offset;
    public int version;
    public ParentRef parent;
    public boolean visible;
    public boolean cached;
    public int sortOrder;
    public int state;
    public List<Item> items;
    public byte[] payload;
    public boolean paused;
    public HeaderInfo header;

    public ResourceEntry() {
        super(null);
        this.lastModified = 0L;
        this.size = 0L;
        this.offset = 0L;
        // A new entry starts at version 1 with zero size, offset and modification time.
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
        // Equality depends only on key, so a null key throws NullPointerException here. hashCode
        // is not overridden alongside this.
        return this.key.equals(that.key);
    }
}
