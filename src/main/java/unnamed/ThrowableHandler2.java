/*
 * Disposable that takes a Throwable and answers with a boolean.
 */
package unnamed;

public interface ThrowableHandler2 extends Disposable {
    boolean handle(Throwable th);
}
