/*
 * Immutable pairing of an enabled flag with a BooleanPair value, both set once in the constructor.
 */
package unnamed;

public final class LoadOutcome {
    public final boolean enabled;

    public final BooleanPair value;

    public LoadOutcome(boolean enabled, BooleanPair value) {
        this.enabled = enabled;
        this.value = value;
    }
}
