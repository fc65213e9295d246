/*
 * On long press, reads the current state that belongs to this row's mode. It then writes the
 * opposite value to all four display preferences and refreshes every row of the owning adapter.
 */
package unnamed;

import android.view.View;

public final class OptionLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final PlaybackOptionAdapter owner;

    public OptionLongClickListener(PlaybackOptionAdapter owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean current;
        PlaybackOptionAdapter owner = this.owner;
        int mode = this.mode;
        // Modes 0 to 3 each read a separate NullChecks state. Any other mode counts as false, so a
        // long press then switches every display option on.
        if (mode == 0) {
            current = NullChecks.master();
        } else if (mode == 1) {
            current = NullChecks.marker();
        } else {
            current = false;
            if (mode == 2) {
                current = NullChecks.linker();
            } else if (mode == 3) {
                current = NullChecks.logger();
            }
        }
        // Toggles all display options together, based on the state of the pressed one.
        boolean show = !current;
        // All four keys get the same value, so after one long press they stay in step even if they
        // differed before.
        PreferenceUtils.putValue("display_time", show);
        PreferenceUtils.putValue("display_speed", show);
        PreferenceUtils.putValue("display_duration", show);
        PreferenceUtils.putValue("display_mini_progress", show);
        // The whole item range is marked changed, so every row rebinds and shows the new
        // preference values.
        owner.notifyItemRangeChanged(0, owner.getItemCount());
        return true;
    }
}
