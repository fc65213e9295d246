/*
 * One process-wide flag. An AtomicBoolean lets any thread read or set it without locking, and
 * compareAndSet(false, true) succeeds only once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide start state: whether the first activity has drawn its first frame.
 */
public final class AppStartState {
    public static final AppStartState INSTANCE = new AppStartState();

    public final AtomicBoolean firstDrawn = new AtomicBoolean(false);

    public static AppStartState getInstance() {
        return INSTANCE;
    }
}
