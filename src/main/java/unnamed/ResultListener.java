/*
 * Declares a receiver of untyped results that also reports whether it is ready.
 */
package unnamed;

public interface ResultListener<R> {
    void accept(Object obj);

    boolean isReady();
}
