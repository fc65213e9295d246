package unnamed;

/** What a {@link StateListener} is besides its own callbacks; its callers use none of it. */
public interface BaseListener {
}
