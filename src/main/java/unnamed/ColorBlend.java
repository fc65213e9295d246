package unnamed;

import android.graphics.Color;

public final class ColorBlend {

    public static final ThreadLocal<double[]> threadTempBuffer = new ThreadLocal<>();

    public static int blend(int background, int foreground) {

        int foregroundAlpha = Color.alpha(foreground);
        int backgroundAlpha = Color.alpha(background);

        // Combined alpha is 1 - (1 - ab)(1 - af) on a 0..255 scale. With both alphas at 128: 255 -
        // 127*127/255 = 255 - 63 = 192.
        int resultAlpha = 255 - (255 - backgroundAlpha) * (255 - foregroundAlpha) / 255;

        int red = blendChannel(Color.red(background), backgroundAlpha, Color.red(foreground), foregroundAlpha, resultAlpha);

        int green = blendChannel(Color.green(background), backgroundAlpha, Color.green(foreground), foregroundAlpha, resultAlpha);

        int blue = blendChannel(Color.blue(background), backgroundAlpha, Color.blue(foreground), foregroundAlpha, resultAlpha);


        return Color.argb(resultAlpha, red, green, blue);
    }

    public static int blendChannel(int backgroundChannel, int backgroundAlpha, int foregroundChannel, int foregroundAlpha, int resultAlpha) {

        // Both colours fully transparent; returning early avoids dividing by zero.
        if (resultAlpha == 0) {
            return 0;
        }

        // Alpha-weighted mix of both channels, normalised by the resulting alpha
        return ((foregroundChannel * 255 * foregroundAlpha) + (backgroundChannel * backgroundAlpha * (255 - foregroundAlpha))) / (resultAlpha * 255);
    }

    /**
     * XYZ to sRGB
     */
    public static int xyzToRgb(double x, double y, double z) {

        //sRGB, D65
        double r = (3.2406 * x + -1.5372 * y + -0.4986 * z) / 100;
        double g = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100;
        double b = (0.0557 * x + -0.2040 * y + 1.0570 * z) / 100;

        // sRGB transfer curve: linear below 0.0031308, power 1/2.4 above it.
        r = r > 0.0031308 ? 1.055 * Math.pow(r, 1 / 2.4) - 0.055 : 12.92 * r;
        g = g > 0.0031308 ? 1.055 * Math.pow(g, 1 / 2.4) - 0.055 : 12.92 * g;
        b = b > 0.0031308 ? 1.055 * Math.pow(b, 1 / 2.4) - 0.055 : 12.92 * b;

        // Out-of-gamut XYZ input can give channels outside 0..1, so each one is clamped after
        // scaling to 0..255.
        return Color.rgb(clampChannel((int) Math.round(r * 255)), clampChannel((int) Math.round(g * 255)), clampChannel((int) Math.round(b * 255)));
    }

    /**
     * Ensures that the channel value is between 0 and 255.
     *
     * @param channel The channel value to clamp.
     * @return The clamped channel value.
     */
    public static int clampChannel(int channel) {
        return channel < 0 ? 0 : Math.min(channel, 255);
    }

    /**
     * Replaces the alpha of the given color.
     *
     * @param color the input color.
     * @param alpha the alpha.
     * @return the color with the given alpha.
     */
    public static int withAlpha(int color, int alpha) {
        if ((alpha < 0) || (alpha > 255)) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }

        // The RGB bits are kept and the top byte is replaced; 0x80FF0000 with alpha 0x40 gives
        // 0x40FF0000.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
