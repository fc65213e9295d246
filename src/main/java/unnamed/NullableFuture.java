/*
 * Base for futures whose result is always null: failures are ignored, and cancel only runs the
 * subclass's onCancel hook and then returns false.
 */
package unnamed;

public abstract class NullableFuture<T> extends FutureBase<T> {
    public volatile int static__2;

    @Override
    public final void onFailure(Throwable th) {
    }

    public abstract void onCancel();

    @Override
    public final T getResult() {
        return null;
    }

    @Override
    public final boolean cancel() {
        onCancel();
        return false;
    }

    // Looks up the field's offset when the class is loaded
    static {
        try {
            // If the field cannot be found, class initialisation fails with an
            // ExceptionInInitializerError.
            UnsafeAccess.UNSAFE.objectFieldOffset(NullableFuture.class.getDeclaredField("static__2"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
