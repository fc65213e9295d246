package unnamed;

/**
 * A renderer's decoder counters. Writers update them under the object's monitor, and readers on
 * other threads take the same monitor before they read (see ScreenController.ScreenTask).
 */
public final class CacheEntry {
}
