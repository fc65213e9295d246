/*
 * Keeps the path, paints and three alpha variants of one base color for drawing shadows.
 * applyColor derives the three variants from a color and gives the stroke paint the alpha-68 one.
 * The constructor starts from black, leaves the fill paint transparent, and makes the glow paint a
 * copy of the dithered, fill-style shadow paint.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {
  public static final int[] colorsInt = new int[3];
  public static final float[] colorStops = new float[] {0, 0.5f, 1};
  public static final int[] colorsCache = new int[4];
  public static final float[] stopsCache = new float[] {0, 0, 0.5f, 1};

  public int lightShadowColor;
  public int darkShadowColor;
  public int clearShadowColor;

  public final Path path = new Path();
  public final Paint fillPaint = new Paint();
  public final Paint strokePaint = new Paint();
  public final Paint shadowPaint;
  public final Paint glowPaint;

  public ShadowPainter() {
    // Field initializers have already created strokePaint by this point, and applyColor writes to
    // it.
    applyColor(Color.BLACK);
    fillPaint.setColor(Color.TRANSPARENT);

    shadowPaint = new Paint(Paint.DITHER_FLAG);
    shadowPaint.setStyle(Paint.Style.FILL);

    // Copied only after shadowPaint is configured, so the copy starts with dithering and the FILL
    // style.
    glowPaint = new Paint(shadowPaint); // Glow paint same as shadow paint.

  }

  public void applyColor(int color) {
    darkShadowColor = ColorBlend.withAlpha(color, 68);
    lightShadowColor = ColorBlend.withAlpha(color, 20);
    clearShadowColor = ColorBlend.withAlpha(color, 0);
    strokePaint.setColor(darkShadowColor);
  }

}
