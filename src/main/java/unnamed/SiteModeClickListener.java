/*
 * Handles a click for a SiteModeHost according to action. Action 0 flips the stored site_mode
 * preference and refreshes the host. Any other action passes the inverse of the view's activated
 * state to applyState.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class SiteModeClickListener implements View.OnClickListener {

    public final SiteModeHost target;
    public final int action;

    public SiteModeClickListener(SiteModeHost target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SiteModeHost target = this.target;
                Objects.requireNonNull(target);
                // toggles site_mode between 0 and 1
                PreferenceUtils.putValue("site_mode", Math.abs(NullChecks.getSiteMode() - 1));
                target.refresh();
                return;
            default:
                SiteModeHost target2 = this.target;
                Objects.requireNonNull(target2);
                // An activated view sends 0; a view that is not activated sends 1.
                target2.applyState(true ^ view.isActivated() ? 1 : 0);
                return;
        }
    }
}
