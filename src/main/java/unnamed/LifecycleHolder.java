/*
 * Deprecated lifecycle provider that also exposes a LifecycleRegistry through getLifecycle2.
 */
package unnamed;

@Deprecated
public interface LifecycleHolder extends LifecycleProvider {
  public androidx.lifecycle.LifecycleRegistry getLifecycle2();
}
