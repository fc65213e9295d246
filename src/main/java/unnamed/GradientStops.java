package unnamed;

import java.util.List;

/**
 * A type to describe a gradient's stops, i.e. colors and positions.
 */

@SuppressWarnings({"MutableArray", "unused"})
public final class GradientStops {

  public final int[] colors;
  public final float[] positions;

  /**
   * @param startColor color for position 0 in the gradient
   * @param endColor color for position 1 in the gradient
   */
  public GradientStops(int startColor, int endColor) {
    // Two stops sit at the ends, 0 and 1.
    colors = new int[] {startColor, endColor};
    positions = new float[] {0.0f, 1.0f};
  }

  /**
   * @param startColor color for position 0 in the gradient
   * @param centerColor color for position 0.5 in the gradient
   * @param endColor color for position 1 in the gradient
   */
  public GradientStops(int startColor, int centerColor, int endColor) {
    // Three stops sit at 0, 0.5 and 1.
    colors = new int[] {startColor, centerColor, endColor};
    positions = new float[] {0.0f, 0.5f, 1.0f};
  }

  /**
   * Color stops along a gradient line.
   *
   * @param colors the stop colors; their count sets the number of stops
   * @param positions the stop positions, one per color
   */
  @SuppressWarnings("Range")
  public GradientStops(List<Integer> colors, List<Float> positions) {
    // The number of colors sets the stop count, so positions must have at least as many entries or
    // get throws; extra positions are ignored.
    int colorsLength = colors.size();
    this.colors = new int[colorsLength];
    this.positions = new float[colorsLength];

    for (int colorIndex = 0; colorIndex < colorsLength; colorIndex++) {
      // Unboxing throws on a null element in either list.
      this.colors[colorIndex] = colors.get(colorIndex);
      this.positions[colorIndex] = positions.get(colorIndex);
    }
  }
}
