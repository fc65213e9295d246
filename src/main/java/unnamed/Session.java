package unnamed;

/** A session that {@link PlayerControl#getSession} builds from a request; no member is read. */
public interface Session {
}
