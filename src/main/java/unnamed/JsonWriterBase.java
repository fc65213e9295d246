/*
 * Holds state shared by the writers: stackSize counts the open objects and arrays, and empty stays
 * true until something is written. flush acts only on an output that is Flushable and does nothing
 * for any other.
 */
package unnamed;

import java.io.Flushable;
import java.io.IOException;

/**
 * Base of the JSON writers: the output they append to, how many objects or arrays are open, and
 * whether anything was written yet.
 */
public class JsonWriterBase<SELF extends JsonWriterBase<SELF>> {
    public final Appendable out;
    public int stackSize;
    public boolean empty = true;

    public JsonWriterBase(Appendable out) {
        this.out = out;
    }

    public void flush() {
        if (out instanceof Flushable) {
            try {
                ((Flushable) out).flush();
            } catch (IOException e) {
                // The IOException surfaces unchecked, carrying only its toString text and not the
                // exception itself as a cause.
                throw new JsonWriterException(e.toString());
            }
        }
    }
}
