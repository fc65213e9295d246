/*
 * Builds JSON text in a StringBuilder. toJson returns it only when every object and array has been
 * closed and at least one value was written, and throws JsonWriterException otherwise.
 */
package unnamed;

public final class StringJsonWriter extends JsonWriterBase<StringJsonWriter> {

    public StringJsonWriter() {
        super(new StringBuilder());
    }

    public final String toJson() {
        if (stackSize > 0) {
            throw new JsonWriterException("Unclosed JSON objects and/or arrays when closing writer");
        }

        if (empty) {
            throw new JsonWriterException("Nothing was written to the JSON writer");
        }

        // Flushed before out is read, so the returned string includes everything written.
        flush();

        return out.toString();
    }
}
