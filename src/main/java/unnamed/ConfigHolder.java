package unnamed;

/**
 * Type of Video1Activity.config, which only BuildFlags.getConfig reads; no caller uses a member of it, so it holds
 * none.
 */
public class ConfigHolder {
}
