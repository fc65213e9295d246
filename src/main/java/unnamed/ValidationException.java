/*
 * Exception type that only passes its message to BaseException.
 */
package unnamed;

public final class ValidationException extends BaseException {

    public ValidationException(String str) {
        super(str);
    }
}
