/*
 * IllegalStateException subtype whose third constructor builds its message with String.format from
 * a pattern and its arguments.
 */
package unnamed;

public final class FormattedStateException extends IllegalStateException {
    public FormattedStateException() {}

    public FormattedStateException(String str) {
        super(str);
    }

    public FormattedStateException(String str, Object[] objs) {
        super(String.format(str, objs));
    }
}
