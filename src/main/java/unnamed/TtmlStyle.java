/*
 * Holds a TTML style in which each attribute can be unset, marked by -1, null, Float.MAX_VALUE or
 * a has-flag being false. inherit fills only unset attributes from another style and returns this,
 * so a style keeps values it already has. Calling it for the nearest ancestor first lets closer
 * values win. getStyleFlags folds bold and italic into one bit mask.
 */
package unnamed;

import android.text.Layout;

public final class TtmlStyle {
  /**
   * No unset marker of its own; it counts only when fontSizeUnit is not -1.
   */
  public float fontSize;
  public String id;
  public String fontFamily;
  public int fontColor = -1;
  public int linethrough = -1;
  public int underline = -1;
  public Layout.Alignment textAlign;
  public Layout.Alignment multiRowAlign;
  public int rubyType = -1;
  public int rubyPosition = -1;
  public int fontSizeUnit = -1;
  /**
   * Float.MAX_VALUE marks shear as unset, since -1 could be a real percentage.
   */
  public float shearPercentage = Float.MAX_VALUE;
  public boolean hasFontWeight;
  public int fontWeight;
  public boolean hasFontStyle;
  public int fontStyle;
  public TtmlColor shadow;
  public int bold = -1;
  public int italic = -1;

  public final TtmlStyle inherit(TtmlStyle style) {
    // A null parent leaves this style unchanged and still returns it.
    if (style != null) {
      if (!this.hasFontWeight && style.hasFontWeight) {
        this.fontWeight = style.fontWeight;
        this.hasFontWeight = true;
      }
      if (this.bold == -1) {
        this.bold = style.bold;
      }
      if (this.italic == -1) {
        this.italic = style.italic;
      }
      if (this.id == null) {
        this.id = style.id;
      }
      if (this.fontFamily == null) {
        this.fontFamily = style.fontFamily;
      }
      if (this.fontColor == -1) {
        this.fontColor = style.fontColor;
      }
      if (this.linethrough == -1) {
        this.linethrough = style.linethrough;
      }
      if (this.underline == -1) {
        this.underline = style.underline;
      }
      if (this.textAlign == null) {
        this.textAlign = style.textAlign;
      }
      if (this.multiRowAlign == null) {
        this.multiRowAlign = style.multiRowAlign;
      }
      if (this.rubyPosition == -1) {
        this.rubyPosition = style.rubyPosition;
      }
      if (this.fontSizeUnit == -1) {
        // Size travels with its unit, so a style with no unit takes both from the parent and never
        // mixes a parent's unit with its own size.
        this.fontSizeUnit = style.fontSizeUnit;
        this.fontSize = style.fontSize;
      }
      if (this.shadow == null) {
        this.shadow = style.shadow;
      }
      if (this.shearPercentage == Float.MAX_VALUE) {
        this.shearPercentage = style.shearPercentage;
      }
      if (!this.hasFontStyle && style.hasFontStyle) {
        this.fontStyle = style.fontStyle;
        this.hasFontStyle = true;
      }
      if (this.rubyType == -1 && style.rubyType != -1) {
        this.rubyType = style.rubyType;
      }
    }
    return this;
  }

  // Bit 0 marks bold, bit 1 marks italic; -1 when neither is specified.
  public final int getStyleFlags() {
    int flags;
    if (this.bold == -1 && this.italic == -1) {
      // Examples: bold 1 and italic 0 give 1; bold -1 and italic 1 give 2; bold 0 and italic -1
      // give 0, since only -1 on both returns -1.
      return -1;
    }
    if (this.bold == 1) {
      flags = 1;
    } else {
      flags = 0;
    }
    if (this.italic == 1) {
      flags |= 2;
    }
    return flags;
  }
}
