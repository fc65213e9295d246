/*
 * Draws a quarter-circle corner whose radius is size scaled by interpolation, sweeping 90 degrees
 * from 180.
 */
package unnamed;

/**
 * The rounded corner of a shape appearance: a quarter circle of the corner size.
 */
public class RoundedCorner extends SenderChecker {
    public RoundedCorner() {
    }

    @Override
    public void draw(PathBuilder path, float interpolation, float size) {
        // For size 10 at interpolation 0.5 the radius is 5 and the arc's box is 10 by 10.
        float radius = size * interpolation;
        path.arcTo(0.0f, radius, 180.0f, 90.0f);
        path.addArc(0.0f, 0.0f, 2.0f * radius, 2.0f * radius, 180.0f, 90.0f);
    }
}
