/*
 * Declares block operations keyed by position: allocate, ensure, fetch, find an offset, test
 * coverage against a CueList, and clear.
 */
package unnamed;

public interface BlockStore {

    long allocate(long position);

    void ensure(long position);

    ResultCollector<Block> getBlock(long position);

    long findOffset(long position);

    boolean covers(CueList chunk, long position);

    void clear();
}
