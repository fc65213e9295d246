/*
 * A heap-backed expandable buffer with an offsetUs field, which stays zero until a caller sets it.
 */
package unnamed;

/** An input buffer of subtitle data, with the offset its sample times are relative to. */
public class TextInputBuffer extends ExpandableBuffer {
    public long offsetUs;

    public TextInputBuffer() {
        // Mode 1 allocates heap buffers, whose backing array the decoder reads.
        super(1);
    }
}
