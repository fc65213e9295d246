package unnamed;

/**
 * Activity whose views the app's helpers look up by id.
 */
public abstract class HostActivity extends ActivityContext {
}
