/*
 * Computes one shared DEFAULT set of viewing-condition values at class load from SenderChecker's
 * white point, channel matrix and adapting luminance. Instances otherwise just hold the ten values
 * in final fields.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticInduction;
    public final float achromaticResponse;
    public final float adaptingLuminance;
    public final float backgroundFactor;
    public final float flareFactor;
    public final float fourthRootLuminance;
    public final float luminanceFactor;
    public final float luminanceLevel;
    public final float[] normalizedRgbWeights;
    public final float surroundFactor;

    static {
        float[] whitePoint = SenderChecker.whitePoint;
        float adaptingLuminance2 = (float) ((SenderChecker.getAdaptingLuminance() * 63.66197723675813d) / 100.0d);
        float[][] matrix = SenderChecker.matrix;
        // Each aw is one matrix row dotted with the white point.
        float aw = (matrix[0][0] * whitePoint[0]) + (matrix[0][1] * whitePoint[1]) + (matrix[0][2] * whitePoint[2]);
        float aw2 = (matrix[1][0] * whitePoint[0]) + (matrix[1][1] * whitePoint[1]) + (matrix[1][2] * whitePoint[2]);
        float aw3 = (matrix[2][0] * whitePoint[0]) + (matrix[2][1] * whitePoint[1]) + (matrix[2][2] * whitePoint[2]);
        float surround = 1.0f;
        // The compared value is the constant 1.0, which is at least 0.9, so f is always 0.69.
        float f = 1.0f >= 0.9d ? 0.69f : 0.655f;
        // d rises toward 1 as adaptingLuminance2 grows. For example, L = 0 gives exp(-0.4565) ≈
        // 0.634, which times 0.2778 is ≈ 0.176, so d ≈ 0.824. The clamp below keeps d within 0 to
        // 1.
        float d = (1.0f - (((float) Math.exp(((-adaptingLuminance2) - 42.0f) / 92.0f)) * 0.2777778f)) * 1.0f;
        float d2 = d;
        if (d2 > 1.0f) {
            d2 = 1.0f;
        } else if (d2 < 0.0f) {
            d2 = 0.0f;
        }
        float[] factors = new float[3];
        // Each factor blends 100 / aw with 1 by d. With d = 1 the factor is 100 / aw, and with d =
        // 0 it is 1.
        factors[0] = ((100.0f / aw) * d2) + 1.0f - d2;
        factors[1] = ((100.0f / aw2) * d2) + 1.0f - d2;
        factors[2] = ((100.0f / aw3) * d2) + 1.0f - d2;
        float[] rgbFactors = factors;
        // k4 = (1 / (5L + 1))^4 shifts weight between the cube-root term and L itself. At L = 0,
        // k4 is 1 and backgroundFactor2 is 0.
        float k = 1.0f / ((5.0f * adaptingLuminance2) + 1.0f);
        float k2 = k * k * k * k;
        float backgroundFactor2 = 0.1f * (1.0f - k2) * (1.0f - k2) * ((float) Math.cbrt(adaptingLuminance2 * 5.0d)) + (k2 * adaptingLuminance2);
        float luminanceFactor2 = SenderChecker.getAdaptingLuminance() / whitePoint[1];
        float fourthRootLuminance2 = (float) Math.sqrt((double) luminanceFactor2);
        float achromaticResponse2 = fourthRootLuminance2 + 1.48f;
        float nbb = 0.725f / ((float) Math.pow((double) luminanceFactor2, 0.2d));
        float achromaticResponse3 = nbb;
        // Each channel is scaled, raised to 0.42 and compressed as 400p / (27.13 + p), so results
        // stay below 400 for non-negative input.
        float sum = (float) Math.pow((double) (rgbFactors[0] * backgroundFactor2 * aw) / 100.0d, 0.42d);
        float rC = (sum * 400.0f) / (27.13f + sum);
        float sum2 = (float) Math.pow((double) (rgbFactors[1] * backgroundFactor2 * aw2) / 100.0d, 0.42d);
        float gC = (sum2 * 400.0f) / (27.13f + sum2);
        float sum3 = (float) Math.pow((double) (rgbFactors[2] * backgroundFactor2 * aw3) / 100.0d, 0.42d);
        float a = ((((sum3 * 400.0f) / (27.13f + sum3)) * 0.05f) + ((rC * 2.0f) + gC)) * achromaticResponse3;
        // Arguments bind by position. luminanceFactor2 goes to adaptingLuminance, nbb fills both
        // flareFactor and surroundFactor, and f goes to backgroundFactor. rgbFactors goes to
        // normalizedRgbWeights, backgroundFactor2 to luminanceFactor, and the square-root-based
        // value to achromaticInduction.
        DEFAULT = new ViewingConditions(luminanceFactor2, a, achromaticResponse3, achromaticResponse3, f, surround, rgbFactors, backgroundFactor2, (float) Math.pow((double) backgroundFactor2, 0.25d), achromaticResponse2);
    }

    public ViewingConditions(float adaptingLuminance, float achromaticResponse, float flareFactor, float surroundFactor, float backgroundFactor, float luminanceLevel, float[] normalizedRgbWeights, float luminanceFactor, float fourthRootLuminance, float achromaticInduction) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.flareFactor = flareFactor;
        this.surroundFactor = surroundFactor;
        this.backgroundFactor = backgroundFactor;
        this.luminanceLevel = luminanceLevel;
        this.normalizedRgbWeights = normalizedRgbWeights;
        this.luminanceFactor = luminanceFactor;
        this.fourthRootLuminance = fourthRootLuminance;
        this.achromaticInduction = achromaticInduction;
    }
}
