package unnamed;

/**
 * A slot of the 32-entry indexed array that TypedHolder sets up beside its three pools.
 */
public final class PoolSlot {
}
