/*
 * Adds one corner outline to a PathBuilder: an arcTo call with 180 and 90 and a scaled size,
 * followed by a straight lineTo.
 */
package unnamed;

public final class ArcShape extends SenderChecker {
    public ArcShape() {
    }

    @Override
    public final void draw(PathBuilder shadowPath, float shapeInterpolation, float shapeAppearanceModelInterpolation) {
        shadowPath.arcTo(0.0F, shapeAppearanceModelInterpolation * shapeInterpolation, 180.0F, 90.0F);
        // With size = shapeAppearanceModelInterpolation * shapeInterpolation, sin(90°) is 1 and
        // sin(0°) is 0, so the line ends at (size, 0); 0.5 and 8 give (4, 0).
        shadowPath.lineTo((float)(Math.sin(Math.toRadians((double)90.0F)) * (double)shapeAppearanceModelInterpolation * (double)shapeInterpolation), (float)(Math.sin(Math.toRadians((double)0.0F)) * (double)shapeAppearanceModelInterpolation * (double)shapeInterpolation));
    }
}
