/*
 * Builds an alert dialog around a menu binding and an adapter over the style names. A chosen
 * position closes the dialog and stores the matching style value. NAMES and STYLES are read in
 * parallel, so position i of one must match position i of the other.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

/**
 * The custom settings' home style choice (SettingClickListener2 kind 0): the styles of
 * HomeOptionDialog in a grid; the chosen one is stored as "home_ui" and shows once the home starts
 * again. DialogTask kind 5 moves the focus to the stored style.
 */
public final class GridOptionDialog implements HomeMenuAdapter.OnItemSelectedListener {
    public final Activity activity;
    public final MenuDialogBinding binding;
    public final HomeMenuAdapter adapter;
    public final AlertDialog alert;

    public GridOptionDialog(Activity activity) {
        this.activity = activity;
        // The adapter reports each selection back to this object through onItemSelected.
        this.adapter = new HomeMenuAdapter(this, Arrays.asList(HomeOptionDialog.NAMES));
        this.binding = MenuDialogBinding.inflate(LayoutInflater.from(activity));
        this.alert = new AlertDialogBuilder(activity, 0).setView(binding.root).create();
    }

    /** The position of the stored style; 0 when the stored value is none of them. */
    public int getSelected() {
        // The value from NullChecks.runner is matched against STYLES. The loop returns the first
        // match, so a duplicated style value selects its earliest position.
        int current = NullChecks.runner();
        for (int i = 0; i < HomeOptionDialog.STYLES.length; i++) if (HomeOptionDialog.STYLES[i] == current) return i;
        return 0;
    }

    @Override
    public void onItemSelected(int position) {
        // The dialog is dismissed before the value is stored. A position outside STYLES throws
        // only after the dismissal.
        alert.dismiss();
        PreferenceUtils.putValue("home_ui", HomeOptionDialog.STYLES[position]);
    }
}
