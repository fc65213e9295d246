/*
 * IOException for parse failures that also records whether the content was malformed and which
 * data type was read; the create factories always mark it malformed with type 1.
 */
package unnamed;

import java.io.IOException;

/** Thrown when media data can't be parsed. */
public class BaseException extends IOException {
    /** Whether the content itself is malformed, rather than merely unsupported. */
    public final boolean contentIsMalformed;
    /** The kind of data being parsed: 1 for media. */
    public final int dataType;

    public BaseException(String message) {
        // The message-only form has no cause and does not mark the content malformed.
        this(message, null, false, 1);
    }

    public BaseException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /** Creates an exception for a malformed container. */
    public static BaseException create(String message) {
        return create(message, null);
    }

    /** Creates an exception for a malformed container, caused by {@code cause}. */
    public static BaseException create(String message, Throwable cause) {
        return new BaseException(message, cause, true, 1);
    }
}
