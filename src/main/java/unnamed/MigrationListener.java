package unnamed;

/**
 * A lifecycle that listeners join and leave: onBegin removes a listener, onEnd adds one.
 */
public interface MigrationListener {

    void onBegin(LifecycleListener listener);

    void onEnd(LifecycleListener listener);
}
