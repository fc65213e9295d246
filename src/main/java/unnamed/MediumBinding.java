/*
 * Holds eight TextViews, text1 to text8, of a layout rooted in a NestedScrollView. It implements
 * ViewBinding by returning that scroll view from getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class MediumBinding implements ViewBinding {
  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  public final TextView text6;

  public final TextView text7;

  public final TextView text8;

  public final NestedScrollView rootView;

  /**
   * Takes the root first, then text1 through text8 in order, and stores each argument in the field
   * of the same name.
   */
  public MediumBinding(NestedScrollView rootView, TextView text1,
      TextView text2, TextView text3, TextView text4,
      TextView text5, TextView text6, TextView text7,
      TextView text8) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
