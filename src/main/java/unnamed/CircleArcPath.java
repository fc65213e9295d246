/*
 * A PathShape whose drawArc draws a right-angled caret: two 45-degree strokes meeting at an apex
 * above the three points' base.
 */
package unnamed;

public final class CircleArcPath extends PathShape {
    public final float radius;

    public CircleArcPath(float radius) {
        this.radius = radius - 0.001f;
    }

    @Override
    public void drawArc(float startDegrees, float center, float interpolation, PathBuilder arcPath) {
        // dx equals r·√2/2 and dy works out to the same value. For r = 10, dx ≈ 7.07, the apex y
        // is -(√2−1)·10 ≈ -4.14, and the end y ≈ 2.93.
        float dx = (float) ((((double) this.radius) * Math.sqrt(2.0d)) / 2.0d);
        float dy = (float) Math.sqrt(Math.pow((double) this.radius, 2.0d) - Math.pow((double) dx, 2.0d));
        arcPath.moveTo(center - dx, ((float) (-(Math.sqrt(2.0d) * ((double) this.radius) - ((double) this.radius)))) + dy);
        arcPath.lineTo(center, (float) (-(Math.sqrt(2.0d) * ((double) this.radius) - ((double) this.radius))));
        arcPath.lineTo(center + dx, ((float) (-(Math.sqrt(2.0d) * ((double) this.radius) - ((double) this.radius)))) + dy);
    }
}
