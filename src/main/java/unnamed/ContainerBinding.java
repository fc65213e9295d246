/*
 * Holds the views of a layout whose root is a LinearLayout with a TextView label. Both
 * getRootLayout and getRoot return container for every type value, so type never changes which
 * view is the root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  public final int type;

  public final LinearLayout container;

  public final TextView label;

  public ContainerBinding(LinearLayout container, TextView label, int type) {
    this.type = type;
    this.container = container;
    this.label = label;
  }

  public final LinearLayout getRootLayout() {
    switch (type) {
      case 0:  return this.container;
      default:  return this.container;
    }
  }

  @Override
  public View getRoot() {
    switch (type) {
      case 0:  return getRootLayout();
      default:  return getRootLayout();
    }
  }

}
