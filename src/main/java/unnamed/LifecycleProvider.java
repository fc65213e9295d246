package unnamed;

/**
 * Single-method interface that hands out an androidx.lifecycle.else_ instance.
 */
public interface LifecycleProvider {
   androidx.lifecycle.else_ getLifecycle();
}
