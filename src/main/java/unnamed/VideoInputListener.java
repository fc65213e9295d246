/*
 * Turns text typed into the activity's input dialog into a time and hands it to the activity in
 * milliseconds.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

/**
 * The opening typed in VideoActivity's input dialog (seconds, m:ss or h:mm:ss): stored as the
 * video's opening to skip and shown on the overlay's opening control. Text that is no time
 * changes nothing.
 */
public final class VideoInputListener implements InputDialog.Listener {
    public final VideoActivity activity;

    public VideoInputListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String text) {
        long seconds = 0;
        try {
            // Each part multiplies the total so far by 60, so "1:02:03" gives (1*60+2)*60+3 =
            // 3723. The -1 limit keeps empty parts, so "1:" fails to parse and returns.
            for (String part : text.split(":", -1)) seconds = seconds * 60 + Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return;
        }
        // A part such as "-5" parses, so a negative total has to be refused here; the value passed
        // on is seconds times 1000.
        if (seconds < 0) return;
        // Stored as the opening, which the overlay's opening control then shows (VideoActivity.showOpeningEnding).
        activity.setOpening(seconds * 1000L);
    }
}
