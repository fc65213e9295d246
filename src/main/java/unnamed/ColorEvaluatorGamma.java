/*
 * TypeEvaluator that interpolates between two ARGB int colours. Colour channels are blended after
 * the power 2.2 is applied and are then re-encoded with the power 1/2.2. Alpha is interpolated
 * directly.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class ColorEvaluatorGamma implements TypeEvaluator {

    public static final ColorEvaluatorGamma INSTANCE = new ColorEvaluatorGamma();


    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // The Object is cast to Integer and unboxed.
        int colorStart = (int) startValue;
        int a0 = colorStart >> 24 & 0xFF;
        float a1 = a0 / 255.0F;
        float r1 = (colorStart >> 16 & 0xFF);
        r1 /= 255;
        r1 = (float) Math.pow(r1, 2.2);
        float g1 = (colorStart >> 8 & 0xFF);
        g1 /= 255;
        g1 = (float) Math.pow(g1, 2.2);
        float b1= (colorStart & 0xFF);
        b1 /= 255;
        b1 = (float) Math.pow(b1, 2.2);

        int colorEnd = (int) endValue;
        int a2 = colorEnd >> 24 & 0xFF;
        float a3 = a2 / 255.0F;
        float r3 = (colorEnd >> 16 & 0xFF);
        r3 /= 255;
        r3 = (float) Math.pow(r3, 2.2);
        float g3 = (colorEnd >> 8 & 0xFF);
        g3 /= 255;
        g3 = (float) Math.pow(g3, 2.2);
        float b2 = (colorEnd & 0xFF);
        b2 /= 255;
        b2 = (float) Math.pow(b2, 2.2);


        // Alpha blends linearly, so 0 to 255 at a fraction of 0.5 gives Math.round(127.5) = 128.
        float a = ((a3 - a1) * fraction) + a1;
        float r = ((r3 - r1) * fraction) + r1;
        float g = ((g3 - g1) * fraction) + g1;
        float b= ((b2 - b1) * fraction) + b1;

        // Applying the inverse power after blending returns each channel to its encoded 0–255
        // scale.
        r = (float) Math.pow(r, 1/2.2d) * 255;
        g = (float) Math.pow(g, 1/2.2d) * 255;
        b= (float) Math.pow(b, 1/2.2d) * 255;



        // Channels are recombined as alpha, red, green, blue from the high byte to the low byte.
        return (Math.round(a * 255) << 24) |
                (Math.round(r) << 16) |
                (Math.round(g) << 8) |
                (Math.round(b));
    }
}
