package unnamed;

/**
 * Type of Video1Activity.defaultState, which only ActivityBridge.video1Defaults reads; no caller uses a member of it, so it holds
 * none.
 */
public class DefaultState {
}
