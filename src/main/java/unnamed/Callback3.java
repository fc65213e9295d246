package unnamed;

/**
 * A decoder fed through a pool of input buffers and drained through a queue of output buffers.
 *
 * @param <I> The input buffer type.
 * @param <O> The output buffer type.
 * @param <E> The error type the decoder reports.
 */
public interface Callback3<I, O, E> {

    /** Returns a free input buffer to fill, or null if none is free. */
    I dequeueInputBuffer();

    /** Hands back a filled input buffer taken from {@link #dequeueInputBuffer()} for decoding. */
    void queueInputBuffer(I inputBuffer);

    /** Returns the next decoded output buffer, or null if none is ready. */
    O dequeueOutputBuffer();

    /** Drops all queued input and output so decoding can restart from a new position. */
    void flush();

    /** Stops decoding and frees the decoder's resources. */
    void release();
}
