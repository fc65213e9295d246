/*
 * Holds the views of one inflated layout: a LinearLayout root, six text views, a seek view and two
 * up/down views, all set once in the constructor. getRoot returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.custom.CustomSeekView;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

public final class SettingsViewHolder2 implements ViewBinding {
  public final LinearLayout root;
  
  public final TextView title;
  
  public final TextView subtitle;
  
  public final TextView value;
  
  public final TextView label;
  
  public final TextView hint;
  
  public final CustomSeekView seekBar;
  
  public final CustomUpDownView upControl;
  
  public final CustomUpDownView downControl;
  
  public final TextView status;
  
  /**
   * Each argument is stored as given, with no null checks, so a missing view fails only when it is
   * used.
   */
  public SettingsViewHolder2(LinearLayout root, TextView title, TextView subtitle, TextView value, TextView label, TextView hint, CustomSeekView seekBar, CustomUpDownView upControl, CustomUpDownView downControl, TextView status) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.value = value;
    this.label = label;
    this.hint = hint;
    this.seekBar = seekBar;
    this.upControl = upControl;
    this.downControl = downControl;
    this.status = status;
  }
  
  @Override
  public final View getRoot() {
    return this.root;
  }
}
