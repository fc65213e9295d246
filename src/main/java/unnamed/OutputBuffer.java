/*
 * Decoder output buffer carrying a timestamp beside FlagSet's flags; handing it back is left to
 * the subclass's run.
 */
package unnamed;

/**
 * A buffer a {@link SimpleDecoder} decodes into. {@link #run()} hands it back to its owner for reuse.
 */
public abstract class OutputBuffer extends FlagSet implements Runnable {
    public long timestamp;

    /** Clears the flags and the timestamp. */
    public void flushInput() {
        flags = 0;
        timestamp = 0;
    }

    /** Gives the buffer back to its owner; it must not be used afterwards. */
    public final void clearBuffers() {
        // Only calls run, so the subclass decides how the buffer returns.
        run();
    }
}
