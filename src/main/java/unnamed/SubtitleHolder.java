package unnamed;

/**
 * A field type of the detail screen that only the guarded accessors read; nothing is called on it.
 */
public final class SubtitleHolder {
}
