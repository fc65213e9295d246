/*
 * Holds the one shared default instance of the client settings.
 */
package unnamed;

/**
 * The request client's shared settings object, read when the cache store is first used.
 */
public final class ClientConfig {
    public static final ClientConfig DEFAULT = new ClientConfig();
}
