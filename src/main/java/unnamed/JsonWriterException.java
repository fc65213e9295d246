/*
 * Unchecked, so writer methods throw it without declaring it; it carries only a message.
 */
package unnamed;

/**
 * Thrown when a JSON writer is used out of order, e.g. closed with an object still open.
 */
public class JsonWriterException extends RuntimeException {

    public JsonWriterException(String message) {
        super(message);
    }
}
