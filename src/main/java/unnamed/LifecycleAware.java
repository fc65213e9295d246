package unnamed;

import androidx.lifecycle.LifecycleObserver;

/**
 * An observer of an androidx Lifecycle.
 */
public interface LifecycleAware extends LifecycleObserver {
}
