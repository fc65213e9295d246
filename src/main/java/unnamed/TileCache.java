/*
 * Pairs one tile holder, created with the cache, with the bitmap's byte count.
 */
package unnamed;

/**
 * A rendered item's cache: its holder and the bitmap's size in bytes.
 */
public final class TileCache {
    public final TileHolder tile = new TileHolder();
    public int byteSize;
}
