/*
 * Holds the views of a layout rooted in a NestedScrollView: eleven numbered pairs, each a
 * LinearLayout rowN and a TextView valueN. Implementing ViewBinding, it returns that scroll view
 * from getRoot. Code that fills the layout sets text on the valueN fields and can show or hide a
 * whole entry through the rowN with the same number.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class MatrixBinding implements ViewBinding {
  /**
   * rowN and valueN always share the same number, from 1 to 11. Each pair arrives next to each
   * other in the constructor.
   */
  public final LinearLayout row1;

  public final TextView value1;

  public final LinearLayout row10;

  public final TextView value10;

  public final LinearLayout row11;

  public final TextView value11;

  public final LinearLayout row2;

  public final TextView value2;

  public final LinearLayout row3;

  public final TextView value3;

  public final LinearLayout row4;

  public final TextView value4;

  public final LinearLayout row5;

  public final TextView value5;

  public final LinearLayout row6;

  public final TextView value6;

  public final LinearLayout row7;

  public final TextView value7;

  public final LinearLayout row8;

  public final TextView value8;

  public final LinearLayout row9;

  public final TextView value9;

  /**
   * Outermost view of the layout. It is the only view getRoot exposes.
   */
  public final NestedScrollView rootView;

  /**
   * Arguments come in the order root, row1, value1, then the pairs for 2 through 11. The
   * assignments below run in a different order, but each field takes the argument of the same
   * name.
   */
  public MatrixBinding(NestedScrollView rootView, LinearLayout row1,
      TextView value1, LinearLayout row2, TextView value2,
      LinearLayout row3, TextView value3, LinearLayout row4,
      TextView value4, LinearLayout row5, TextView value5,
      LinearLayout row6, TextView value6, LinearLayout row7,
      TextView value7, LinearLayout row8, TextView value8,
      LinearLayout row9, TextView value9, LinearLayout row10,
      TextView value10, LinearLayout row11, TextView value11) {
    this.rootView = rootView;
    this.row1 = row1;
    this.value1 = value1;
    this.row10 = row10;
    this.value10 = value10;
    this.row11 = row11;
    this.value11 = value11;
    this.row2 = row2;
    this.value2 = value2;
    this.row3 = row3;
    this.value3 = value3;
    this.row4 = row4;
    this.value4 = value4;
    this.row5 = row5;
    this.value5 = value5;
    this.row6 = row6;
    this.value6 = value6;
    this.row7 = row7;
    this.value7 = value7;
    this.row8 = row8;
    this.value8 = value8;
    this.row9 = row9;
    this.value9 = value9;
  }

  @Override
  public View getRoot() {
    // Returns the scroll view given to the constructor, not any of the rows inside it.
    return rootView;
  }
}
