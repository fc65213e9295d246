package unnamed;

/**
 * Disk cache settings held by ContextHolder4.
 */
public final class DiskConfig {
}
