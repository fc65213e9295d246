/*
 * Because onResult forwards to invoke by default, a subclass overriding only invoke handles both
 * paths; isResumable stays false unless overridden.
 */
package unnamed;

/**
 * A coroutine's body. invoke runs when it completes with a state, onResult when it is resumed;
 * both do nothing unless overridden.
 */
public abstract class BaseContinuation<T> {
    public void invoke(Object state) {
    }

    public void onResult(Object state) {
        invoke(state);
    }

    public boolean isResumable() {
        return false;
    }
}
