/*
 * Reads one attribute entry of an XML element into a name-to-value map. parseAttributes resolves
 * the element's attributes against PathShape.attrs, takes a capitalized name from index 0, and
 * takes a value and a type code from whichever other index is present. It then builds an
 * AttrValue, whose constructor routes the value into one field through setValue.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public final class AttrValue {

  /**
   * Type code set by parseAttributes, from 1 to 7; setValue passes it through MiscHelpers.typeOf
   * to choose the field.
   */
  public int type;

  public boolean booleanValue;
  public int intValue;
  public float floatValue;
  public String stringValue;
  public int colorValue;

  public AttrValue(String fullName, int type, Object value) {
    this.type = type;
    setValue(value);
  }

  public AttrValue(AttrValue info, Object value) {
    this.type = info.type;
    setValue(value);
  }

  public static void parseAttributes(
          Context ctx, XmlPullParser parser, HashMap<String, AttrValue> map) {

    AttributeSet attributeSet = Xml.asAttributeSet(parser);

    TypedArray typedArray =
        ctx.obtainStyledAttributes(attributeSet, PathShape.attrs);

    Object value = null;
    String shortName = null;
    int type = 0;
    // Only indices present on the element are visited; when several value indices are present, the
    // one visited last wins.
    for (int i = 0, n = typedArray.getIndexCount(); i < n; i++) {
      int idx = typedArray.getIndex(i);
      if (idx == 0) {
        shortName = typedArray.getString(idx);
        if (shortName != null && shortName.length() > 0) {
          // Capitalizes only the first character, e.g. "alpha" becomes "Alpha".
          shortName = Character.toUpperCase(shortName.charAt(0))
               + shortName.substring(1);
        }
      }
      else if (idx == 1) {
        value = typedArray.getBoolean(idx, false);
        type = 6;
      }
      else if (idx == 3) {
        value = typedArray.getColor(idx, 0);
        type = 3;
      }
      else if (idx == 2) {
        value = typedArray.getColor(idx, 0);
        type = 4;
      }
      else if (idx == 7) {
        // The dimension result is converted again as dip units, e.g. 4 px at density 2.0 becomes
        // 8.
        float v = typedArray.getDimension(idx, 0f);
        value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                v, ctx.getResources().getDisplayMetrics());
        type = 7;
      }
      else if (idx == 4) {
        value = typedArray.getDimension(idx, 0f);
        type = 7;
      }
      else if (idx == 5) {
        value = typedArray.getFloat(idx, Float.NaN);
        type = 2;
      }
      else if (idx == 6) {
        value = typedArray.getInteger(idx, -1);
        type = 1;
      }
      else if (idx == 8) {
        // A missing string leaves value null, so nothing is stored for this element.
        value = typedArray.getString(idx);
        type = 5;
      }
    }

    // Entries lacking a name or a value are dropped; a name already in the map has its entry
    // replaced.
    if (!(shortName == null || value == null)) {

      map.put(shortName, new AttrValue(shortName, type, value));

    }

    // Recycling hands the TypedArray back to the framework, so it must come after every read.
    typedArray.recycle();

  }

  // Stores the value in the field that matches the type
  public void setValue(Object value) {
    // The casts unbox the object, so a value whose class does not fit the chosen field throws
    // ClassCastException, and a null value throws NullPointerException; codes with no case leave
    // every field unset.
    switch (MiscHelpers.typeOf(type)) {
      case 0:
        intValue = (int) value;
        break;
      case 1:
      case 6:
        floatValue = (float) value;
        break;
      case 2:
      case 3:
        colorValue = (int) value;
        break;
      case 4:
        stringValue = (String) value;
        break;
      case 5:
        booleanValue = (boolean) value;
        break;
      default:
        break;
    }
  }

}
