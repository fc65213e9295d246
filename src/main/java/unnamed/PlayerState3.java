package unnamed;

/** The player state that an {@link Activatable} reports; its callers read no members of it. */
public final class PlayerState3 {
}
