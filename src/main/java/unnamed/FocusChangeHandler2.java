/*
 * One focus listener class serves three behaviours, picked by the type code given to the
 * constructor, and target is cast to whatever type that code expects. If the type and the target
 * do not match, a ClassCastException is thrown when focus changes.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

public final class FocusChangeHandler2 implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public FocusChangeHandler2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                PanelController panelController = (PanelController) this.target;
                // The focus flag is ignored here, and the icon animation follows only whether the
                // clear icon is currently shown.
                panelController.animateIcon(panelController.isClearIconShown());
                break;
            case 1:
                // The hint is visible only while the view has focus and is GONE otherwise.
                SettingNavActivity settingNavActivity = (SettingNavActivity) this.target;
                ((TextView) settingNavActivity.binding.hintView).setVisibility(z ? View.VISIBLE : View.GONE);
                break;
            // Any type other than 0 or 1 logs the item's id, name, remarks and key joined by "|",
            // but only when focus is gained.
            default:
                QuickItem d = (QuickItem) this.target;
                if (z) {
                    DelayedAction.log(d.getId() + "|" + d.getName() + "|" + d.getRemarks() + "|" + d.getKey());
                    break;
                } else {
                    return;
                }
        }
    }
}
