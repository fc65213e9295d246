/*
 * Exception built from a message alone, passing null, false and 1 to BaseException.
 */
package unnamed;

public final class MessageException2 extends BaseException {
    public MessageException2(String err) {
        super(err, null, false, 1);
    }
}
