/*
 * Gives two names to ShapePath's reset so shape code can start a fresh outline; each call drops
 * the outline the path held before.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

/**
 * The path that corner and edge shapes draw into: material's ShapePath, with the two forms of
 * its reset that the shapes call to start a new outline.
 */
public class PathBuilder extends ShapePath {
    /** Starts a new outline at (x, y). */
    public void moveTo(float x, float y) {
        reset(x, y);
    }

    /** Starts a new outline at (x, y) whose shadow starts at startAngle and sweeps sweepAngle. */
    public void arcTo(float x, float y, float startAngle, float sweepAngle) {
        reset(x, y, startAngle, sweepAngle);
    }
}
