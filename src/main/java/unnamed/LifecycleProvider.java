package unnamed;

/**
 * Single-method interface that hands out an androidx.lifecycle.Lifecycle instance.
 */
public interface LifecycleProvider {
   androidx.lifecycle.Lifecycle getLifecycle();
}
