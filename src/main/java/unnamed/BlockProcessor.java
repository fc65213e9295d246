/*
 * Declares a block cipher's operations: the block sizes, and processing of one block or of
 * blockCount consecutive blocks from in to out.
 */
package unnamed;

/**
 * A block cipher engine: one block at a time, or several in a row.
 */
public interface BlockProcessor {
    int getEngineBlockSize();

    int getBlockSize();

    int processBlock(byte[] in, int inOff, byte[] out, int outOff);

    int processBlocks(byte[] in, int inOff, int blockCount, byte[] out, int outOff);
}
