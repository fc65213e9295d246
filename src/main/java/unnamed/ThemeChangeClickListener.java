/*
 * Click handler whose mode picks one of three presets on a theme activity. Mode 0 sets themeIndex
 * to 0, mode 1 sets it to 4, and any other mode resets styleIndex to 0, each followed by two
 * activity calls.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

public final class ThemeChangeClickListener implements View.OnClickListener {
    public final int mode;
    public final ThemeChangeActivity activity;

    @Override
    public final void onClick(View view) {
        ThemeChangeActivity themeChangeActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The index is assigned before entity and digest run, so any read of it inside
                // those calls sees the new value.
                themeChangeActivity.themeIndex = 0;
                themeChangeActivity.entity();
                themeChangeActivity.digest();
                return;
            case 1:
                themeChangeActivity.themeIndex = 4;
                themeChangeActivity.entity();
                themeChangeActivity.dialog();
                return;
            default:
                themeChangeActivity.styleIndex = 0;
                themeChangeActivity.engine();
                themeChangeActivity.device();
                return;
        }
    }

    public ThemeChangeClickListener(ThemeChangeActivity themeChangeActivity, int i) {
        this.mode = i;
        this.activity = themeChangeActivity;
    }
}
