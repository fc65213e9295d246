/*
 * Two callbacks that bracket a whole group's run rather than each animation in it.
 */
package unnamed;

/**
 * Hears an AnimatorGroup run: onStart once when its first animation starts, onEnd once when the
 * last one ends.
 */
public interface GroupListener {
    void onStart();

    void onEnd();
}
