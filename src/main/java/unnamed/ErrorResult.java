/*
 * Holds a throwable and two untyped values. The no-argument constructor leaves all three null, and
 * msg stays mutable after construction.
 */
package unnamed;

public final class ErrorResult {
    public final Object first;
    public final Object second;
    public final Throwable throwable;
    public String msg;

    public ErrorResult() {
        this(null, null, null);
    }

    public ErrorResult(Throwable throwable, Object first, Object second) {
        this.throwable = throwable;
        this.first = first;
        this.second = second;
    }
}
