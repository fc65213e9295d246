package unnamed;

/**
 * Plain holder. The base gets null, and payload starts out null.
 */
public final class Item extends BaseEntity {
    public byte[] payload;
    public int flags;
    public long timestamp;

    public Item() {
        super(null);
    }
}
