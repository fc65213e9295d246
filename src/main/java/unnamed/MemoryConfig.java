package unnamed;

/**
 * Memory cache settings held by ContextHolder4.
 */
public final class MemoryConfig {
}
