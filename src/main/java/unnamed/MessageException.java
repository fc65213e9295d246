package unnamed;

/**
 * Exception type carrying only a message, which it passes unchanged to BaseException.
 */
public final class MessageException extends BaseException {
    public MessageException(final String message) {
        super(message);
    }
}
