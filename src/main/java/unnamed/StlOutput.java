/*
 * Holds shared marker constants; the private constructor blocks instances.
 */
package unnamed;

/**
 * Markers of a state flow's stored values.
 */
public final class StlOutput {
    /** Stored in place of a null value. */
    public static final StateMarker NULL_VALUE = new StateMarker("NULL", 9);

    private StlOutput() {
    }
}
