/*
 * Binding for two TextViews in which the first serves as the root. getRootText returns primaryText
 * for every type, and getRoot always delegates to it. So type never changes the root, and
 * secondaryText is reachable only through its field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TwoTextBinding implements ViewBinding {
  public final int type;

  public final TextView primaryText;

  public final TextView secondaryText;

  public TwoTextBinding(TextView primaryText, TextView secondaryText, int type) {
    this.type = type;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public final TextView getRootText() {
    switch (type) {
      case 0:  return this.primaryText;
      case 1:  return this.primaryText;
      case 2:  return this.primaryText;
      case 3:  return this.primaryText;
      default:  return this.primaryText;
    }
  }

  @Override
  public View getRoot() {
    switch (type) {
      case 0:  return getRootText();
      case 1:  return getRootText();
      case 2:  return getRootText();
      case 3:  return getRootText();
      default:  return getRootText();
    }
  }

}
