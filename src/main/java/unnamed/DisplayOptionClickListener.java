/*
 * Handles taps on rows of a playback display-options list. Each option index flips one boolean
 * preference, writing the inverse of what the matching NullChecks call returns. It then redraws
 * every row of the adapter.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class DisplayOptionClickListener implements View.OnClickListener {
    public final int option;
    public final PlaybackOptionAdapter controller;

    public DisplayOptionClickListener(final PlaybackOptionAdapter playbackOptionAdapter, final int option) {
        this.controller = playbackOptionAdapter;
        this.option = option;
    }

    @Override
    public final void onClick(final View view) {
        final PlaybackOptionAdapter playbackOptionAdapter = this.controller;
        final int option = this.option;
        Objects.requireNonNull(playbackOptionAdapter);
        // Indexes 0 to 3 map to time, speed, duration and mini progress. Any other index writes
        // nothing but still refreshes the list.
        if (option == 0) {
            PreferenceUtils.putValue("display_time", !NullChecks.master());
        } else if (option == 1) {
            PreferenceUtils.putValue("display_speed", !NullChecks.marker());
        } else if (option == 2) {
            PreferenceUtils.putValue("display_duration", !NullChecks.linker());
        } else if (option == 3) {
            PreferenceUtils.putValue("display_mini_progress", !NullChecks.logger());
        }
        // Refreshing the whole range makes every row show the new setting, not just the row that
        // was tapped.
        playbackOptionAdapter.notifyItemRangeChanged(0, playbackOptionAdapter.getItemCount());
    }
}
