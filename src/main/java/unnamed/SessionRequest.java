package unnamed;

/** The request that {@link PlayerControl#getSession} builds a session from; no member is read. */
public interface SessionRequest {
}
