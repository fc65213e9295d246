/*
 * Receives one int each time a position changes.
 */
package unnamed;

public interface PositionListener {
    void onPositionChanged(int i);
}
