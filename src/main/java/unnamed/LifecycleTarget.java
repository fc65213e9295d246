/*
 * Lifecycle listener base whose onDestroy is final and does nothing.
 */
package unnamed;

@Deprecated
public abstract class LifecycleTarget<Z>
    implements LifecycleListener<Z>
{
    @Override
    public final void onDestroy() {}
}
