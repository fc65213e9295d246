package unnamed;

/** What a {@link Connection} is besides its own members; its callers use none of it. */
public interface Endpoint {
}
