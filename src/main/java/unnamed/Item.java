package unnamed;

import net.lingala.zip4j.model.ZipHeader;

/**
 * Plain holder; payload starts out null.
 */
public final class Item extends ZipHeader {
    public byte[] payload;
    public int flags;
    public long timestamp;

}
