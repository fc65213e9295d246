/*
 * A single-method callback; implementations get both dimensions together in one call.
 */
package unnamed;

/**
 * Receives the width and height a target wants once they are known.
 */
public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
