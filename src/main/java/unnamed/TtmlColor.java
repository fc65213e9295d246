package unnamed;

/** A TTML style value inherited from a parent style as a whole; its callers read no members of it. */
public final class TtmlColor {
}
