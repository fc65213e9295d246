/*
 * Holds a fixed set of text rendering attributes: font name, size, letter spacing, color, gravity,
 * shadow radius, offsets and color, and a line limit.
 */
package unnamed;

public final class TextStyle {

  public final String fontName;
  public final float textSize;
  public final float letterSpacing;
  public final int color;
  public final int gravity;
  public final float shadowRadius;
  public final float shadowDx;
  public final int shadowColor;
  public final float shadowDy;
  /**
   * Stored as given, because no range check is made on this or any other field.
   */
  public final int maxLines;

  /**
   * shadowColor comes between shadowDx and shadowDy in the parameters, so callers must pass the
   * shadow values in this order.
   */
  public TextStyle(String fontName, float textSize, float letterSpacing,
                   int color, int gravity, float shadowRadius, float shadowDx,
                   int shadowColor, float shadowDy, int maxLines) {
    this.fontName = fontName;
    this.textSize = textSize;
    this.letterSpacing = letterSpacing;
    this.color = color;
    this.gravity = gravity;
    this.shadowRadius = shadowRadius;
    this.shadowDx = shadowDx;
    this.shadowDy = shadowDy;
    this.shadowColor = shadowColor;
    this.maxLines = maxLines;
  }
}
